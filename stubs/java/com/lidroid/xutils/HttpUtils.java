package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: only the
 * members the app calls. send() does the real request, a form-encoded POST of the body
 * parameters, by handing on to OkHttp, and calls back on the main thread.
 */
public class HttpUtils {

    private static final OkHttpClient client = new OkHttpClient();

    public <T> void send(HttpRequest.HttpMethod method, String url, RequestParams params,
                         final RequestCallBack<T> callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        callBack.onStart();
        // Unlike xUtils, whose send uses the given method, this stub never reads method: every
        // call is a POST of the body parameters as a form.
        Request request = new Request.Builder().url(url).post(params.toFormBody()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFailure(new HttpException(e), e.getMessage());
                    }
                });
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final ResponseInfo<T> info = new ResponseInfo<T>();
                info.result = (T) response.body().string();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (code >= 300) {
                            callBack.onFailure(new HttpException("HTTP " + code), String.valueOf(info.result));
                        } else {
                            callBack.onSuccess(info);
                        }
                    }
                });
            }
        });
    }
}
