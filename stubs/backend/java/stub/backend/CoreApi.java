// Stand-in backend endpoints of the core area: login, server time, the latest app version, position
// reports and the image info posted after an upload. State in db: "users", "latestVersion" (seed),
// "positions", "orderImages".
package stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class CoreApi {

    private CoreApi() {
    }

    public static void register(final Backend b) {
        b.on("innerCleanApi/zrs/passport/login", r -> login(b, r.params));
        b.on("innerCleanApi/zrs/commons/sysTime", r -> {
            JSONObject data = new JSONObject();
            data.put("serverTime", Backend.now(b.db));
            return data;
        });
        b.on("innerCleanApi/zrs/commons/latestVersion", r -> {
            JSONObject data = (JSONObject) b.db.getJSONObject("latestVersion").clone();
            data.put("downloadUrl", b.baseUrl() + data.getString("downloadUrl"));
            return data;
        });
        b.on("innerCleanApi/zrs/commons/savePosition", r -> {
            String order = r.params.getString("orderLogicCode");
            if (order == null || order.isEmpty()) {
                throw new Backend.Fail("1", "订单编号不能为空");
            }
            JSONObject report = new JSONObject(true);
            report.put("employeeId", r.params.getString("employeeId"));
            report.put("lon", r.params.getDouble("lon"));
            report.put("lat", r.params.getDouble("lat"));
            report.put("node", r.params.getString("node"));
            report.put("time", System.currentTimeMillis());
            listIn(b.db, "positions", order).add(report);
            return null;
        });
        for (String path : new String[]{"innerCleanApi/zrs/generalclean/servicerOrder/uploadImg",
                "innerCleanApi/zrs/CleanWork/attachUpload", "innerCleanApi/zrs/commons/signImage",
                "innerCleanApi/zrs/monthClean/areaImage"}) {
            b.on(path, r -> imageInfo(b, r));
        }
    }

    private static Object login(Backend b, JSONObject params) throws Backend.Fail {
        String account = params.getString("account");
        String pwd = params.getString("pwd");
        JSONArray users = b.db.getJSONArray("users");
        for (int i = 0; users != null && i < users.size(); i++) {
            JSONObject user = users.getJSONObject(i);
            if (account != null && account.equals(user.getString("account"))) {
                if (pwd == null || !pwd.equalsIgnoreCase(md5(user.getString("password")))) {
                    throw new Backend.Fail("500130002", "密码错误，请重新输入");
                }
                JSONObject data = new JSONObject(true);
                for (String key : new String[]{"uid", "name", "provider", "proName", "providerPhone", "zrPhone",
                        "headPic", "userPhone", "cityCode"}) {
                    data.put(key, user.get(key));
                }
                return data;
            }
        }
        throw new Backend.Fail("500130001", "该账号不存在");
    }

    /** Image info after an upload: kept per order or bill with the path it came to (the kind of picture). */
    private static Object imageInfo(Backend b, Backend.Request r) throws Backend.Fail {
        String url = r.params.getString("imageUrl");
        String order = r.params.getString("orderCode");
        if (order == null) { // inner uploads carry the bill id instead
            order = r.params.getString(r.params.containsKey("bjSpkBillId") ? "bjSpkBillId" : "billId");
        }
        if (url == null || url.isEmpty()) {
            throw new Backend.Fail("1", "图片地址不能为空");
        }
        JSONObject info = new JSONObject(true);
        info.put("path", r.path);
        for (String key : new String[]{"uid", "itemType", "billId", "bjSpkBillId", "imageUrl"}) {
            info.put(key, r.params.get(key));
        }
        listIn(b.db, "orderImages", order == null ? "" : order).add(info);
        return null;
    }

    static JSONArray listIn(JSONObject db, String table, String key) {
        JSONObject byKey = db.getJSONObject(table);
        if (byKey == null) {
            byKey = new JSONObject(true);
            db.put(table, byKey);
        }
        JSONArray list = byKey.getJSONArray(key);
        if (list == null) {
            list = new JSONArray();
            byKey.put(key, list);
        }
        return list;
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) {
                sb.append(String.format("%02x", x & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
