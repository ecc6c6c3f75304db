// Stand-in for xUtils' RequestParams (not served here): the form fields and files of a request.
package com.lidroid.xutils.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {
    /** One form part: a text value, or a file with its content type. */
    public static final class Part {
        public final String name;
        public final String value;
        public final File file;
        public final String mimeType;

        Part(String name, String value, File file, String mimeType) {
            this.name = name;
            this.value = value;
            this.file = file;
            this.mimeType = mimeType;
        }
    }

    private final List<Part> bodyParams = new ArrayList<>();
    private final List<Part> queryParams = new ArrayList<>();

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new Part(name, value, null, null));
    }

    public void addBodyParameter(String name, File file) {
        addBodyParameter(name, file, "application/octet-stream");
    }

    public void addBodyParameter(String name, File file, String mimeType) {
        bodyParams.add(new Part(name, null, file, mimeType));
    }

    public void addQueryStringParameter(String name, String value) {
        queryParams.add(new Part(name, value, null, null));
    }

    public List<Part> getBodyParams() {
        return bodyParams;
    }

    public List<Part> getQueryStringParams() {
        return queryParams;
    }
}
