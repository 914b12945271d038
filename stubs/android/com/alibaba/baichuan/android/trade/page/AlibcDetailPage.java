/*
 * Stand-in for the Alibaba Baichuan trade SDK's item page (com.alibaba.baichuan.android.trade.page.AlibcDetailPage),
 * which the tree names unnamed.DetailParams.
 */
package com.alibaba.baichuan.android.trade.page;

public class AlibcDetailPage extends AlibcBasePage {
    private final String itemId;

    public AlibcDetailPage(String itemId) {
        this.itemId = itemId;
    }

    @Override
    public String genOpenUrl() {
        return "https://item.taobao.com/item.htm?id=" + itemId;
    }
}
