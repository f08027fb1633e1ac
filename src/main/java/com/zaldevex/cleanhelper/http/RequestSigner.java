/*
 * Turns business parameters into the form fields of a signed request. It stamps the map with the
 * current time, serialises it with fastjson, passes the JSON through Md5Util.md5 for the signature
 * and DesUtil.encrypt for the content, and adds the version. With null parameters only the version
 * field is produced.
 */
package com.zaldevex.cleanhelper.http;

import com.alibaba.fastjson.JSON;
import com.zaldevex.cleanhelper.util.DesUtil;
import com.zaldevex.cleanhelper.util.LogUtils;
import com.zaldevex.cleanhelper.util.Md5Util;

import java.util.HashMap;
import java.util.Map;

public class RequestSigner {

    public static HashMap<String, String> sign(int version, Map<String, Object> bizParam) {
        HashMap<String, String> postParam;
        if (bizParam != null) {
            // The caller's map is changed in place and must accept put; the timestamp therefore
            // goes into both the signature and the encrypted content.
            bizParam.put("timestamp", String.valueOf(System.currentTimeMillis()));
            String bizParamStr = JSON.toJSONString(bizParam);
             LogUtils.log("CleanHelperUtils",": 加密前的请求报文:" + bizParamStr);
            // The signature and the encrypted content come from the same JSON string, so they
            // describe the same timestamped parameters.
            String sign = Md5Util.md5(bizParamStr, "UTF-8");
            String encrypt = DesUtil.encrypt(bizParamStr);
            postParam = RequestSigner.buildParams(version, sign, encrypt);
        }else {
            postParam = RequestSigner.buildParams(version, null, null);
        }
        return postParam;
    }

    /**
     * Null sign or content values are left out, so a null bizParam yields a map holding only "v".
     */
    private static HashMap<String, String> buildParams(int version, String sign, String content) {
        HashMap<String, String> params = new HashMap<>();
        try {
            params.put("v", String.valueOf(version));
            if (sign != null) {
                params.put("hPtJ39Xs", sign);
            }
            if (content != null) {
                params.put("2y5QfvAy", content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }
}
