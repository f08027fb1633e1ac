// Stand-in backend endpoints of the outer area: outer orders, items, payment, reschedule, month-clean times, mites quote.
package stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the outer-clean (general/periodic) order service, the month-clean time arrangement of the inner
 * orders (on InnerApi's "innerOrders") and the mites-removal goods quote. State lives in db (seed/outer.json):
 * outerOrders {orderCode: order}, outerCatalogue {productCode: [group]}, outerItems {itemCode: item},
 * outerBedRoom {productCode: model}, outerOptional {productCode: [category]}, outerFeedbackTags,
 * outerSlots {date: [time]}, outerWorkerBusy [datePlan], outerReturned [..],
 * acarusGoods {cleanId: {mAreaGoodsVOs, nAreaGoodsVOs}}, acarusQuotes {cleanId: quote}.
 */
public final class OuterApi {
    static final String P = "innerCleanApi/zrs/generalclean/servicerOrder/";
    static final long HOUR = 3600000L;
    /** Visit start times of a day and service durations (minutes) an inner order can be arranged with. */
    static final String[] POINTS = {"09:00", "11:00", "14:00", "16:00"};
    static final int[] MINUTES = {60, 90, 120, 180};

    private OuterApi() {
    }

    public static void register(final Backend b) {
        final JSONObject db = b.db;
        // seed times are written as local "yyyy-MM-dd HH:mm" text
        for (Object v : db.getJSONObject("outerOrders").values()) {
            JSONObject o = (JSONObject) v;
            for (String[] k : new String[][] {{"planStart", "planStartTime"}, {"signIn", "signInTime"}, {"finish", "finishTime"}}) {
                Object t = o.remove(k[0]);
                o.put(k[1], t == null ? o.getLongValue(k[1]) : parse((String) t));
            }
        }
        b.on(P + "detail", r -> detail(db, order(db, r.params.getString("orderCode"))));
        b.on(P + "items", r -> items(db, order(db, r.params.getString("orderCode"))));
        b.on(P + "payInfo", r -> payInfo(db, order(db, r.params.getString("orderCode")), null));
        b.on(P + "tags", r -> {
            JSONArray out = new JSONArray();
            for (Object code : r.params.getJSONArray("orderCodes")) {
                JSONObject o = order(db, (String) code);
                out.add(new JSONObject().fluentPut("orderCode", code).fluentPut("userTags", o.getJSONArray("userTags"))
                        .fluentPut("attachTags", o.getJSONArray("attachTags")));
            }
            return out;
        });
        b.on(P + "connectUserCheck", r -> {
            JSONObject o = order(db, r.params.getString("orderCode"));
            boolean ok = o.getIntValue("orderStatus") >= 20 && o.getIntValue("orderStatus") <= 25;
            return new JSONObject().fluentPut("allowConnectNow", ok ? 1 : 0)
                    .fluentPut("refuseCause", ok ? null : "订单当前状态不能联系客户");
        });
        b.on(P + "allItems", r -> catalogue(db, r.params.getString("productCode"), null));
        b.on(P + "newItems", r -> {
            JSONObject o = order(db, r.params.getString("orderCode"));
            return catalogue(db, o.getString("productCode"), o);
        });
        b.on(P + "specialItemSign", r -> db.getJSONObject("outerBedRoom").get(r.params.getString("productCode")));
        b.on(P + "modifyItems", r -> {
            JSONObject o = order(db, r.params.getString("orderCode"));
            return payInfo(db, o, checkItems(db, r.params.getJSONArray("modifyItems")));
        });
        b.on(P + "confirmServiceItems", r -> {
            JSONObject o = inStatus(order(db, r.params.getString("orderCode")), 25);
            o.put("items", checkItems(db, r.params.getJSONArray("modifyItems")));
            return null;
        });
        b.on(P + "addOptionalService", r -> {
            JSONArray tree = db.getJSONObject("outerOptional").getJSONArray(r.params.getString("serviceInfoId"));
            if (tree == null) {
                throw new Backend.Fail("500", "没有可选服务");
            }
            JSONArray out = new JSONArray();
            for (Object c : tree) {
                JSONObject cat = (JSONObject) ((JSONObject) c).clone();
                JSONArray children = new JSONArray();
                for (Object ch : cat.getJSONArray("childrenItemlist")) {
                    JSONObject child = (JSONObject) ((JSONObject) ch).clone();
                    JSONArray subs = new JSONArray();
                    for (Object code : child.getJSONArray("itemCodes")) {
                        JSONObject item = (JSONObject) db.getJSONObject("outerItems").getJSONObject((String) code).clone();
                        // optional services are offered by duration within their category
                        subs.add(item.fluentPut("serviceItemCode", code).fluentPut("serviceItemName", item.getString("serviceTime")));
                    }
                    child.remove("itemCodes");
                    children.add(child.fluentPut("childrenItemlist", subs));
                }
                out.add(cat.fluentPut("childrenItemlist", children));
            }
            return new JSONObject().fluentPut("optionalServiceItems", out);
        });
        b.on(P + "signIn", r -> {
            JSONObject o = inStatus(order(db, r.params.getString("orderCode")), 20);
            for (Object v : db.getJSONObject("outerOrders").values()) {
                JSONObject other = (JSONObject) v;
                if (other.getIntValue("orderStatus") == 25) {
                    throw new Backend.Fail("100", "您有未完成的订单", new JSONObject().fluentPut("orderType", "3")
                            .fluentPut("orderId", other.getString("orderCode")).toJSONString());
                }
            }
            if (r.params.getString("filePath") == null) {
                throw new Backend.Fail("500", "缺少人脸照片");
            }
            o.put("orderStatus", 25);
            o.put("signInTime", System.currentTimeMillis());
            o.put("signInFace", r.params.getString("filePath"));
            o.put("servicerUid", r.params.getString("uid"));
            return o.getString("orderCode");
        });
        b.on(P + "cancelSignIn", r -> {
            JSONObject o = inStatus(order(db, r.params.getString("orderCode")), 25);
            o.put("orderStatus", 20);
            o.put("signInTime", 0L);
            o.put("finishTime", 0L);
            return null;
        });
        b.on(P + "over", r -> {
            JSONObject o = inStatus(order(db, r.params.getString("orderCode")), 25);
            o.put("finishTime", System.currentTimeMillis());
            return null;
        });
        b.on(P + "finish", r -> {
            JSONObject o = inStatus(order(db, r.params.getString("orderCode")), 25);
            if (o.getLongValue("finishTime") == 0) {
                throw new Backend.Fail("500", "请先结束服务");
            }
            if (r.params.containsKey("modifyItems")) {
                o.put("items", checkItems(db, r.params.getJSONArray("modifyItems")));
            }
            if (r.params.containsKey("addressLat")) {
                o.put("finishLat", r.params.get("addressLat"));
                o.put("finishLon", r.params.get("addressLon"));
            }
            o.put("orderStatus", o.getIntValue("isPay") == 2 ? 35 : 30);
            return null;
        });
        b.on(P + "uploadImg", r -> {
            JSONObject o = order(db, r.params.getString("orderCode"));
            JSONArray imgs = o.getJSONArray("images");
            if (imgs == null) {
                o.put("images", imgs = new JSONArray());
            }
            imgs.add(r.params.getString("imageUrl") != null ? r.params.getString("imageUrl") : r.params.getString("url"));
            return null;
        });
        b.on(P + "pay", r -> {
            JSONObject o = order(db, r.params.getString("orderCode"));
            long cents = r.params.getLongValue("actualPayAmount");
            if (cents <= 0) {
                throw new Backend.Fail("500", "收款金额错误");
            }
            JSONObject pay = payInfo(db, o, null);
            long paid = o.getLongValue("paidAmount") + cents / 100;
            if (paid > pay.getLongValue("actualAllAmount")) {
                throw new Backend.Fail("500", "收款金额超过应收金额");
            }
            o.put("paidAmount", paid);
            o.put("isPay", paid == pay.getLongValue("actualAllAmount") ? 2 : 1);
            if (o.getIntValue("isPay") == 2 && o.getIntValue("orderStatus") == 30) {
                o.put("orderStatus", 35);
            }
            return null;
        });
        b.on(P + "outerTags", r -> db.getJSONObject("outerFeedbackTags"));
        b.on(P + "saveUserTags", r -> {
            JSONObject o = order(db, r.params.getString("orderCode"));
            JSONObject tags = db.getJSONObject("outerFeedbackTags");
            JSONArray names = new JSONArray();
            int rooms = 0;
            for (Object code : r.params.getJSONArray("tags")) {
                JSONObject t = findTag(tags.getJSONArray("roomTags"), (String) code);
                if (t != null) {
                    rooms++;
                } else if ((t = findTag(tags.getJSONArray("memberTags"), (String) code)) == null) {
                    throw new Backend.Fail("500", "标签不存在");
                }
                names.add(t.getString("tagName"));
            }
            if (rooms != 1) {
                throw new Backend.Fail("500", "居室信息必选一项");
            }
            o.put("attachTags", names);
            return null;
        });
        b.on(P + "rescheduleDates", r -> {
            JSONObject o = order(db, r.params.getString("orderCode"));
            String planned = day(o.getLongValue("planStartTime"));
            JSONArray out = new JSONArray();
            for (String date : new java.util.TreeSet<>(db.getJSONObject("outerSlots").keySet())) {
                out.add(dateRow(date, planned));
            }
            return out;
        });
        b.on(P + "rescheduleTimes", r -> {
            String date = r.params.getString("appointDate");
            JSONArray slots = db.getJSONObject("outerSlots").getJSONArray(date);
            if (slots == null) {
                throw new Backend.Fail("500", "该日期不可改约");
            }
            JSONArray out = new JSONArray();
            for (Object s : slots) {
                String plan = date + " " + s;
                boolean busy = takenBy(db, plan, r.params.getString("orderCode")) != null;
                out.add(new JSONObject().fluentPut("timePoint", s).fluentPut("flag", busy ? 1 : 0)
                        .fluentPut("dataLab", busy ? "已约" : null).fluentPut("datePlan", plan));
            }
            return out;
        });
        b.on(P + "modifyTime", r -> {
            JSONObject o = inStatus(order(db, r.params.getString("orderCode")), 20);
            String plan = r.params.getString("datePlan");
            if (takenBy(db, plan, o.getString("orderCode")) != null) {
                throw new Backend.Fail("500", "该时间已有订单");
            }
            if (db.getJSONArray("outerWorkerBusy").contains(plan)) {
                throw new Backend.Fail("70000001", "改约时间与您的日程冲突");
            }
            o.put("planStartTime", parse(plan));
            return null;
        });
        b.on(P + "return", r -> {
            JSONObject o = order(db, r.params.getString("orderCode"));
            db.getJSONObject("outerOrders").remove(o.getString("orderCode"));
            db.getJSONArray("outerReturned").add(new JSONObject().fluentPut("orderCode", o.getString("orderCode"))
                    .fluentPut("uid", r.params.getString("uid")).fluentPut("remark", r.params.getString("remark")));
            return null;
        });
        // month-clean time arrangement of an inner order (InnerApi's "innerOrders", by bjsupplierworkId)
        b.on("innerCleanApi/zrs/monthClean/initReschedule", r -> {
            JSONObject o = InnerApi.bySupplier(db, r.params.getString("supplierWorkId"));
            JSONArray durations = new JSONArray();
            for (int m : MINUTES) {
                durations.add(new JSONObject().fluentPut("workDurationId", String.valueOf(m)).fluentPut("isSuggest", m == o.getIntValue("expectTime") ? 1 : 0)
                        .fluentPut("name", (m % 60 == 0 ? String.valueOf(m / 60) : String.valueOf(m / 60.0)) + "小时"));
            }
            JSONArray dates = new JSONArray();
            for (String date : dates()) {
                dates.add(dateRow(date, day(o.getLongValue("fconstruction"))));
            }
            return new JSONObject().fluentPut("workDurations", durations).fluentPut("scheduleDates", dates).fluentPut("fexpand", o.getString("fexpand"));
        });
        b.on("innerCleanApi/zrs/monthClean/timepoints", r -> {
            JSONObject o = InnerApi.bySupplier(db, r.params.getString("supplierWorkId"));
            return points(db, o.getString("servicerId"), o, r.params.getString("workDate"), minutes(r.params.getString("workDurationId")));
        });
        b.on("innerCleanApi/zrs/monthClean/reschedule", r -> {
            JSONObject o = InnerApi.bySupplier(db, r.params.getString("supplierWorkId"));
            String plan = r.params.getString("appointDate");
            int m = minutes(r.params.getString("workDurationId"));
            if (o.getIntValue("serviceState") > InnerApi.WAIT_VISIT || plan == null || plan.length() < 16) {
                throw new Backend.Fail("500", o.getIntValue("serviceState") > InnerApi.WAIT_VISIT ? "订单状态已变化" : "参数错误");
            }
            for (Object p : points(db, o.getString("servicerId"), o, plan.substring(0, 10), m)) {
                if (plan.equals(((JSONObject) p).getString("datePlan")) && "0".equals(((JSONObject) p).getString("flag"))) {
                    o.put("fconstruction", parse(plan));
                    o.put("expectTime", String.valueOf(m));
                    o.put("timeLimit", plan.substring(11) + "-" + new java.text.SimpleDateFormat("HH:mm").format(parse(plan) + m * 60000L));
                    if (r.params.getIntValue("doReceive") == 1 && o.getIntValue("serviceState") == InnerApi.WAIT_ACCEPT) {
                        o.put("serviceState", InnerApi.WAIT_VISIT); // accepted with its time, as fastReceive does
                        o.put("confirmStatus", 1);
                    }
                    return "success";
                }
            }
            throw new Backend.Fail("500", "该时间不可预约");
        });
        b.on("innerCleanApi/zrs/internalClean/adviseTime", r -> {
            for (String date : dates()) {
                for (Object p : points(db, r.params.getString("uid"), null, date, MINUTES[0])) {
                    if ("0".equals(((JSONObject) p).getString("flag"))) {
                        return String.valueOf(parse(((JSONObject) p).getString("datePlan")));
                    }
                }
            }
            throw new Backend.Fail("500", "暂无推荐时间");
        });
        // mites removal goods
        b.on("innerCleanApi/zrs/generalClean/findAcarusKillingGoods", r -> {
            JSONObject g = db.getJSONObject("acarusGoods").getJSONObject(r.params.getString("cleanId"));
            if (g == null) {
                throw new Backend.Fail("500", "没有可选的除螨产品");
            }
            return g;
        });
        b.on("innerCleanApi/zrs/generalClean/checkPrice", r -> {
            String cleanId = r.params.getString("cleanId");
            JSONObject g = db.getJSONObject("acarusGoods").getJSONObject(cleanId);
            if (g == null) {
                throw new Backend.Fail("500", "订单不存在");
            }
            double total = 0;
            for (Object x : r.params.getJSONArray("goodsItems")) {
                JSONObject item = (JSONObject) x;
                JSONObject goods = findGoods(g, item.getString("goodsCode"));
                if (goods == null || goods.getDoubleValue("price") != item.getDoubleValue("unitPrice")) {
                    throw new Backend.Fail("500", "商品价格已变化");
                }
                total += item.getDoubleValue("count") * goods.getDoubleValue("price");
            }
            if (Math.abs(total - r.params.getDoubleValue("totalPrice")) > 0.001 && !(total < 200 && r.params.getDoubleValue("totalPrice") == 200)) {
                throw new Backend.Fail("500", "报价与商品金额不符");
            }
            db.getJSONObject("acarusQuotes").put(cleanId, new JSONObject().fluentPut("goodsItems", r.params.getJSONArray("goodsItems"))
                    .fluentPut("totalPrice", r.params.getDoubleValue("totalPrice")).fluentPut("orderPrice", r.params.getDoubleValue("orderPrice"))
                    .fluentPut("servPmId", r.params.getString("servPmId")));
            return null;
        });
    }

    static JSONObject order(JSONObject db, String code) throws Backend.Fail {
        JSONObject o = code == null ? null : db.getJSONObject("outerOrders").getJSONObject(code);
        if (o == null) {
            throw new Backend.Fail("500", "订单不存在");
        }
        return o;
    }

    static JSONObject inStatus(JSONObject o, int status) throws Backend.Fail {
        if (o.getIntValue("orderStatus") != status) {
            throw new Backend.Fail("500", "订单状态已变化");
        }
        return o;
    }

    static JSONObject detail(JSONObject db, JSONObject o) {
        JSONObject d = new JSONObject();
        for (String k : new String[] {"orderCode", "userOrderCode", "productName", "productCode", "planStartTime", "orderAddress",
            "orderAddressLat", "orderAddressLon", "userMessage", "serviceContentName", "orderStatus", "isPay", "isEval",
            "connectPhone", "userCode", "supplierSignContent", "signInTime", "finishTime", "transactionMinute", "isDairyClean"}) {
            d.put(k, o.get(k));
        }
        long end = o.getLongValue("signInTime") + (long) (o.getDoubleValue("transactionMinute") * HOUR);
        d.put("distanceStartTime", o.getIntValue("orderStatus") == 25 ? Math.max(0, end - System.currentTimeMillis()) : 0);
        return d;
    }

    static JSONArray items(JSONObject db, JSONObject o) {
        JSONArray out = new JSONArray();
        for (Object x : o.getJSONArray("items")) {
            JSONObject it = (JSONObject) x;
            JSONObject c = db.getJSONObject("outerItems").getJSONObject(it.getString("serviceItemCode"));
            out.add(new JSONObject().fluentPut("serviceItemCode", it.getString("serviceItemCode"))
                    .fluentPut("serviceItemName", c.getString("serviceItemName")).fluentPut("serviceItemNum", it.getLongValue("serviceItemNum"))
                    .fluentPut("serviceItemType", c.getIntValue("serviceItemType")).fluentPut("unitPrice", c.getLongValue("serviceItemPrice"))
                    .fluentPut("serviceItemAmount", c.getLongValue("serviceItemPrice") * it.getLongValue("serviceItemNum")));
        }
        return out;
    }

    /** Price of the order's items (or of the given items, without keeping them). */
    static JSONObject payInfo(JSONObject db, JSONObject o, JSONArray items) {
        long all = 0;
        for (Object x : items != null ? items : o.getJSONArray("items")) {
            JSONObject it = (JSONObject) x;
            all += db.getJSONObject("outerItems").getJSONObject(it.getString("serviceItemCode")).getLongValue("serviceItemPrice")
                    * it.getLongValue("serviceItemNum");
        }
        long coupon = o.getLongValue("couponAmount");
        long modify = o.getLongValue("modifyAmount");
        return new JSONObject().fluentPut("orderCode", o.getString("orderCode")).fluentPut("allAmount", all)
                .fluentPut("couponAmount", coupon).fluentPut("modifyAmount", modify)
                .fluentPut("actualAllAmount", Math.max(0, all + modify - coupon)).fluentPut("paidAmount", o.getLongValue("paidAmount"))
                .fluentPut("paymentDoc", o.getString("paymentDoc")).fluentPut("click", o.getIntValue("click"));
    }

    static JSONArray checkItems(JSONObject db, JSONArray items) throws Backend.Fail {
        if (items == null || items.isEmpty()) {
            throw new Backend.Fail("500", "保洁必须包含一个服务项");
        }
        JSONArray out = new JSONArray();
        for (Object x : items) {
            JSONObject it = (JSONObject) x;
            if (!db.getJSONObject("outerItems").containsKey(it.getString("serviceItemCode")) || it.getLongValue("serviceItemNum") <= 0) {
                throw new Backend.Fail("500", "服务项错误");
            }
            out.add(new JSONObject().fluentPut("serviceItemCode", it.getString("serviceItemCode"))
                    .fluentPut("serviceItemNum", it.getLongValue("serviceItemNum")));
        }
        return out;
    }

    /** Catalogue groups of a product; for an order (daily plan) its items are marked isExit 1. */
    static JSONArray catalogue(JSONObject db, String productCode, JSONObject order) throws Backend.Fail {
        JSONArray groups = db.getJSONObject("outerCatalogue").getJSONArray(productCode);
        if (groups == null) {
            throw new Backend.Fail("500", "没有可选的服务项");
        }
        JSONArray out = new JSONArray();
        for (Object g : groups) {
            JSONObject group = (JSONObject) ((JSONObject) g).clone();
            JSONArray list = new JSONArray();
            for (Object code : group.getJSONArray("itemCodes")) {
                JSONObject item = (JSONObject) db.getJSONObject("outerItems").getJSONObject((String) code).clone();
                item.put("serviceItemCode", code);
                long qty = 0;
                if (order != null) {
                    for (Object x : order.getJSONArray("items")) {
                        if (code.equals(((JSONObject) x).getString("serviceItemCode"))) {
                            qty = ((JSONObject) x).getLongValue("serviceItemNum");
                        }
                    }
                    item.put("isExit", qty > 0 ? 1 : 0);
                }
                item.put("itemQuantity", qty);
                list.add(item);
            }
            group.remove("itemCodes");
            group.put("serviceItemList", list);
            out.add(group);
        }
        return out;
    }

    static String takenBy(JSONObject db, String plan, String except) {
        long t = parse(plan);
        for (Object v : db.getJSONObject("outerOrders").values()) {
            JSONObject o = (JSONObject) v;
            if (!o.getString("orderCode").equals(except) && o.getLongValue("planStartTime") == t && o.getIntValue("orderStatus") <= 25) {
                return o.getString("orderCode");
            }
        }
        return null;
    }

    static JSONObject findTag(JSONArray tags, String code) {
        for (Object t : tags) {
            if (code.equals(((JSONObject) t).getString("tagCode"))) {
                return (JSONObject) t;
            }
        }
        return null;
    }

    static JSONObject findGoods(JSONObject g, String id) {
        for (String k : new String[] {"mAreaGoodsVOs", "nAreaGoodsVOs"}) {
            for (Object x : g.getJSONArray(k)) {
                if (((JSONObject) x).getString("goodsId").equals(id)) {
                    return (JSONObject) x;
                }
            }
        }
        return null;
    }

    static JSONObject dateRow(String date, String planned) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(parse(date + " 00:00"));
        return new JSONObject().fluentPut("date", date).fluentPut("week", "周" + "日一二三四五六".charAt(c.get(java.util.Calendar.DAY_OF_WEEK) - 1))
                .fluentPut("suggest", date.equals(planned) ? 1 : 0);
    }

    /** The days an inner order can be arranged on: the coming week, from tomorrow. */
    static java.util.List<String> dates() {
        java.util.List<String> out = new java.util.ArrayList<>();
        java.util.Calendar c = java.util.Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            c.add(java.util.Calendar.DATE, 1);
            out.add(day(c.getTimeInMillis()));
        }
        return out;
    }

    static int minutes(String workDurationId) throws Backend.Fail {
        for (int m : MINUTES) {
            if (String.valueOf(m).equals(workDurationId)) {
                return m;
            }
        }
        throw new Backend.Fail("500", "服务时长无效");
    }

    /** A day's time points for a servicer: taken ("已约") where the visit would overlap another of their accepted orders. */
    static JSONArray points(JSONObject db, String uid, JSONObject self, String date, int minutes) throws Backend.Fail {
        if (!dates().contains(date)) {
            throw new Backend.Fail("500", "没有可选的时间");
        }
        JSONArray out = new JSONArray();
        for (String point : POINTS) {
            long start = parse(date + " " + point);
            boolean busy = false;
            for (Object v : db.getJSONArray("innerOrders")) {
                JSONObject o = (JSONObject) v;
                long at = o.getLongValue("fconstruction");
                busy |= o != self && uid != null && uid.equals(o.getString("servicerId")) && o.getIntValue("serviceState") >= InnerApi.WAIT_VISIT
                        && o.getIntValue("serviceState") < InnerApi.FINISHED && at < start + minutes * 60000L && start < at + o.getLongValue("expectTime") * 60000L;
            }
            out.add(new JSONObject().fluentPut("timePoint", point).fluentPut("flag", busy ? "1" : "0")
                    .fluentPut("dataLab", busy ? "已约" : null).fluentPut("datePlan", date + " " + point));
        }
        return out;
    }

    static String day(long ms) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(ms));
    }

    static long parse(String plan) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").parse(plan).getTime();
        } catch (java.text.ParseException e) {
            return -1;
        }
    }
}
