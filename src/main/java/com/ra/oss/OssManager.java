package com.ra.oss;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The pictures' object storage: uploads a file under a key (HTTP PUT to the bucket) and answers
 * with its address; deletes an object. Listeners are called on okhttp's thread.
 */
public class OssManager {
    /** The bucket's address; the property "elinker.oss.url" overrides it. */
    public static final String BUCKET_URL = System.getProperty("elinker.oss.url", "http://oss.example/elinker/");
    private static final OssManager INSTANCE = new OssManager();
    private final OkHttpClient client = new OkHttpClient();

    public interface OnUploadListener {
        void onProgres(long currentSize, long totalSize);

        void onSuccess(String url);

        void onFailure(String error);
    }

    public interface OnDeleteObjectListener {
        void onSuccess();

        void onFailure(String error);
    }

    /** An upload under way; its listener is given after it starts. */
    public static final class Upload {
        private OnUploadListener listener;

        public void setOnUploadListener(OnUploadListener listener) {
            this.listener = listener;
        }
    }

    /** A deletion under way; its listener is given after it starts. */
    public static final class Deletion {
        private OnDeleteObjectListener listener;

        public void setOnDeleteObjectListener(OnDeleteObjectListener listener) {
            this.listener = listener;
        }
    }

    public static OssManager getInstance() {
        return INSTANCE;
    }

    public Upload asyncMultipartUpload(String key, String filePath) {
        final Upload upload = new Upload();
        final File file = new File(filePath);
        final String url = BUCKET_URL + key;
        Request request = new Request.Builder().url(url)
                .put(RequestBody.create(MediaType.parse("image/jpeg"), file)).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (upload.listener != null) {
                    upload.listener.onFailure(String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
                if (upload.listener == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    upload.listener.onProgres(file.length(), file.length());
                    upload.listener.onSuccess(url);
                } else {
                    upload.listener.onFailure("HTTP " + response.code());
                }
            }
        });
        return upload;
    }

    /** Uploads the first of the chosen pictures under a key made of the time and its name. */
    public Upload ossUpload(Context context, List<String> paths) {
        if (paths == null || paths.isEmpty()) {
            return new Upload();
        }
        File file = new File(paths.get(0));
        return asyncMultipartUpload(System.currentTimeMillis() + "_" + file.getName(), file.getPath());
    }

    public Deletion deleteObject(String key) {
        final Deletion deletion = new Deletion();
        client.newCall(new Request.Builder().url(BUCKET_URL + key).delete().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (deletion.listener != null) {
                    deletion.listener.onFailure(String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
                if (deletion.listener != null) {
                    if (response.isSuccessful()) {
                        deletion.listener.onSuccess();
                    } else {
                        deletion.listener.onFailure("HTTP " + response.code());
                    }
                }
            }
        });
        return deletion;
    }
}
