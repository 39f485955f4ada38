package com.lidroid.xutils.http;

/**
 * Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: the reply's body.
 */
public class ResponseInfo<T> {
    public T result;
}
