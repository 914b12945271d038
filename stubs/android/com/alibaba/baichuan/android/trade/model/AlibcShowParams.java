/*
 * Stand-in for the Alibaba Baichuan trade SDK's display settings
 * (com.alibaba.baichuan.android.trade.model.AlibcShowParams): called members only; it keeps what it is given.
 */
package com.alibaba.baichuan.android.trade.model;

public class AlibcShowParams {
    private final OpenType openType;
    private String backUrl;
    private String clientType;

    public AlibcShowParams(OpenType openType) {
        this.openType = openType;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }
}
