// Stand-in endpoints of the personal area: income, real-name verification (apply, liveness check,
// result), sign-up, weekly/monthly reports and value-card sales (totals, city ranking, list).
// Every answer is computed from db; state changes are written back to db.
package stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class PersonalApi {

    static final String P = "innerCleanApi/zrs/";
    /** Where the liveness check result goes; handed out with a leading '/' as the service does. */
    static final String FACE_CHECK = P + "user/faceVerify";
    /** Multipart address for the liveness payload (the framework stores the parts and answers {data:{name:url}}). */
    static final String FACE_UPLOAD = "liveness/upload";

    private PersonalApi() {
    }

    public static void register(final Backend b) {
        stampTimes(b.db.getJSONArray("personalWork"));
        stampTimes(b.db.getJSONArray("personalCards"));

        b.on(P + "income/sum", r -> {
            long fen = 0;
            for (JSONObject row : rows(b.db, "personalIncome")) {
                if (row.getString("uid").equals(r.params.getString("uid"))) {
                    fen += row.getLongValue("amount");
                }
            }
            return yuan(fen);
        });

        b.on(P + "user/findNameAndCard", r -> {
            JSONObject info = verification(b, r.params.getString("userId"));
            return info.clone();
        });

        b.on(P + "user/authenticationApply", r -> {
            String userId = r.params.getString("userId");
            JSONObject info = verification(b, userId);
            if (!info.getString("trueName").equals(r.params.getString("trueName"))
                    || !info.getString("idCard").equals(r.params.getString("idCard"))) {
                throw new Backend.Fail("500", "姓名或身份证号不一致");
            }
            if (info.getIntValue("authenticationStatus") == 1) {
                throw new Backend.Fail("500", "已完成实名认证");
            }
            JSONObject orders = b.db.getJSONObject("personalAuthOrders");
            String orderCode = "RA" + (orders.size() + 1001);
            JSONObject order = new JSONObject(true);
            order.put("userId", userId);
            order.put("trueName", info.getString("trueName"));
            order.put("idCard", info.getString("idCard"));
            order.put("bizToken", UUID.randomUUID().toString());
            orders.put(orderCode, order);
            JSONObject data = new JSONObject(true);
            data.put("bizToken", order.getString("bizToken"));
            data.put("inter", "/" + FACE_CHECK);
            data.put("orderCode", orderCode);
            JSONObject extra = new JSONObject(true);
            extra.put("bizType", "realName");
            data.put("params", extra.toJSONString());
            data.put("uploadFileUrl", b.baseUrl() + FACE_UPLOAD);
            return data;
        });

        // The liveness check: the payload must have arrived through the upload, the caller must be
        // the order's user, and the id card must be on record under that name.
        b.on(FACE_CHECK, r -> {
            JSONObject order = order(b, r.params.getString("orderCode"));
            String result = "success";
            String error = null;
            String url = null;
            JSONArray heads = JSON.parseArray(r.params.getString("heads"));
            for (int i = 0; heads != null && i < heads.size(); i++) {
                if ("1".equals(heads.getJSONObject(i).getString("type"))) {
                    url = heads.getJSONObject(i).getString("url");
                }
            }
            byte[] payload = b.storedFile(url);
            if (!order.getString("userId").equals(r.params.getString("uid"))) {
                result = "fail";
                error = "认证用户不一致";
            } else if (payload == null || payload.length == 0) {
                result = "fail";
                error = "未收到刷脸数据";
            } else if (!order.getString("trueName").equals(b.db.getJSONObject("personalIdentities")
                    .getString(order.getString("idCard")))) {
                result = "fail";
                error = "身份信息核验未通过";
            }
            order.put("result", result);
            JSONObject data = new JSONObject(true);
            data.put("result", result);
            data.put("errorMessage", error);
            return data;
        });

        b.on(P + "user/updateTrueNameAuthentication", r -> {
            JSONObject order = order(b, r.params.getString("orderCode"));
            String userId = r.params.getString("userId");
            if (!order.getString("userId").equals(userId)) {
                throw new Backend.Fail("500", "认证单与用户不符");
            }
            int status = r.params.getIntValue("authenticationStatus");
            if (status == 1 && !"success".equals(order.getString("result"))) {
                throw new Backend.Fail("500", "刷脸认证未通过");
            }
            verification(b, userId).put("authenticationStatus", status);
            order.put("authenticationStatus", status);
            return null;
        });

        b.on(P + "user/apply", r -> {
            String mobile = r.params.getString("mobile");
            for (JSONObject row : rows(b.db, "personalApplications")) {
                if (row.getString("mobile").equals(mobile)) {
                    throw new Backend.Fail("500", "该手机号已报名");
                }
            }
            JSONObject row = new JSONObject(true);
            for (String key : new String[]{"name", "age", "workstart", "mobile"}) {
                row.put(key, r.params.getString(key));
            }
            b.db.getJSONArray("personalApplications").add(row);
            return null;
        });

        b.on(P + "statistics/weeklyReport", r -> {
            Calendar week = dayStart(System.currentTimeMillis());
            week.add(Calendar.DAY_OF_MONTH, -((week.get(Calendar.DAY_OF_WEEK) + 5) % 7)); // back to Monday
            long thisStart = week.getTimeInMillis();
            week.add(Calendar.WEEK_OF_YEAR, 1);
            long thisEnd = week.getTimeInMillis();
            week.add(Calendar.WEEK_OF_YEAR, -2);
            return report(b, r.params.getString("uid"), "Week", "Praise", week.getTimeInMillis(), thisStart, thisEnd);
        });

        b.on(P + "statistics/monthlyReport", r -> {
            Calendar month = dayStart(System.currentTimeMillis());
            month.set(Calendar.DAY_OF_MONTH, 1);
            long thisStart = month.getTimeInMillis();
            month.add(Calendar.MONTH, 1);
            long thisEnd = month.getTimeInMillis();
            month.add(Calendar.MONTH, -2);
            return report(b, r.params.getString("uid"), "Month", "SatisfactionRate", month.getTimeInMillis(), thisStart, thisEnd);
        });

        b.on(P + "valuecard/count", r -> {
            long[] sums = new long[8];
            for (JSONObject card : cards(b, r.params, r.params.getString("phone"))) {
                int slot = (card.getIntValue("cardType") == 1 ? 4 : 0) + ("5".equals(card.getString("cardState")) ? 2 : 0);
                sums[slot]++;
                sums[slot + 1] += card.getLongValue("cardAmount");
            }
            JSONObject data = new JSONObject(true);
            data.put("totalSaleCount", sums[0]);
            data.put("totalSaleAmount", sums[1]);
            data.put("totalDisableCount", sums[2]);
            data.put("totalDisableAmount", sums[3]);
            data.put("totalCyclePurchaseCount", sums[4]);
            data.put("totalCyclePurchaseAmount", sums[5]);
            data.put("totalCycleRefundCount", sums[6]);
            data.put("totalCycleRefundAmount", sums[7]);
            return data;
        });

        b.on(P + "valuecard/rank", r -> {
            String city = r.params.getString("cityCode");
            Map<String, JSONObject> common = new LinkedHashMap<>();
            Map<String, JSONObject> cycle = new LinkedHashMap<>();
            for (JSONObject card : cards(b, r.params, null)) {
                JSONObject seller = seller(b, card.getString("sellerPhone"));
                if (seller == null || !seller.getString("cityCode").equals(city) || "5".equals(card.getString("cardState"))) {
                    continue;
                }
                Map<String, JSONObject> board = card.getIntValue("cardType") == 1 ? cycle : common;
                JSONObject row = board.get(seller.getString("phone"));
                if (row == null) {
                    row = new JSONObject(true);
                    row.put("employeePhone", seller.getString("phone"));
                    row.put("employeeName", seller.getString("name"));
                    row.put("supplierName", seller.getString("supplier"));
                    row.put("employeePhoto", seller.getString("photo"));
                    row.put("saleCount", 0L);
                    row.put("saleAmount", 0L);
                    board.put(seller.getString("phone"), row);
                }
                row.put("saleCount", row.getLongValue("saleCount") + 1);
                row.put("saleAmount", row.getLongValue("saleAmount") + card.getLongValue("cardAmount"));
            }
            JSONObject data = new JSONObject(true);
            data.put("list", ranked(common));
            data.put("cycleList", ranked(cycle));
            return data;
        });

        // cardType 1 asks for the exclusive (cycle) cards, 0 for the common ones: only that kind is
        // counted and paged.
        b.on(P + "valuecard/list", r -> {
            int type = r.params.getIntValue("cardType");
            int size = r.params.getIntValue("pageSize");
            int page = Math.max(1, r.params.getIntValue("pageNum"));
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject card : cards(b, r.params, r.params.getString("phone"))) {
                if (card.getIntValue("cardType") == type) {
                    found.add(card);
                }
            }
            found.sort((x, y) -> Long.compare(y.getLongValue("time"), x.getLongValue("time")));
            JSONArray pageRows = new JSONArray();
            for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
                JSONObject card = found.get(i);
                JSONObject row = new JSONObject(true);
                row.put("userMobile", card.getString("userMobile"));
                row.put("cardAmount", card.getLongValue("cardAmount"));
                row.put("cardState", card.getString("cardState"));
                row.put("createTime", format(card.getLongValue("time"), "yyyy-MM-dd HH:mm:ss"));
                pageRows.add(row);
            }
            JSONObject data = new JSONObject(true);
            data.put("total", type == 1 ? 0 : found.size());
            data.put("cycleTotal", type == 1 ? found.size() : 0);
            data.put("list", type == 1 ? new JSONArray() : pageRows);
            data.put("cycleList", type == 1 ? pageRows : new JSONArray());
            return data;
        });
    }

    // ---- state ----

    private static JSONObject verification(Backend b, String userId) throws Backend.Fail {
        JSONObject info = b.db.getJSONObject("personalVerification").getJSONObject(userId == null ? "" : userId);
        if (info == null) {
            throw new Backend.Fail("500", "未找到实名信息");
        }
        return info;
    }

    private static JSONObject order(Backend b, String orderCode) throws Backend.Fail {
        JSONObject order = b.db.getJSONObject("personalAuthOrders").getJSONObject(orderCode == null ? "" : orderCode);
        if (order == null) {
            throw new Backend.Fail("500", "认证单不存在");
        }
        return order;
    }

    private static JSONObject seller(Backend b, String phone) {
        for (JSONObject s : rows(b.db, "personalSellers")) {
            if (s.getString("phone").equals(phone)) {
                return s;
            }
        }
        return null;
    }

    /** Cards sold within the request's startTime..endTime (whole days), by one seller or all. */
    private static List<JSONObject> cards(Backend b, JSONObject params, String sellerPhone) throws Backend.Fail {
        long from = parseDay(params.getString("startTime"));
        long to = parseDay(params.getString("endTime")) + 24L * 3600 * 1000;
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject card : rows(b.db, "personalCards")) {
            long t = card.getLongValue("time");
            if (t >= from && t < to && (sellerPhone == null || sellerPhone.equals(card.getString("sellerPhone")))) {
                out.add(card);
            }
        }
        return out;
    }

    private static JSONArray ranked(Map<String, JSONObject> board) {
        List<JSONObject> rows = new ArrayList<>(board.values());
        rows.sort((x, y) -> {
            int c = Long.compare(y.getLongValue("saleAmount"), x.getLongValue("saleAmount"));
            return c != 0 ? c : Long.compare(y.getLongValue("saleCount"), x.getLongValue("saleCount"));
        });
        return new JSONArray(new ArrayList<>(rows));
    }

    /** Finished orders of the user in the last and the current period: counts and praise rates, as display text. */
    private static JSONObject report(Backend b, String uid, String period, String rateName, long lastStart, long thisStart, long thisEnd) {
        int[][] done = new int[2][2];
        int[][] praised = new int[2][2];
        for (JSONObject w : rows(b.db, "personalWork")) {
            long t = w.getLongValue("time");
            if (!w.getString("uid").equals(uid) || t < lastStart || t >= thisEnd) {
                continue;
            }
            int p = t >= thisStart ? 1 : 0;
            int k = "month".equals(w.getString("kind")) ? 0 : 1;
            done[p][k]++;
            if (w.getBooleanValue("praised")) {
                praised[p][k]++;
            }
        }
        JSONObject data = new JSONObject(true);
        String[] when = {"last", "this"};
        String[] kind = {"Month", "General"};
        for (int p = 0; p < 2; p++) {
            for (int k = 0; k < 2; k++) {
                data.put(when[p] + period + kind[k] + "Complete", String.valueOf(done[p][k]));
                data.put(when[p] + period + kind[k] + rateName,
                        done[p][k] == 0 ? "0%" : Math.round(praised[p][k] * 100.0 / done[p][k]) + "%");
            }
        }
        return data;
    }

    // ---- helpers ----

    private static List<JSONObject> rows(JSONObject db, String key) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray a = db.getJSONArray(key);
        for (int i = 0; a != null && i < a.size(); i++) {
            out.add(a.getJSONObject(i));
        }
        return out;
    }

    /** Seed rows give their time relative to the start: daysAgo (this time of day) or monthsAgo (the 15th, noon). */
    private static void stampTimes(JSONArray rows) {
        for (int i = 0; rows != null && i < rows.size(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (row.containsKey("time")) {
                continue;
            }
            Calendar c = Calendar.getInstance();
            if (row.containsKey("monthsAgo")) {
                c = dayStart(c.getTimeInMillis());
                c.set(Calendar.DAY_OF_MONTH, 15);
                c.add(Calendar.MONTH, -row.getIntValue("monthsAgo"));
                c.set(Calendar.HOUR_OF_DAY, 12);
            } else {
                c.add(Calendar.DAY_OF_MONTH, -row.getIntValue("daysAgo"));
            }
            row.put("time", c.getTimeInMillis());
        }
    }

    private static Calendar dayStart(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private static long parseDay(String day) throws Backend.Fail {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(day).getTime();
        } catch (ParseException | NullPointerException e) {
            throw new Backend.Fail("400", "日期格式错误");
        }
    }

    private static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(time);
    }

    static String yuan(long fen) {
        return BigDecimal.valueOf(fen, 2).toPlainString();
    }
}
