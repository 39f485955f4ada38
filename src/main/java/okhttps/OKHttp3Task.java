/*
 * Sends form-encoded POST requests with OkHttp and hands results back through callbacks.
 * newInstance builds the form body once from a parameter map, through an anonymous OkParam whose
 * post hook stores it in the task. Every later startTask or responseBean call on that task
 * therefore sends the same body. startTask passes the raw body string to IOkCallBack on OkHttp's
 * callback thread. responseBean passes it to IBeanCallBack.doGson, and failures to fail(null),
 * posting both to mMainLooper when a looper was given. Each request builds a new OkHttpClient.
 */
package okhttps;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OKHttp3Task {
    private FormBody formBody;
    private Context mContext;
    private int code;
    private OkParam mParam;
    private String paramKey0 = "versioncode";
    /**
     * Passed as the tell flag to makeFormBody; false means parameters are not logged at
     * construction.
     */
    private Boolean paramtell = false;
    private Looper mMainLooper;

    /**
     * countParam must be non-null, since makeFormBody calls keySet() on it.
     */
    public static OKHttp3Task newInstance(final HashMap<String, String> countParam, Looper mainLooper) {

        final OKHttp3Task obj = new OKHttp3Task();
        // A null looper leaves mMainLooper null, so responseBean delivers results on OkHttp's
        // callback thread.
        if (mainLooper != null) {
            obj.mMainLooper = mainLooper;
        }
        obj.mParam = new OkParam() {
            @Override
            void get(FormBody countParam) {

            }

            @Override
            void post(FormBody formBody) {
                obj.formBody = formBody;
            }
        };

        // makeFormBody calls post synchronously, so formBody is set before the instance is
        // returned.
        obj.mParam.makeFormBody(countParam, obj.paramtell);
        return obj;
    }

    public void startTask(String URL, final IOkCallBack mIOkCallBack) {

        Log.d("ddsfec", "onResponse: ");
        OkHttpClient mClient = new OkHttpClient();
        // A missing body is only logged; building the request proceeds anyway.
        if (formBody == null) {
            Log.e("ddsfec", "startTask:bug ");
        }
        Request request = new Request.Builder().url(URL).post(formBody).build();
        mClient.newCall(request).
                enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {


                        mIOkCallBack.fail();//是在子线程

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The HTTP status is not checked, so any response, including an error
                        // status, reaches onSuccess with its body text.
                        final String result = response.body().string();
                        Log.e("ddsfec", "startTask:bug " + result);
                        if (result != null) {


                            mIOkCallBack.onSuccess(result);//是在子线程

                        }
                    }
                });
    }

    public <T> void responseBean(String URL, final IBeanCallBack<T> callback) {


        OkHttpClient mClient = new OkHttpClient();
        if (formBody == null) {
            Log.e("ddsfec", "startTask:bug ");
        }
        Request request = new Request.Builder().url(URL).post(formBody).build();
        mClient.newCall(request).
                enqueue(new Callback() {//最基本的实现类
                    @Override
                    public void onFailure(Call call, final IOException e) {

                        // A fresh Handler on the given looper moves the failure callback onto that
                        // looper's thread.
                        if (mMainLooper != null) {
                            Handler handler = new Handler(mMainLooper);
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // No message is passed to fail; callers receive null.
                                    callback.fail(null);
                                }
                            });
                        } else {
                            // Without a looper, the failure is reported on the OkHttp worker thread.
                            callback.fail(null);
                        }

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read here on the worker thread and kept in a final local, so
                        // the posted Runnable can use it on the looper thread.
                        final String result = response.body().string();

                        Log.e("ddsfec", "run" + result);

                        if (result != null) {
                            if (mMainLooper == null) {
                                callback.doGson(result);
                            } else {
                                Handler handler = new Handler(mMainLooper);
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                       callback.doGson(result);
                                    }
                                });
                            }


                        }
                    }
                });


    }
    /**
     * Logs the stored parameters and returns this task, so it can be chained after newInstance.
     */
    public OKHttp3Task test(){
        mParam.telltest();
        return this;
    }


}
