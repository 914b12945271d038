/*
 * Stand-in for the Alibaba Baichuan trade SDK's trade result (com.alibaba.baichuan.trade.biz.context.AlibcTradeResult);
 * the tree reads none of its members.
 */
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
}
