package unnamed;

import com.bridenia.lib.retrofit.support.throwable.HttpThrowable;

/**
 * Answer of HttpManager.commonRequest, on the main thread: onResult or onError, then onComplete.
 */
public abstract class HttpCallback<T> {

    public abstract void onResult(T t);

    public abstract void onError(HttpThrowable error);

    public void onComplete() {
    }
}
