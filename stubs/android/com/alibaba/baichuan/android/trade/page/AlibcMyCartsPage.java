/*
 * Stand-in for the Alibaba Baichuan trade SDK's cart page (com.alibaba.baichuan.android.trade.page.AlibcMyCartsPage),
 * which the tree names unnamed.CartParams.
 */
package com.alibaba.baichuan.android.trade.page;

public class AlibcMyCartsPage extends AlibcBasePage {
    @Override
    public String genOpenUrl() {
        return "https://h5.m.taobao.com/mlapp/cart.html";
    }
}
