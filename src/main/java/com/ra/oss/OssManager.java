package com.ra.oss;

import android.content.Context;

import com.ra.app.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * The app's object storage for pictures (faces, order and renovation pictures). Stand-in for the
 * cloud bucket: an object is kept under its key in the app's files ("oss" folder) and its address
 * is that file's URL. Each call works on a background thread and reports to the listener set on it.
 */
public class OssManager {
    private static final OssManager INSTANCE = new OssManager();

    public interface OnUploadListener {
        void onProgres(long currentSize, long totalSize);

        void onSuccess(String url);

        void onFailure(String error);
    }

    public interface OnDeleteObjectListener {
        void onSuccess();

        void onFailure(String error);
    }

    /** One call's result, handed to the listener once both are known. */
    public static class Task {
        private OnUploadListener uploadListener;
        private OnDeleteObjectListener deleteListener;
        private String url;
        private String error;
        private boolean done;

        public synchronized Task setOnUploadListener(OnUploadListener listener) {
            uploadListener = listener;
            report();
            return this;
        }

        public synchronized Task setOnDeleteObjectListener(OnDeleteObjectListener listener) {
            deleteListener = listener;
            report();
            return this;
        }

        synchronized void finish(String url, String error) {
            this.url = url;
            this.error = error;
            done = true;
            report();
        }

        private void report() {
            if (!done) {
                return;
            }
            if (uploadListener != null) {
                OnUploadListener l = uploadListener;
                uploadListener = null;
                if (error == null) {
                    l.onProgres(1, 1);
                    l.onSuccess(url);
                } else {
                    l.onFailure(error);
                }
            }
            if (deleteListener != null) {
                OnDeleteObjectListener l = deleteListener;
                deleteListener = null;
                if (error == null) {
                    l.onSuccess();
                } else {
                    l.onFailure(error);
                }
            }
        }
    }

    public static OssManager getInstance() {
        return INSTANCE;
    }

    private static File bucket() {
        File dir = new File(App.applicationContext.getFilesDir(), "oss");
        dir.mkdirs();
        return dir;
    }

    /** Stores the file at {@code path} under {@code key}; the listener gets the object's address. */
    public Task asyncMultipartUpload(final String key, final String path) {
        final Task task = new Task();
        new Thread() {
            @Override
            public void run() {
                try {
                    task.finish(put(key, path), null);
                } catch (Exception e) {
                    task.finish(null, "上传失败");
                }
            }
        }.start();
        return task;
    }

    /** Stores each file under its own name; the listener gets their addresses joined by commas. */
    public Task ossUpload(Context context, final List<String> paths) {
        final Task task = new Task();
        new Thread() {
            @Override
            public void run() {
                try {
                    StringBuilder urls = new StringBuilder();
                    for (String path : paths) {
                        String key = System.currentTimeMillis() + "_" + new File(path).getName();
                        urls.append(urls.length() == 0 ? "" : ",").append(put(key, path));
                    }
                    task.finish(urls.toString(), null);
                } catch (Exception e) {
                    task.finish(null, "上传失败");
                }
            }
        }.start();
        return task;
    }

    public Task deleteObject(final String key) {
        final Task task = new Task();
        new Thread() {
            @Override
            public void run() {
                File object = new File(bucket(), String.valueOf(key));
                task.finish(null, object.delete() ? null : "no such object");
            }
        }.start();
        return task;
    }

    private static String put(String key, String path) throws Exception {
        File object = new File(bucket(), key);
        try (InputStream in = new FileInputStream(path); OutputStream out = new FileOutputStream(object)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        return object.toURI().toString();
    }
}
