/*
 * Stand-in for the Alibaba Baichuan trade SDK's affiliate settings
 * (com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams): called members only.
 */
package com.alibaba.baichuan.trade.biz.core.taoke;

import java.util.Map;

public class AlibcTaokeParams {
    public String pid;
    public String subPid;
    public String adzoneid;
    public String unionId;
    public Map<String, String> extraParams;

    public AlibcTaokeParams(String pid, String unionId, String subPid) {
        this.pid = pid;
        this.unionId = unionId;
        this.subPid = subPid;
    }
}
