/*
 * Stand-in for the Alibaba Baichuan trade SDK's page type (com.alibaba.baichuan.android.trade.page.AlibcBasePage),
 * which the tree names unnamed.BizCode: each page knows the address it opens.
 */
package com.alibaba.baichuan.android.trade.page;

public abstract class AlibcBasePage {
    public abstract String genOpenUrl();
}
