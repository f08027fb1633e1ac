/*
 * Carries the data of one cleaning work order as a mutable bean. Most getters and setters pass
 * values straight through, with no validation, no synchronization and no defaults beyond Java's
 * null, zero and false. Two paths add behaviour. getGoodsList parses the goods JSON string through
 * JsonUtil into Goods objects and caches the result in goodsList. setSignInTime writes the same
 * time both as a long and as its decimal text in calldate, and getSignInTime returns that text.
 * Some fields are declared further down, beside their accessors, and toString renders the stored
 * fields on one line.
 */
package com.zaldevex.cleanhelper.model;

import com.zaldevex.cleanhelper.util.JsonUtil;

import java.util.List;

/**
 * Fresh instances hold null strings, lists and objects, 0 in every numeric field and false in
 * evaluate, so readers must handle unset values. No setter checks the code sets listed in the
 * field comments; fisusepwd or overTimeState, for example, accept any int.
 */
public class TwoWeekOrder {

    private String bjsupplierworkId;
    /**
     * Also backs getSignInTime. setSignInTime overwrites it with the decimal text of the long,
     * while setCalldate changes what getSignInTime returns without touching the signInTime field.
     */
    private String calldate;//签到时间
    //服务城市
    private String cityCode;
    /**
     * 增值服务
     */
    private String classifyname;
    /**
     * 保洁3次/周
     */
    private String cleanTimes;
    /**
     * 仅仅用于公用保洁
     * A区
     * B区
     * C区
     */
    private String classifynum;

    /**
     * 管家联系方式
     */
    private String commissionerMobile;
    /**
     *管家名称
     */
    private String commissionerName;
    /**
     * 用户信息
     */
    private String customerInfo;
    /**
     * 联系 管家
     */
    private String customerTel;

    /**
     * 签到时间相差天数
     */
    private int days;

    /**
     * 签到时间,预约开单时间
     */

    private String fapporderdate;
    /**
     * 施工日期
     */

    private long fconstruction;
    /**
     * Held as one string; no method here splits or parses it, unlike goods, which getGoodsList
     * turns into a list.
     */
    private String fcustomList;
    /**
     * 计划开工日期，
     */

    private long fdateplan;
    /**
     * 管家反馈日
     */

    private String feedbackdate;
    /**
     * 工管家地址
     */

    private String fggAddress;
    /**
     * 工管家 编号
     */

    private String fggBillnum;
    /**
     * 管家 备注
     */

    private String fggRemark;
    /**
     * 精确房源id
     */

    private String fid;
    /**
     * 是否需要门锁密码，  1 需要  0 不需要
     */

    private int fisusepwd;
    /**
     * 增值服务类型
     */

    private String fproallname;
    /**
     * 工程保洁报备电话
     */

    private String fprovTel;

    /**
     * 是否需要收费
     */
    private int isPay;
    /**
     * Also a single string with no decoding in this class; any structure inside it is left to
     * callers.
     */
    private String itemlist;
    /**
     * 联系人
     */
    private String linkman;
    /**
     * 联系人手机
     */
    private String linkphone;
    /**
     * 星期几
     */
    private String orderDateWeek;
    /**
     * 订单的服务价格
     */
    private double orderPrice;
    /**
     * 超时状态 超时 1 未超时 0
     */
    private int overTimeState;
    /**
     * 下班时间
     */
    private String periodEndPoint;
    /**
     * 上班时间
     */
    private String periodStartPoint;
    /**
     * 房源信息
     */
    private RoomInfo roomInfo;
    /**
     * 房子列表
     */
    private List<RoomInfo> roomInfos;
    /**
     * 服务类型编码,  1 到户  2 单间
     */
    private String serInfoCode;
    /**
     * 服务类型，到户
     */
    private String serInfoName;
    /**
     * 服务产品编码
     */
    private String serPmCode;
    /**
     * 服务产品
     */
    private String serPmName;
    /**
     * 房间类型 单间
     */
    private String roomnum;

    /**
     * 0 没问题 1有问题
     */
    private String swxw;

    /**
     * "平台支付"
     * "到付"
     */
    private String payTypeName;
    /**
     * 订单时长
     */
    private String timeLimit;
    /**
     * 多保洁，订单的总金额。
     */
    private double serverAmount;
    /**
     * 到付的金额
     */
    private String payPrice;
    /**
     * 是否紧急单子
     */
    private int urgentState;
    /**
     * 空房号
     */
    private String vacancyRoomno;
    /**
     * 多人开始服务的时间，实际上，只是到了一天中的某个时间进入服务还是未进入服务
     * 例如：08:00<= cur <=11:59
     */
    private String appointTime;
    /**
     * 增值服务的类型，民宿保洁，快速保洁
     */
    private String vproNameType;
    /**
     * 是否全部完成 1:完成 0:未完成
     */
    private int isOverAll;
    /**
     * 预约人
     */
    private String reservationPerson;
    /**
     * 预约人房间号
     */
    private String reservationRoomNo;
    /**
     * 收房成功时的合同号
     */
    private String fczhth;
    /**
     * 0未评估     1已评估    2不变
     */

    private int valuationType;
    /**
     * Cache for the parsed goods JSON. Within this class it is assigned only in getGoodsList and
     * has no setter, so toString shows whatever the last parse left, or null before any parse.
     */
    private List<Goods> goodsList;

    /**
     * 商品
     */
    private String goods;
    /**
     * 是否签署合同状态 1 是已签署, 0 是未签署
     */
    private String czhth;
    /**
     * 商品数量
     */
    private double quantity;
    /**
     * Kept apart from quantity, which is a double so fractional amounts pass through; nothing here
     * formats the two together.
     */
    private String unitName;
    /**
     * 到付金额
     */
    private double discountPrice;

    /**
     * Independent of serviceContentName further down; each string has its own accessors, and
     * neither setter updates the other.
     */
    private String serviceContent;

    /**
     * 用户标签
     */
    private String customerTagNames;

    /**
     * 管家推送备注记录
     */

    private String workRemark;

    /**
     * 开单时填写的工管家备注
     */
    private String sourceRemark;
    /**
     * addressX/addressY, longitude/latitude and orderAddressLat/orderAddressLon are three separate
     * string pairs. No method copies one pair into another, so each pair must be set on its own.
     */
    private String addressX;
    private String addressY;
    /**
     * 是否提交评分
     */
    private boolean evaluate;
    /**
     * Raw string; no accessor parses or validates it.
     */
    private String fexpand;
    /**
     * 时间段
     */
    private String timePeriod;
    /**
     * 特殊标志
     */
    private String specialRemind;

    /**
     * 二次服务名称
     */
    private String serviceContentName;
    /**
     * 用户备注
     */
    private String userMessage;

    /**
     * 联系人方式
     */
    private String connectPhone;

    /**
     * 地址定位经纬度
     */
    private String longitude;
    /**
     * Kept as text, so no numeric range check applies, and an unset value is null rather than 0.
     */
    private String latitude;
    /**
     * 订单地址
     */
    private String orderAddress;

    /**
     * Stored as a String, unlike the long time fields such as finishTime; no parsing happens in
     * this class.
     */
    private String transactionMinute;
    /**
     * Separate from confirmStatus and overTimeState, and the class keeps no link between these
     * status ints. A value of 0 also means the status was never set.
     */
    private int orderStatus;
    /**
     * 订单的完成时间
     */
    private long finishTime;
    /**
     * 签到时间
     */
    private long signInTime;
    /**
     * 用户标签
     */
    private String userTag;
    /**
     * 商品编码
     */
    private String productCode;
    /**
     * 经纬度---公用保洁使用
     */
    private String orderAddressLat;

    /**
     * Set independently of orderAddressLat; no setter takes both, so a half-filled pair is
     * possible.
     */
    private String orderAddressLon;

    public String getBjsupplierworkId() {
        return bjsupplierworkId;
    }

    public void setBjsupplierworkId(String bjsupplierworkId) {
        this.bjsupplierworkId = bjsupplierworkId;
    }

    /**
     * Reads the same field that getSignInTime returns, so the two getters always give the same
     * string.
     */
    public String getCalldate() {
        return calldate;
    }

    public void setCalldate(String calldate) {
        this.calldate = calldate;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getClassifyname() {
        return classifyname;
    }

    public void setClassifyname(String classifyname) {
        this.classifyname = classifyname;
    }

    public String getCleanTimes() {
        return cleanTimes;
    }

    public void setCleanTimes(String cleanTimes) {
        this.cleanTimes = cleanTimes;
    }

    public String getCommissionerMobile() {
        return commissionerMobile;
    }

    public void setCommissionerMobile(String commissionerMobile) {
        this.commissionerMobile = commissionerMobile;
    }

    public String getCommissionerName() {
        return commissionerName;
    }

    public void setCommissionerName(String commissionerName) {
        this.commissionerName = commissionerName;
    }

    public String getCustomerInfo() {
        return customerInfo;
    }

    public void setCustomerInfo(String customerInfo) {
        this.customerInfo = customerInfo;
    }

    public String getCustomerTel() {
        return customerTel;
    }

    public void setCustomerTel(String customerTel) {
        this.customerTel = customerTel;
    }

    /**
     * An int, so an unset value reads as 0, the same as a real difference of zero days.
     */
    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    /**
     * Kept as a String, while fconstruction and fdateplan are longs; the class converts none of
     * them into another form.
     */
    public String getFapporderdate() {
        return fapporderdate;
    }

    public void setFapporderdate(String fapporderdate) {
        this.fapporderdate = fapporderdate;
    }

    /**
     * Returns the raw long; 0 means unset, and no conversion to a date happens here.
     */
    public long getFconstruction() {
        return fconstruction;
    }

    public void setFconstruction(long fconstruction) {
        this.fconstruction = fconstruction;
    }

    public String getFcustomList() {
        return fcustomList;
    }

    public void setFcustomList(String fcustomList) {
        this.fcustomList = fcustomList;
    }

    /**
     * Same raw-long handling as fconstruction: an unset value reads as 0.
     */
    public long getFdateplan() {
        return fdateplan;
    }

    public void setFdateplan(long fdateplan) {
        this.fdateplan = fdateplan;
    }

    public String getFeedbackdate() {
        return feedbackdate;
    }

    public void setFeedbackdate(String feedbackdate) {
        this.feedbackdate = feedbackdate;
    }

    public String getFggAddress() {
        return fggAddress;
    }

    public void setFggAddress(String fggAddress) {
        this.fggAddress = fggAddress;
    }

    public String getFggBillnum() {
        return fggBillnum;
    }

    public void setFggBillnum(String fggBillnum) {
        this.fggBillnum = fggBillnum;
    }

    public String getFggRemark() {
        return fggRemark;
    }

    public void setFggRemark(String fggRemark) {
        this.fggRemark = fggRemark;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    /**
     * Any int passes through; the 1/0 meaning in the field comment is not checked here.
     */
    public int getFisusepwd() {
        return fisusepwd;
    }

    public void setFisusepwd(int fisusepwd) {
        this.fisusepwd = fisusepwd;
    }

    public String getFproallname() {
        return fproallname;
    }

    public void setFproallname(String fproallname) {
        this.fproallname = fproallname;
    }

    public String getFprovTel() {
        return fprovTel;
    }

    public void setFprovTel(String fprovTel) {
        this.fprovTel = fprovTel;
    }


    /**
     * An int flag; 0 is also what an order returns if isPay was never set.
     */
    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }


    public String getItemlist() {
        return itemlist;
    }

    public void setItemlist(String itemlist) {
        this.itemlist = itemlist;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getLinkphone() {
        return linkphone;
    }

    public void setLinkphone(String linkphone) {
        this.linkphone = linkphone;
    }

    public String getOrderDateWeek() {
        return orderDateWeek;
    }

    public void setOrderDateWeek(String orderDateWeek) {
        this.orderDateWeek = orderDateWeek;
    }

    /**
     * orderPrice, serverAmount and discountPrice are doubles and payPrice is a String. None is
     * computed from another, and the doubles carry ordinary binary floating-point rounding, so
     * exact money comparisons need care.
     */
    public double getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public int getOverTimeState() {
        return overTimeState;
    }

    public void setOverTimeState(int overTimeState) {
        this.overTimeState = overTimeState;
    }

    /**
     * Start and end points are separate strings; nothing checks that the end comes after the
     * start, or that either is set.
     */
    public String getPeriodEndPoint() {
        return periodEndPoint;
    }

    public void setPeriodEndPoint(String periodEndPoint) {
        this.periodEndPoint = periodEndPoint;
    }

    public String getPeriodStartPoint() {
        return periodStartPoint;
    }

    public void setPeriodStartPoint(String periodStartPoint) {
        this.periodStartPoint = periodStartPoint;
    }

    /**
     * The single roomInfo and the roomInfos list are stored independently; setting one does not
     * update the other.
     */
    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    public List<RoomInfo> getRoomInfos() {
        return roomInfos;
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list show through this
     * object; null is kept as is.
     */
    public void setRoomInfos(List<RoomInfo> roomInfos) {
        this.roomInfos = roomInfos;
    }

    /**
     * Codes are strings, so the documented 1/2 values must be compared as text, not as ints.
     */
    public String getSerInfoCode() {
        return serInfoCode;
    }

    public void setSerInfoCode(String serInfoCode) {
        this.serInfoCode = serInfoCode;
    }

    public String getSerInfoName() {
        return serInfoName;
    }

    public void setSerInfoName(String serInfoName) {
        this.serInfoName = serInfoName;
    }

    public String getSerPmCode() {
        return serPmCode;
    }

    public void setSerPmCode(String serPmCode) {
        this.serPmCode = serPmCode;
    }

    public String getSerPmName() {
        return serPmName;
    }

    public void setSerPmName(String serPmName) {
        this.serPmName = serPmName;
    }

    public double getServerAmount() {
        return serverAmount;
    }

    public void setServerAmount(double serverAmount) {
        this.serverAmount = serverAmount;
    }

    /**
     * A String, so the 0/1 values in the field comment arrive as text.
     */
    public String getSwxw() {
        return swxw;
    }

    public void setSwxw(String swxw) {
        this.swxw = swxw;
    }

    public int getUrgentState() {
        return urgentState;
    }

    public void setUrgentState(int urgentState) {
        this.urgentState = urgentState;
    }

    public String getVacancyRoomno() {
        return vacancyRoomno;
    }

    public void setVacancyRoomno(String vacancyRoomno) {
        this.vacancyRoomno = vacancyRoomno;
    }

    public String getFczhth() {
        return fczhth;
    }

    public void setFczhth(String fczhth) {
        this.fczhth = fczhth;
    }

    public String getGoods() {
        return goods;
    }

    /**
     * Does not clear the cached goodsList, so the cache is refreshed only by the next getGoodsList
     * call.
     */
    public void setGoods(String goods) {
        this.goods = goods;
    }

    /**
     * Re-parses goods on every call while it is non-null, so each call replaces goodsList with a
     * new result from JsonUtil.parseList. When goods is null, it returns whatever goodsList
     * already holds.
     */
    public List<Goods> getGoodsList() {
        if (goods != null) {
            // Stores the parse result before returning it, so a later toString prints this same
            // list.
            goodsList = JsonUtil.parseList(goods, Goods.class);
            return goodsList;
        } else {
            // Example: after setGoods with JSON, one getGoodsList call and then setGoods(null),
            // this branch still returns the list from the earlier parse.
            return goodsList;
        }
    }

    /**
     * Returns the stored text only; any comparison of the time range against the current time is
     * left to callers.
     */
    public String getAppointTime() {
        return appointTime;
    }

    public void setAppointTime(String appointTime) {
        this.appointTime = appointTime;
    }

    public String getRoomnum() {
        return roomnum;
    }

    public void setRoomnum(String roomnum) {
        this.roomnum = roomnum;
    }

    public String getClassifynum() {
        return classifynum;
    }

    public void setClassifynum(String classifynum) {
        this.classifynum = classifynum;
    }

    public String getVproNameType() {
        return vproNameType;
    }

    public void setVproNameType(String vproNameType) {
        this.vproNameType = vproNameType;
    }

    public int getIsOverAll() {
        return isOverAll;
    }

    public void setIsOverAll(int isOverAll) {
        this.isOverAll = isOverAll;
    }

    public String getReservationPerson() {
        return reservationPerson;
    }

    public void setReservationPerson(String reservationPerson) {
        this.reservationPerson = reservationPerson;
    }

    public String getReservationRoomNo() {
        return reservationRoomNo;
    }

    public void setReservationRoomNo(String reservationRoomNo) {
        this.reservationRoomNo = reservationRoomNo;
    }

    /**
     * czhth and fczhth are separate fields with separate accessors; neither setter touches the
     * other.
     */
    public String getCzhth() {
        return czhth;
    }

    public void setCzhth(String czhth) {
        this.czhth = czhth;
    }

    /**
     * An int. The default 0 coincides with one of the documented codes, so an unset value cannot
     * be told apart from that code.
     */
    public int getValuationType() {
        return valuationType;
    }

    public void setValuationType(int valuationType) {
        this.valuationType = valuationType;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getServiceContent() {
        return serviceContent;
    }

    public void setServiceContent(String serviceContent) {
        this.serviceContent = serviceContent;
    }

    public String getCustomerTagNames() {
        return customerTagNames;
    }

    public void setCustomerTagNames(String customerTagNames) {
        this.customerTagNames = customerTagNames;
    }

    public String getWorkRemark() {
        return workRemark;
    }

    public void setWorkRemark(String workRemark) {
        this.workRemark = workRemark;
    }

    public String getSourceRemark() {
        return sourceRemark;
    }

    public void setSourceRemark(String sourceRemark) {
        this.sourceRemark = sourceRemark;
    }

    public String getAddressX() {
        return addressX;
    }

    public void setAddressX(String addressX) {
        this.addressX = addressX;
    }

    public String getAddressY() {
        return addressY;
    }

    public void setAddressY(String addressY) {
        this.addressY = addressY;
    }

    /**
     * The boolean getter uses the is-prefix JavaBeans form and returns false until
     * setEvaluate(true) is called.
     */
    public boolean isEvaluate() {
        return evaluate;
    }

    public void setEvaluate(boolean evaluate) {
        this.evaluate = evaluate;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getTimePeriod() {
        return timePeriod;
    }

    public void setTimePeriod(String timePeriod) {
        this.timePeriod = timePeriod;
    }

    public String getFexpand() {
        return fexpand;
    }

    public void setFexpand(String fexpand) {
        this.fexpand = fexpand;
    }

    /**
     * Returns text, unlike the double discountPrice; no conversion between the two is done here.
     */
    public String getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public String getSpecialRemind() {
        return specialRemind;
    }

    public void setSpecialRemind(String specialRemind) {
        this.specialRemind = specialRemind;
    }

    public String getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }

    /**
     * 服务的状态，是为了展示一些标签
     * 0. 显示一键导航和接单
     * 1. 显示了到达和开始服务   点击事件不一样
     * 2. 显示已完工和重新导航   取消点击事件
     * 3. 显示取消点击事件       全部置灰
     */
    private int confirmStatus;

    /**
     * Any int is accepted. Values outside the documented 0 to 3 are stored and returned unchanged.
     */
    public int getConfirmStatus() {
        return confirmStatus;
    }

    public void setConfirmStatus(int confirmStatus) {
        this.confirmStatus = confirmStatus;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * Backed by a field declared further down with orderCode and productName. It is a raw long, 0
     * when unset.
     */
    public long getPlanStartTime() {
        return planStartTime;
    }

    public void setPlanStartTime(long planStartTime) {
        this.planStartTime = planStartTime;
    }

    public String getServiceContentName() {
        return serviceContentName;
    }

    public void setServiceContentName(String serviceContentName) {
        this.serviceContentName = serviceContentName;
    }

    public String getUserMessage() {
        return userMessage;
    }

    public void setUserMessage(String userMessage) {
        this.userMessage = userMessage;
    }

    public String getConnectPhone() {
        return connectPhone;
    }

    public void setConnectPhone(String connectPhone) {
        this.connectPhone = connectPhone;
    }

    public String getOrderAddress() {
        return orderAddress;
    }

    public void setOrderAddress(String orderAddress) {
        this.orderAddress = orderAddress;
    }

    public String getTransactionMinute() {
        return transactionMinute;
    }

    public void setTransactionMinute(String transactionMinute) {
        this.transactionMinute = transactionMinute;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * A raw long stored alongside signInTime; nothing here orders or compares the two.
     */
    public long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    /**
     * Returns the calldate string, not the long signInTime field, so it reflects whichever of
     * setCalldate or setSignInTime ran last. Example: setSignInTime(1500) then getSignInTime()
     * gives "1500"; a later setCalldate("x") makes it return "x" while signInTime stays 1500.
     */
    public String getSignInTime() {
        return calldate;
    }

    /**
     * Writes both fields and keeps calldate as String.valueOf of the same long. Within this class,
     * the long itself is read only by toString.
     */
    public void setSignInTime(long signInTime) {
        this.calldate = String.valueOf(signInTime);
        this.signInTime = signInTime;
    }

    public String getUserTag() {
        return userTag;
    }

    public void setUserTag(String userTag) {
        this.userTag = userTag;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    /**
     * Declared here rather than with the other fields; Java allows fields anywhere in the class
     * body, and their position has no effect on the accessors.
     */
    private String orderCode;
    private String productName;
    private long planStartTime;

    public String getOrderAddressLat() {
        return orderAddressLat;
    }

    public void setOrderAddressLat(String orderAddressLat) {
        this.orderAddressLat = orderAddressLat;
    }

    public String getOrderAddressLon() {
        return orderAddressLon;
    }

    public void setOrderAddressLon(String orderAddressLon) {
        this.orderAddressLon = orderAddressLon;
    }

    public String getUserOrderCode() {
        return userOrderCode;
    }

    public void setUserOrderCode(String userOrderCode) {
        this.userOrderCode = userOrderCode;
    }

    /**
     * Distinct from orderCode; the two are set separately and neither setter copies into the
     * other.
     */
    private String userOrderCode;


    /**
     * Concatenates field values directly, so unset strings print as null and unset numbers as 0.
     * goodsList appears as cached, without parsing goods. signInTime prints the long, while
     * calldate prints the text.
     */
    @Override
    public String toString() {
        return "TwoWeekOrder{" +
                "bjsupplierworkId='" + bjsupplierworkId + '\'' +
                ", calldate='" + calldate + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", classifyname='" + classifyname + '\'' +
                ", cleanTimes='" + cleanTimes + '\'' +
                ", fczhth='" + fczhth + '\'' +
                ", czhth='" + czhth + '\'' +
                ", commissionerMobile='" + commissionerMobile + '\'' +
                ", commissionerName='" + commissionerName + '\'' +
                ", customerInfo='" + customerInfo + '\'' +
                ", customerTel='" + customerTel + '\'' +
                ", days=" + days +
                ", fapporderdate='" + fapporderdate + '\'' +
                ", fconstruction=" + fconstruction +
                ", fcustomList='" + fcustomList + '\'' +
                ", fdateplan=" + fdateplan +
                ", feedbackdate='" + feedbackdate + '\'' +
                ", fggAddress='" + fggAddress + '\'' +
                ", fggBillnum='" + fggBillnum + '\'' +
                ", fggRemark='" + fggRemark + '\'' +
                ", fid='" + fid + '\'' +
                ", fisusepwd=" + fisusepwd +
                ", fproallname='" + fproallname + '\'' +
                ", fprovTel='" + fprovTel + '\'' +
                ", goods='" + goods + '\'' +
                ", goodsList=" + goodsList +
                ", isPay=" + isPay +
                ", itemlist='" + itemlist + '\'' +
                ", linkman='" + linkman + '\'' +
                ", linkphone='" + linkphone + '\'' +
                ", orderDateWeek='" + orderDateWeek + '\'' +
                ", orderPrice=" + orderPrice +
                ", overTimeState=" + overTimeState +
                ", periodEndPoint='" + periodEndPoint + '\'' +
                ", periodStartPoint='" + periodStartPoint + '\'' +
                ", roomInfo=" + roomInfo +
                ", roomInfos=" + roomInfos +
                ", serInfoCode='" + serInfoCode + '\'' +
                ", serInfoName='" + serInfoName + '\'' +
                ", serPmCode='" + serPmCode + '\'' +
                ", serPmName='" + serPmName + '\'' +
                ", roomnum='" + roomnum + '\'' +
                ", classifynum='" + classifynum + '\'' +
                ", timeLimit='" + timeLimit + '\'' +
                ", serverAmount=" + serverAmount +
                ", swxw='" + swxw + '\'' +
                ", urgentState=" + urgentState +
                ", vacancyRoomno='" + vacancyRoomno + '\'' +
                ", appointTime='" + appointTime + '\'' +
                ", vproNameType='" + vproNameType + '\'' +
                ", isOverAll=" + isOverAll +
                ", reservationPerson='" + reservationPerson + '\'' +
                ", reservationRoomNo='" + reservationRoomNo + '\'' +
                ", customerTagNames='" + customerTagNames + '\'' +
                ", workRemark='" + workRemark + '\'' +
                ", sourceRemark='" + sourceRemark + '\'' +
                ", addressX='" + addressX + '\'' +
                ", addressY='" + addressY + '\'' +
                ", evaluate=" + evaluate +
                ", fexpand='" + fexpand + '\'' +
                ", timePeriod='" + timePeriod + '\'' +
                ", specialRemind='" + specialRemind + '\'' +
                ", confirmStatus=" + confirmStatus +
                ", valuationType=" + valuationType +
                ", quantity=" + quantity +
                ", unitName='" + unitName + '\'' +
                ", discountPrice=" + discountPrice +
                ", serviceContent='" + serviceContent + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", payPrice='" + payPrice + '\'' +
                ", payTypeName='" + payTypeName + '\'' +
                ", orderCode='" + orderCode + '\'' +
                ", productName='" + productName + '\'' +
                ", planStartTime=" + planStartTime +
                ", serviceContentName='" + serviceContentName + '\'' +
                ", userMessage='" + userMessage + '\'' +
                ", connectPhone='" + connectPhone + '\'' +
                ", orderAddress='" + orderAddress + '\'' +
                ", transactionMinute='" + transactionMinute + '\'' +
                ", orderStatus=" + orderStatus +
                ", finishTime=" + finishTime +
                ", signInTime=" + signInTime +
                ", userTag='" + userTag + '\'' +
                ", productCode='" + productCode + '\'' +
                ", orderAddressLat='" + orderAddressLat + '\'' +
                ", orderAddressLon='" + orderAddressLon + '\'' +
                ", userOrderCode='" + userOrderCode + '\'' +
                '}';
    }
}
