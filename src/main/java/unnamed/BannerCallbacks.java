/*
 * Callbacks that BannerHandler calls on timer ticks and after page changes.
 */
package unnamed;

public interface BannerCallbacks {

    interface PageChangeCallback {
        // 定时器触发，切换到下一页
        void onTimmer();

        // 页面切换后，首尾占位页跳转到对应的真实页
        void onPageChangeAfter();
    }
}
