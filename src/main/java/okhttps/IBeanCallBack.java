package okhttps;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Parses the reply with Gson into the T that the caller's subclass names, then calls success; a
 * reply that does not parse goes to fail.
 */
public abstract class IBeanCallBack<T> implements IBean<T> {

    public abstract void success(String json, T bean);

    public void doGson(String json) {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        T bean;
        try {
            bean = new Gson().fromJson(json, type);
        } catch (RuntimeException e) {
            fail(e.getMessage());
            return;
        }
        success(json, bean);
    }
}
