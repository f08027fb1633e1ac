/*
 * Posts the given bytes as a JPEG form part to the configured upload URL on a shared client and
 * returns the response body as text. It returns null when the call throws, the status is not 2xx
 * or there is no body. The call blocks the calling thread for up to the client's timeouts.
 */
package com.zaldevex.cleanhelper.api;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Synchronous image upload to UrlConfig.uploadUrl (multipart part "file"); call it off the main
 * thread. Returns the reply text ({"data":["url"]}), null on failure.
 */
public class FileUtils {
    /**
     * One client serves every upload, so its connection pool and its 15-second connect, write and
     * read limits apply to all of them.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    public static String upload(byte[] data, String fileName) {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", fileName, RequestBody.create(MediaType.parse("image/jpeg"), data))
                .build();
        Request request = new Request.Builder().url(UrlConfig.uploadUrl).post(body).build();
        // try-with-resources closes the response and its body on every path, including the early
        // null return.
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            return response.body().string();
        } catch (Exception e) {
            // Network and I/O errors are only printed here, and callers see just null.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Delegates to upload without change.
     */
    public static String uploadFile(byte[] data, String fileName) {
        return upload(data, fileName);
    }
}
