/*
 * Uploads local files as one multipart form POST through a single shared OkHttp client.
 * uploadFiles adds each existing regular file as a part named "file" with type image/jpeg,
 * enqueues the request and forwards the outcome to the caller's UploadCallback.
 */
package com.zaldevex.cleanhelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUploader {
    private static OkHttpClient httpClient;

    static {
        // Built once when the class loads and shared by every upload; connect, write and read each
        // give up after 15 seconds.
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15,TimeUnit.SECONDS)
                .readTimeout(15,TimeUnit.SECONDS)
                .build();
    }

    /**
     * onError receives transport failures; onSuccess receives any HTTP response, including error
     * statuses, so the callback must check the status and close the body.
     */
    public interface UploadCallback {
        public void onError(IOException e);

        public void onSuccess(Response response);
    }

    public static void uploadFiles(String url, List<String> filePaths, final UploadCallback callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        for (String path : filePaths) {
            File file = new File(path);
            // Paths that don't exist or name a directory are skipped without notice; at least one
            // part must remain, since OkHttp's multipart builder rejects an empty body.
            if (!file.exists() || file.isDirectory()) continue;
            byte[] bytes = readFileBytes(file);
            builder.addFormDataPart(
                    "file",
                    file.getName(),
                    RequestBody.create(MediaType.parse("image/jpeg"), bytes)
            );
        }

        RequestBody requestBody = builder.build();
        Request request = new Request.Builder().url(url).post(requestBody).build();
        // enqueue returns at once and runs the callbacks on OkHttp's background threads.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                callback.onSuccess(response);
            }
        });

    }

    private static byte[] readFileBytes(File file) {
        // The buffer is sized from file.length() cast to int; on a read error the exception is
        // printed and the array comes back with its unread bytes left at zero.
        byte[] bytes = new byte[(int) file.length()];
        try {
            FileInputStream inputStream = new FileInputStream(file);
            inputStream.read(bytes);
            inputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytes;
    }

}
