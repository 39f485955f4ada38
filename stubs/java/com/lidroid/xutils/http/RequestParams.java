package com.lidroid.xutils.http;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/**
 * Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: the body parameters of a request.
 */
public class RequestParams {

    private final List<String[]> bodyParams = new ArrayList<String[]>();

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new String[]{name, value});
    }

    public FormBody toFormBody() {
        FormBody.Builder builder = new FormBody.Builder();
        for (String[] p : bodyParams) {
            builder.add(p[0], p[1] == null ? "" : p[1]);
        }
        return builder.build();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (String[] p : bodyParams) {
            sb.append(p[0]).append('=').append(p[1]).append('&');
        }
        return sb.toString();
    }
}
