/*
 * Turns the banner's numbered messages into PageChangeCallback calls on the handler's looper
 * thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * @Description: 创建一个handler来切换banner页面
 **/
public class BannerHandler extends Handler {
    private BannerCallbacks.PageChangeCallback listener;

    public BannerHandler(BannerCallbacks.PageChangeCallback listener) {
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Message 1 advances a page and then falls through to the end-copy check of message 2; any
        // other code does nothing.
        switch (msg.what) {
            case 1:
                listener.onTimmer();
                // 无break，继续执行case 2
            case 2:
                // 页面切换后处理首尾循环
                listener.onPageChangeAfter();
                break;
        }
    }
}
