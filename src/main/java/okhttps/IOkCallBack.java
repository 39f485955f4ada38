/*
 * Callback contract that receives a response body string on success, or a failure signal.
 */
package okhttps;

public interface IOkCallBack {
    public void onSuccess(String toJson);

    public void fail();
}
