// Stand-in backend endpoints of the inner area: the work-order lists, the inner-clean order flow
// (accept, sign in, service, feedback, return), customer info, remarks, clean checks, tenant QR codes,
// and the outer-order list calls the order lists make. Every answer is computed from db and the call.
// State in db: "innerOrders", "innerBackReasons", "innerReturns", "customerInfo" (by house source code),
// "customerTags" (by cuid), "tagCatalog", "monitorItems" (by time point), "monitorAttach" (by bill),
// "noFinishMessage", "qrCodes", "outerReturnReasons", "signInMessages"; the outer area's "outerOrders" is read for the lists.
package stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class InnerApi {

    static final String P = "innerCleanApi/zrs/";
    static final int WAIT_ACCEPT = 100, WAIT_VISIT = 101, IN_SERVICE = 102, FINISHED = 103;

    private InnerApi() {
    }

    public static void register(final Backend b) {
        final JSONObject db = b.db;
        // ---- lists and counts ----
        b.on(P + "ordernum/internalNum", r -> {
            boolean ongoing = !"finish".equals(r.params.getString("workType"));
            int all = 0, unconfirmed = 0;
            for (JSONObject o : mine(db, r.params.getString("uid"))) {
                int s = o.getIntValue("serviceState");
                if (ongoing ? s < FINISHED : s == FINISHED) {
                    all++;
                    if (s == WAIT_ACCEPT) {
                        unconfirmed++;
                    }
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("mcNum", all);
            data.put("mcWithoutConfirmNum", unconfirmed);
            return data;
        });
        b.on(P + "internalClean/list", r -> {
            boolean ongoing = r.params.getIntValue("listType") != 2;
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject o : mine(db, r.params.getString("uid"))) {
                int s = o.getIntValue("serviceState");
                if (ongoing ? s < FINISHED : s == FINISHED) {
                    rows.add(listRow(o));
                }
            }
            rows.sort(Comparator.comparingLong(o -> o.getLongValue("fconstruction")));
            return page(rows, r.params);
        });
        b.on(P + "internalClean/getTagByIds", r -> {
            JSONArray data = new JSONArray();
            for (String id : strings(r.params.getJSONArray("workbillIds"))) {
                JSONObject o = find(db, "workbillId", id);
                if (o != null && (o.containsKey("userTags") || o.containsKey("attachTags"))) {
                    JSONObject t = new JSONObject(true);
                    t.put("orderCode", o.getString("fggBillnum"));
                    t.put("userTags", o.getJSONArray("userTags"));
                    t.put("attachTags", o.getJSONArray("attachTags"));
                    data.add(t);
                }
            }
            return data;
        });
        // ---- accepting ----
        b.on(P + "monthClean/validConfirm", r -> {
            JSONObject o = bySupplier(db, r.params.getString("supplierWorkId"));
            if (o.getIntValue("serviceState") != WAIT_ACCEPT) {
                throw new Backend.Fail("1", "该订单已接单");
            }
            long time = o.getLongValue("fconstruction");
            if (time <= 0) {
                return null; // no visit time yet: the cleaner picks one
            }
            if (o.getIntValue("sources") == 14) {
                throw new Backend.Fail("500130003", "操作成功",
                        "本单有一起上门的卧室保洁，上门时间不可更改，是否一键接单？");
            }
            for (JSONObject other : mine(db, r.params.getString("servicerId"))) {
                int s = other.getIntValue("serviceState");
                if (other != o && (s == WAIT_VISIT || s == IN_SERVICE) && other.getLongValue("fconstruction") == time) {
                    throw new Backend.Fail("500130001", "操作成功", "客户预约时间" + format(time)
                            + "与工单" + other.getString("fggBillnum") + "冲突，一键接单或更改时间");
                }
            }
            throw new Backend.Fail("500130002", "操作成功", "客户预约时间为" + format(time) + "，一键接单或更改时间");
        });
        b.on(P + "monthClean/fastReceive", r -> {
            JSONObject o = bySupplier(db, r.params.getString("supplierWorkId"));
            if (o.getIntValue("serviceState") != WAIT_ACCEPT) {
                throw new Backend.Fail("1", "该订单已接单");
            }
            if (o.getLongValue("fconstruction") <= 0) {
                throw new Backend.Fail("1", "请先选择上门时间");
            }
            o.put("serviceState", WAIT_VISIT);
            o.put("confirmStatus", 1);
            return null;
        });
        // ---- details ----
        b.on(P + "internalClean/detail", r -> detail(db, byId(db, r.params.getString("workbillId"))));
        b.on(P + "internalClean/hDetail", r -> {
            JSONObject o = byId(db, r.params.getString("workbillId"));
            if (o.getIntValue("serviceState") != FINISHED) {
                throw new Backend.Fail("1", "订单尚未完成");
            }
            return detail(db, o);
        });
        // ---- returning ----
        b.on(P + "internalClean/internalBackReason", r -> db.getJSONObject("innerBackReasons"));
        b.on(P + "commons/returnBill", r -> {
            JSONObject o = own(db, r.params.getString("billId"), r.params.getString("employeeId"));
            String reason = db.getJSONObject("innerBackReasons").getString(r.params.getString("reason"));
            if (reason == null) {
                throw new Backend.Fail("1", "退回原因无效");
            }
            if (o.getIntValue("serviceState") > WAIT_VISIT) {
                throw new Backend.Fail("1", "已上门的订单不能退回");
            }
            o.remove("servicerId");
            JSONObject rec = new JSONObject(true);
            rec.put("billId", o.getString("workbillId"));
            rec.put("employeeId", r.params.getString("employeeId"));
            rec.put("reason", reason);
            table(db, "innerReturns").add(rec);
            return null;
        });
        // ---- sign in ----
        b.on(P + "commons/checkSignPositionAndTime", r -> {
            JSONObject o = own(db, r.params.getString("billId"), r.params.getString("employeeId"));
            if (o.getIntValue("serviceState") != WAIT_VISIT) {
                throw new Backend.Fail("1", "订单不是待上门状态");
            }
            if (System.currentTimeMillis() < o.getLongValue("fconstruction") - 2 * 3600_000L) {
                throw new Backend.Fail("1", "未到签到时间，请在预约时间前两小时内签到");
            }
            Double lon = r.params.getDouble("lon"), lat = r.params.getDouble("lat");
            if (lon != null && lat != null && o.getString("addressX") != null
                    && distance(lat, lon, o.getDouble("addressY"), o.getDouble("addressX")) > 2000) {
                throw new Backend.Fail("1", "您不在服务地址附近，无法签到");
            }
            return null;
        });
        b.on(P + "commons/serviceSign", r -> {
            JSONObject o = own(db, r.params.getString("billId"), r.params.getString("employeeId"));
            for (JSONObject other : mine(db, r.params.getString("employeeId"))) {
                if (other != o && other.getIntValue("serviceState") == IN_SERVICE) {
                    JSONObject open = new JSONObject(true);
                    open.put("orderType", "205".equals(other.getString("classifynum")) ? "1" : "2");
                    open.put("orderId", other.getString("workbillId"));
                    throw new Backend.Fail("101", "您有未完成的订单", open.toJSONString());
                }
            }
            if (o.getIntValue("serviceState") != WAIT_VISIT) {
                throw new Backend.Fail("1", "订单不是待上门状态");
            }
            if (b.storedFile(r.params.getString("filePath")) == null) {
                throw new Backend.Fail("1", "人脸照片无效，请重新采集");
            }
            o.put("serviceState", IN_SERVICE);
            o.put("calldate", System.currentTimeMillis());
            o.put("signFace", r.params.getString("filePath"));
            return null;
        });
        b.on(P + "monthClean/cleanWorkbillStartTime", r -> {
            JSONObject o = bySupplier(db, r.params.getString("bjSpkBillId"));
            if (o.getIntValue("serviceState") != IN_SERVICE
                    || o.getLongValue("calldate") != r.params.getLongValue("signOrOrderDate")) {
                throw new Backend.Fail("1", "签到时间已变更，请刷新后重试");
            }
            o.put("serviceState", WAIT_VISIT);
            o.put("calldate", 0);
            o.put("feedbackdate", 0);
            return null;
        });
        // ---- smart lock ----
        b.on(P + "monthClean/sendTextMessage", r -> {
            JSONObject o = byId(db, r.params.getString("billId"));
            if (o.getIntValue("fisusepwd") != 1) {
                throw new Backend.Fail("1", "已通知过客户");
            }
            long at = Backend.now(db) + 30 * 60_000L;
            o.put("fisusepwd", 2);
            o.put("passwordTime", at);
            return String.valueOf(at);
        });
        b.on(P + "monthClean/monthCleanGetPwd", r -> {
            JSONObject o = bySupplier(db, r.params.getString("bjSpkBillId"));
            int state = o.getIntValue("fisusepwd");
            if (state != 3 && !(state == 2 && Backend.now(db) >= o.getLongValue("passwordTime"))) {
                throw new Backend.Fail("1", "暂时不能获取密码");
            }
            JSONObject data = new JSONObject();
            data.put("password", o.getString("lockPassword"));
            return data;
        });
        // ---- service end ----
        b.on(P + "commons/serviceCompletion", r -> {
            JSONObject o = own(db, r.params.getString("billId"), r.params.getString("employeeId"));
            if (o.getIntValue("serviceState") != IN_SERVICE) {
                throw new Backend.Fail("1", "订单不在服务中");
            }
            o.put("feedbackdate", System.currentTimeMillis());
            return null;
        });
        b.on(P + "monthClean/feedback", r -> {
            JSONObject o = bySupplier(db, r.params.getString("bjSpkBillId"));
            finish(o, "10");
            for (String key : new String[]{"accepter", "accepterTel", "accepterRoomNo", "finishDate"}) {
                o.put(key, r.params.get(key));
            }
            return null;
        });
        b.on(P + "CleanWork/workbillFeeback", r -> {
            JSONObject o = bySupplier(db, r.params.getString("bjSpkBillId"));
            if (r.params.getIntValue("isFinish") == 1) {
                if (!hasKey(db.getJSONObject("noFinishMessage").getJSONArray("visit"), r.params.getString("isIndoor"))
                        || !hasKey(db.getJSONObject("noFinishMessage").getJSONArray("noFinishCause"),
                        r.params.getString("nofinishReason"))) {
                    throw new Backend.Fail("1", "请选择上门情况和未完成原因");
                }
                if (!attached(db, o.getString("workbillId"), 3)) {
                    throw new Backend.Fail("1", "请先上传服务未完成图片");
                }
                finish(o, "11");
                o.put("isIndoor", r.params.getString("isIndoor"));
                o.put("nofinishReason", r.params.getString("nofinishReason"));
            } else {
                if (o.getLongValue("feedbackdate") <= 0) {
                    throw new Backend.Fail("1", "请先确认服务完成");
                }
                finish(o, "10");
                JSONArray done = new JSONArray();
                JSONArray chosen = r.params.getJSONArray("optionServiceList");
                for (int i = 0; chosen != null && i < chosen.size(); i++) {
                    done.add(chosen.getJSONObject(i).getString("bjserviceId"));
                }
                o.put("doneProjects", done);
            }
            return null;
        });
        b.on(P + "CleanWork/getNoFinishFeedBackMessage", r -> {
            bySupplier(db, r.params.getString("bjSpkBillId"));
            return db.getJSONObject("noFinishMessage");
        });
        // ---- customers ----
        b.on(P + "commons/findCustomerInformation", r -> {
            byId(db, r.params.getString("billId"));
            JSONObject house = house(db, r.params.getString("houseSourceCode"));
            JSONObject data = new JSONObject(true);
            data.putAll(house);
            JSONArray needs = new JSONArray();
            for (Object c : house.getJSONArray("cleanNeeds")) {
                JSONObject need = new JSONObject(true);
                need.putAll((JSONObject) c);
                need.put("houseSourceCode", r.params.getString("houseSourceCode"));
                needs.add(need);
            }
            data.put("cleanNeeds", needs);
            return data;
        });
        b.on(P + "internalClean/getConsumerTagById", r -> {
            JSONObject o = byId(db, r.params.getString("workbillId"));
            JSONArray data = new JSONArray();
            for (Object c : house(db, o.getString("fexpand")).getJSONArray("cleanNeeds")) {
                String cuid = ((JSONObject) c).getString("cuid");
                JSONObject t = new JSONObject(true);
                t.put("uid", cuid);
                t.put("userTags", tagNames(db, cuid));
                data.add(t);
            }
            return data;
        });
        b.on(P + "commons/listTags", r -> {
            customer(db, r.params.getString("houseSourceCode"), r.params.getString("uid"));
            List<String> has = strings(db.getJSONObject("customerTags").getJSONArray(r.params.getString("uid")));
            JSONArray data = new JSONArray();
            for (Object t : db.getJSONArray("tagCatalog")) {
                JSONObject tag = new JSONObject(true);
                tag.putAll((JSONObject) t);
                tag.put("mark", has.contains(tag.getString("tagCode")) ? 1 : 0);
                data.add(tag);
            }
            return data;
        });
        b.on(P + "commons/saveCustomerNeed", r -> {
            JSONObject c = customer(db, r.params.getString("houseSourceCode"), r.params.getString("cuid"));
            String contact = r.params.getString("frequentContact");
            if (contact != null && !contact.matches("1\\d{10}")) {
                throw new Backend.Fail("1", "常用联系人格式不正确");
            }
            c.put("cleanNeed", r.params.getString("cleanNeed"));
            if (contact != null) {
                c.put("frequentContact", contact);
            }
            JSONObject all = db.getJSONObject("customerTags");
            List<String> tags = new ArrayList<>(strings(all.getJSONArray(r.params.getString("cuid"))));
            tags.removeAll(strings(r.params.getJSONArray("delTagCodes")));
            for (String code : strings(r.params.getJSONArray("saveTagCodes"))) {
                if (!tags.contains(code)) {
                    tags.add(code);
                }
            }
            all.put(r.params.getString("cuid"), new JSONArray(new ArrayList<Object>(tags)));
            return null;
        });
        b.on(P + "monthClean/getRentOwnCustomerList", r -> {
            JSONArray data = new JSONArray();
            for (Object c : house(db, r.params.getString("fexpand")).getJSONArray("cleanNeeds")) {
                data.add(tenant(r.params.getString("fexpand"), (JSONObject) c));
            }
            return data;
        });
        b.on(P + "oneHourClean/createQRCode", r -> {
            for (Object h : db.getJSONObject("customerInfo").keySet()) {
                for (Object c : house(db, (String) h).getJSONArray("cleanNeeds")) {
                    JSONObject t = (JSONObject) c;
                    if (t.getString("cuid").equals(r.params.getString("uid"))
                            && t.getString("rentContractCode").equals(r.params.getString("rentContractCode"))) {
                        JSONArray codes = table(db, "qrCodes");
                        String url = b.baseUrl() + "oneHourClean/book?code=QR" + (codes.size() + 1);
                        JSONObject rec = new JSONObject(true);
                        rec.put("url", url);
                        rec.put("uid", t.getString("cuid"));
                        rec.put("phoneNum", r.params.getString("phoneNum"));
                        rec.put("servicerId", r.params.getString("suppierEmpId"));
                        codes.add(rec);
                        return url;
                    }
                }
            }
            throw new Backend.Fail("1", "租客信息不存在");
        });
        // ---- remarks ----
        b.on(P + "monthClean/saveBillRemark", r -> {
            byId(db, r.params.getString("billId")).put("workRemark", r.params.getString("remark"));
            return null;
        });
        b.on(P + "monthClean/saveHouseSourceRemark", r -> {
            String house = byId(db, r.params.getString("billId")).getString("fexpand");
            if (!house.equals(r.params.getString("houseSourceCode"))) {
                throw new Backend.Fail("1", "房源编号不符");
            }
            for (Object o : db.getJSONArray("innerOrders")) {
                if (house.equals(((JSONObject) o).getString("fexpand"))) {
                    ((JSONObject) o).put("sourceRemark", r.params.getString("remark"));
                }
            }
            return null;
        });
        // ---- clean checks ----
        b.on(P + "commons/getMonitorItems", r -> {
            byId(db, r.params.getString("billId"));
            JSONArray items = db.getJSONObject("monitorItems").getJSONArray(r.params.getString("timePoint"));
            return items == null ? new JSONArray() : items;
        });
        b.on(P + "commons/saveMonitorAttach", r -> {
            JSONObject o = byId(db, r.params.getString("billId"));
            JSONArray projects = r.params.getJSONArray("monitorProjects");
            int point = 0;
            for (int i = 0; projects != null && i < projects.size(); i++) {
                JSONObject p = projects.getJSONObject(i);
                JSONObject item = monitorItem(db, p.getString("monitorProjectCode"));
                if (item == null) {
                    throw new Backend.Fail("1", "监察项目已变更，请重新获取");
                }
                point = item.getIntValue("timePoint");
                for (String url : strings(p.getJSONArray("imgUrls"))) {
                    if (b.storedFile(url) == null) {
                        throw new Backend.Fail("1", "图片未上传成功，请重新上传");
                    }
                }
            }
            if (point == 0) {
                throw new Backend.Fail("1", "没有要提交的照片");
            }
            JSONObject rec = new JSONObject(true);
            rec.put("timePoint", point);
            rec.put("employeeCode", r.params.getString("employeeCode"));
            rec.put("monitorProjects", projects);
            CoreApi.listIn(db, "monitorAttach", o.getString("workbillId")).add(rec);
            if (point == 1) {
                o.put("monitorStatus", 1);
            }
            return null;
        });
        // ---- outer orders in the lists ----
        b.on(P + "generalclean/servicerOrder/list", r -> {
            List<JSONObject> rows = outer(db, r.params.getIntValue("orderStatus"));
            rows.sort(Comparator.comparingLong(o -> o.getLongValue("planStartTime")));
            return page(rows, r.params);
        });
        b.on(P + "generalclean/servicerOrder/count", r -> {
            JSONObject data = new JSONObject();
            data.put("count", outer(db, r.params.getIntValue("orderStatus")).size());
            return data;
        });
        b.on(P + "generalclean/servicerOrder/pushSignInMsg", r -> {
            JSONObject o = outerOrder(db, r.params.getString("orderCode"));
            if (o.getIntValue("orderStatus") != 20) {
                throw new Backend.Fail("1", "订单不是待上门状态");
            }
            JSONObject msg = new JSONObject(true);
            msg.put("orderCode", r.params.getString("orderCode"));
            msg.put("uid", r.params.getString("uid"));
            msg.put("uname", r.params.getString("uname"));
            table(db, "signInMessages").add(msg);
            return null;
        });
        b.on(P + "generalclean/servicerOrder/returnReasonDocs", r -> {
            JSONObject data = new JSONObject();
            data.put("returnOrderDoc", db.getJSONArray("outerReturnReasons"));
            return data;
        });
    }

    // ---- inner orders ----

    private static List<JSONObject> mine(JSONObject db, String uid) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : db.getJSONArray("innerOrders")) {
            if (uid != null && uid.equals(((JSONObject) o).getString("servicerId"))) {
                list.add((JSONObject) o);
            }
        }
        return list;
    }

    private static JSONObject find(JSONObject db, String key, String value) {
        for (Object o : db.getJSONArray("innerOrders")) {
            if (value != null && value.equals(((JSONObject) o).getString(key))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static JSONObject byId(JSONObject db, String workbillId) throws Backend.Fail {
        JSONObject o = find(db, "workbillId", workbillId);
        if (o == null) {
            throw new Backend.Fail("1", "工单不存在");
        }
        return o;
    }

    static JSONObject bySupplier(JSONObject db, String supplierWorkId) throws Backend.Fail {
        JSONObject o = find(db, "bjsupplierworkId", supplierWorkId);
        if (o == null) {
            throw new Backend.Fail("1", "工单不存在");
        }
        return o;
    }

    /** The order, when it is the employee's. */
    private static JSONObject own(JSONObject db, String workbillId, String employeeId) throws Backend.Fail {
        JSONObject o = byId(db, workbillId);
        if (employeeId == null || !employeeId.equals(o.getString("servicerId"))) {
            throw new Backend.Fail("1", "该订单不属于您");
        }
        return o;
    }

    private static void finish(JSONObject o, String fstate) throws Backend.Fail {
        if (o.getIntValue("serviceState") != IN_SERVICE) {
            throw new Backend.Fail("1", "订单不在服务中");
        }
        o.put("serviceState", FINISHED);
        o.put("fstate", fstate);
        if (o.getLongValue("feedbackdate") <= 0) {
            o.put("feedbackdate", System.currentTimeMillis());
        }
    }

    /** A list row, under the names the list reads. */
    private static JSONObject listRow(JSONObject o) {
        JSONObject row = new JSONObject(true);
        for (String key : new String[]{"workbillId", "bjsupplierworkId", "fggBillnum", "fconstruction", "timeLimit",
                "fggAddress", "fczhth", "specialRemind", "serviceState", "fexpand", "confirmStatus", "evaluate"}) {
            row.put(key, o.get(key));
        }
        row.put("fclassifyNum", o.getString("classifynum"));
        row.put("fclassifyname", o.getString("classifyname"));
        row.put("roomNum", o.getString("roomnum"));
        row.put("calldate", o.getLongValue("calldate"));
        return row;
    }

    /** The detail, under the names the detail screens read; remainTime counts down from the sign-in. */
    private static JSONObject detail(JSONObject db, JSONObject o) {
        JSONObject d = new JSONObject(true);
        d.putAll(o);
        d.remove("servicerId");
        d.remove("lockPassword");
        // notified (2): the password may be fetched (3) once its time is reached on the service's clock
        if (o.getIntValue("fisusepwd") == 2 && Backend.now(db) >= o.getLongValue("passwordTime")) {
            d.put("fisusepwd", 3);
        }
        d.put("serviceState", o.getString("serviceState"));
        long call = o.getLongValue("calldate");
        long expect = o.getLongValue("expectTime") * 60;
        d.put("remainTime", call <= 0 ? expect
                : Math.max(0, expect - (System.currentTimeMillis() - call) / 1000));
        return d;
    }

    // ---- customers ----

    private static JSONObject house(JSONObject db, String code) throws Backend.Fail {
        JSONObject h = code == null ? null : db.getJSONObject("customerInfo").getJSONObject(code);
        if (h == null) {
            throw new Backend.Fail("1", "房源信息不存在");
        }
        return h;
    }

    private static JSONObject customer(JSONObject db, String house, String cuid) throws Backend.Fail {
        for (Object c : house(db, house).getJSONArray("cleanNeeds")) {
            if (((JSONObject) c).getString("cuid").equals(cuid)) {
                return (JSONObject) c;
            }
        }
        throw new Backend.Fail("1", "客户不存在");
    }

    private static JSONArray tagNames(JSONObject db, String cuid) {
        List<String> codes = strings(db.getJSONObject("customerTags").getJSONArray(cuid));
        JSONArray names = new JSONArray();
        for (Object t : db.getJSONArray("tagCatalog")) {
            if (codes.contains(((JSONObject) t).getString("tagCode"))) {
                names.add(((JSONObject) t).getString("tagName"));
            }
        }
        return names;
    }

    private static JSONObject tenant(String house, JSONObject c) {
        JSONObject t = new JSONObject(true);
        t.put("rentCode", c.getString("rentContractCode"));
        t.put("roomName", c.getString("roomName"));
        t.put("mobileTel", c.getString("mobile"));
        t.put("customerUid", c.getString("cuid"));
        t.put("customerName", c.getString("chName"));
        t.put("fexpand", house);
        return t;
    }

    // ---- clean checks ----

    private static JSONObject monitorItem(JSONObject db, String code) {
        JSONObject points = db.getJSONObject("monitorItems");
        for (String point : points.keySet()) {
            for (Object i : points.getJSONArray(point)) {
                if (((JSONObject) i).getString("monitorProjectCode").equals(code)) {
                    JSONObject item = new JSONObject((JSONObject) i);
                    item.put("timePoint", Integer.parseInt(point));
                    return item;
                }
            }
        }
        return null;
    }

    private static boolean attached(JSONObject db, String billId, int point) {
        JSONObject all = db.getJSONObject("monitorAttach");
        JSONArray list = all == null ? null : all.getJSONArray(billId);
        for (int i = 0; list != null && i < list.size(); i++) {
            if (list.getJSONObject(i).getIntValue("timePoint") == point) {
                return true;
            }
        }
        return false;
    }

    // ---- outer orders ----

    /**
     * Outer orders (the outer area's "outerOrders", keyed by order code) as the lists read them:
     * status 0 = in progress (15/20/25), 1 = finished (30 on); returned orders are left out.
     */
    private static List<JSONObject> outer(JSONObject db, int orderStatus) {
        List<JSONObject> list = new ArrayList<>();
        JSONObject all = db.getJSONObject("outerOrders");
        String returned = String.valueOf(db.get("outerReturned"));
        for (String code : all == null ? new ArrayList<String>() : all.keySet()) {
            JSONObject o = all.getJSONObject(code);
            int status = o.getIntValue("orderStatus");
            if (returned.contains("\"" + code + "\"") || status < 15 || (status >= 30) != (orderStatus == 1)) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            for (String key : new String[]{"orderCode", "productName", "productCode", "orderAddress", "serviceContentName",
                    "isEval", "isPay", "connectPhone", "userOrderCode"}) {
                row.put(key, o.get(key));
            }
            row.put("orderStatus", String.valueOf(status));
            row.put("planStartTime", o.containsKey("planStart") ? time(o.getString("planStart")) : o.getLongValue("planStartTime"));
            list.add(row);
        }
        return list;
    }

    private static JSONObject outerOrder(JSONObject db, String code) throws Backend.Fail {
        JSONObject all = db.getJSONObject("outerOrders");
        JSONObject o = all == null || code == null ? null : all.getJSONObject(code);
        if (o == null) {
            throw new Backend.Fail("1", "订单不存在");
        }
        return o;
    }

    private static long time(String text) {
        try {
            return text == null ? 0 : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(text).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    // ---- helpers ----

    private static JSONArray page(List<JSONObject> rows, JSONObject params) {
        int size = params.getIntValue("pageSize") <= 0 ? 10 : params.getIntValue("pageSize");
        int from = (Math.max(1, params.getIntValue("page")) - 1) * size;
        JSONArray out = new JSONArray();
        for (int i = from; i < rows.size() && i < from + size; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    private static JSONArray table(JSONObject db, String name) {
        JSONArray t = db.getJSONArray(name);
        if (t == null) {
            t = new JSONArray();
            db.put(name, t);
        }
        return t;
    }

    private static List<String> strings(JSONArray a) {
        List<String> list = new ArrayList<>();
        for (int i = 0; a != null && i < a.size(); i++) {
            list.add(a.getString(i));
        }
        return list;
    }

    private static boolean hasKey(JSONArray options, String key) {
        for (int i = 0; options != null && i < options.size(); i++) {
            if (options.getJSONObject(i).getString("key").equals(key)) {
                return true;
            }
        }
        return false;
    }

    private static String format(long ms) {
        return new SimpleDateFormat("M月d日 HH:mm", Locale.CHINA).format(new Date(ms));
    }

    /** Metres between two points (haversine). */
    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
