/*
 * Stand-in for the Alibaba Baichuan trade SDK's result callback
 * (com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback): called members only.
 */
package com.alibaba.baichuan.android.trade.callback;

import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

public interface AlibcTradeCallback {
    void onTradeSuccess(AlibcTradeResult result);

    void onFailure(int code, String msg);
}
