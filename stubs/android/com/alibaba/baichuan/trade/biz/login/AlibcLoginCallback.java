/*
 * Stand-in for the Alibaba Baichuan login callback (com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback), which the
 * tree names unnamed.LogoutCallback: called members only.
 */
package com.alibaba.baichuan.trade.biz.login;

public interface AlibcLoginCallback {
    void onSuccess(int loginResult, String openId, String userNick);

    void onFailure(int code, String msg);
}
