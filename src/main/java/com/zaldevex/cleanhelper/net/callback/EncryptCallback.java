/*
 * Adds a decrypt step for encrypted response bodies. It logs the body before and after DesUtil
 * decryption.
 */
package com.zaldevex.cleanhelper.net.callback;

import com.zaldevex.cleanhelper.http.ApiException;
import com.zaldevex.cleanhelper.util.DesUtil;
import com.zaldevex.cleanhelper.util.LogUtils;

abstract class EncryptCallback<T> extends BaseCallback<T> {


    final String decrypt(String string) throws Exception {
        LogUtils.debug("EncryptCallback", "EncryptCallback=====解密前的响应报文=====>" + string);
        try {
            // A NumberFormatException from decryption becomes an ApiException. Any other exception
            // propagates unchanged.
            string = DesUtil.decrypt(string);
        } catch (NumberFormatException e) {
            throw new ApiException("解析数据异常");
        }
        LogUtils.debug("EncryptCallback", "EncryptCallback=====解密后的响应报文=====>" + string);
        return string;
    }
}
