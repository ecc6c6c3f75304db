package com.fendetia.facesdk.net.framework.entity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.UUID;

/** A multipart/form-data body: text fields and files, in the order they were added. */
public class MultipartEntity {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private final String mBoundary = "----SuperID" + UUID.randomUUID().toString().replace("-", "");
    private final ByteArrayOutputStream mOut = new ByteArrayOutputStream();

    public String getContentType() {
        return "multipart/form-data; boundary=" + mBoundary;
    }

    public void addStringPart(String name, String value) {
        writePartHeader("Content-Disposition: form-data; name=\"" + name + "\"\r\n"
                + "Content-Type: text/plain; charset=UTF-8\r\n");
        write(value.getBytes(UTF8));
        write("\r\n".getBytes(UTF8));
    }

    /** Adds each file under its key; a file that cannot be read is left out. */
    public void addFilePart(Map<String, File> files) {
        for (Map.Entry<String, File> e : files.entrySet()) {
            File file = e.getValue();
            byte[] data;
            try {
                data = readAll(file);
            } catch (IOException ex) {
                continue;
            }
            writePartHeader("Content-Disposition: form-data; name=\"" + e.getKey()
                    + "\"; filename=\"" + file.getName() + "\"\r\n"
                    + "Content-Type: application/octet-stream\r\n");
            write(data);
            write("\r\n".getBytes(UTF8));
        }
    }

    public void writeTo(OutputStream out) throws IOException {
        mOut.writeTo(out);
        out.write(("--" + mBoundary + "--\r\n").getBytes(UTF8));
    }

    private void writePartHeader(String headers) {
        write(("--" + mBoundary + "\r\n" + headers + "\r\n").getBytes(UTF8));
    }

    private void write(byte[] bytes) {
        mOut.write(bytes, 0, bytes.length);
    }

    private static byte[] readAll(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
