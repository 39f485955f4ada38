/*
 * Callback contract with one failure method that receives a message string.
 */
package okhttps;

public interface IBean<T> {
    public void fail(String exception);
}
