/*
 * Stand-in for the Alibaba Baichuan trade SDK's orders page (com.alibaba.baichuan.android.trade.page.AlibcMyOrdersPage),
 * which the tree names unnamed.OrderParams: the order status tab and whether every shop's orders show.
 */
package com.alibaba.baichuan.android.trade.page;

public class AlibcMyOrdersPage extends AlibcBasePage {
    private final int status;
    private final boolean allOrder;

    public AlibcMyOrdersPage(int status, boolean allOrder) {
        this.status = status;
        this.allOrder = allOrder;
    }

    @Override
    public String genOpenUrl() {
        return "https://h5.m.taobao.com/mlapp/olist.html?tabCode=" + status + "&all=" + allOrder;
    }
}
