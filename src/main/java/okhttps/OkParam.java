/*
 * Abstract template that turns a string map into an OkHttp FormBody and hands it to the subclass's
 * post hook. makeFormBody keeps a reference to the caller's map, and telltest later logs that map.
 * Changes made to the map after construction therefore show in telltest but not in the body
 * already built.
 */
package okhttps;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;

public abstract class OkParam {
    private Map<String, String> map = new HashMap<String, String>();

    void makeFormBody(HashMap<String, String> countParam, boolean tell) {
        // Stores the caller's map itself, replacing the empty map created at construction.
        map = countParam;
        Set<String> keySet = countParam.keySet();
        FormBody.Builder builder = new FormBody.Builder();


        // HashMap iteration order is unspecified, so the order of form fields is not guaranteed.
        for (String key : keySet) {
            String value = countParam.get(key);
            builder.add(key, value);


        }
        if (tell) {
            for (String key : keySet) {
                String value = countParam.get(key);
                Log.e("ddsfec", "tell you params: " + "|" + key
                        + "|" + " " + "|" + value + "|");
            }
        }
        FormBody body = builder.build();

        // Hands the finished body to the subclass; OKHttp3Task stores it in its formBody field
        // here.
        post(body);
    }
    protected void telltest(){
        if (map != null) {
            Set<String> keySet = map.keySet();
            for (String key : keySet) {
                String value = map.get(key);
                Log.e("ddsfec", "tell you params: " + "|" + key
                        + "|" + " " + "|" + value + "|");
            }

        }

    }

    abstract void get(FormBody countParam);

    abstract void post(FormBody formBody);

}
