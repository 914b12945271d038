/*
 * Extends BaseCallback with onSuccess, which receives a successful result of type T.
 */
package unnamed;

public interface ResultCallback<T> extends BaseCallback {
    void onSuccess(T data);
}
