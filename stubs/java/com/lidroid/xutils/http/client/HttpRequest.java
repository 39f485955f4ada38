package com.lidroid.xutils.http.client;

/**
 * Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: the request methods the app uses.
 */
public class HttpRequest {

    public static enum HttpMethod {
        POST
    }
}
