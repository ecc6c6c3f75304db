package com.ra.util;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Downloads a newer app package, then tells the main screen (broadcast DOWNLOADFILE, extra "updateFile"). */
public class DowLoadUtil {
    public static void updatedown(final Context context, final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File dir = new File(context.getExternalFilesDir(null), "apk");
                dir.mkdirs();
                File file = new File(dir, "update.apk");
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
                     InputStream in = response.body().byteStream();
                     OutputStream out = new FileOutputStream(file)) {
                    if (!response.isSuccessful()) {
                        return;
                    }
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                } catch (IOException | RuntimeException e) {
                    return;
                }
                context.sendBroadcast(new Intent("DOWNLOADFILE").putExtra("updateFile", file.getAbsolutePath()));
            }
        }).start();
    }
}
