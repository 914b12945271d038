/*
 * Stand-in for the Alibaba Baichuan login (com.alibaba.baichuan.trade.biz.login.AlibcLogin), which the tree names
 * unnamed.LoginManager: called members only. A sign-in service, not rebuilt: showLogin asks for a name in a small
 * dialog on the resumed activity and signs in a local account under it; nothing is verified.
 */
package com.alibaba.baichuan.trade.biz.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;

import java.util.UUID;

public class AlibcLogin {
    private static final AlibcLogin INSTANCE = new AlibcLogin();
    private Session session;

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return session != null;
    }

    public Session getSession() {
        return session;
    }

    public void showLogin(final AlibcLoginCallback callback) {
        Activity activity = AlibcTradeSDK.currentActivity();
        if (activity == null) {
            callback.onFailure(-1, "sdk not initialised");
            return;
        }
        final EditText input = new EditText(activity);
        input.setHint("淘宝账号");
        new AlertDialog.Builder(activity)
                .setTitle("淘宝登录")
                .setView(input)
                .setCancelable(false)
                .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String nick = input.getText().toString().trim();
                        if (nick.isEmpty()) {
                            callback.onFailure(-2, "empty account");
                            return;
                        }
                        Session newSession = new Session();
                        newSession.nick = nick;
                        // In this stub the ids come from the typed name alone, so a given name
                        // always gets the same openId and userid; the real SDK takes them from the
                        // signed-in Taobao account.
                        newSession.openId = UUID.nameUUIDFromBytes(("open:" + nick).getBytes()).toString();
                        newSession.userid = Long.toString(Math.abs((long) nick.hashCode()));
                        newSession.avatarUrl = "";
                        session = newSession;
                        callback.onSuccess(0, newSession.openId, newSession.nick);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onFailure(-3, "cancelled");
                    }
                })
                .show();
    }

    public void logout(AlibcLoginCallback callback) {
        session = null;
        callback.onSuccess(0, null, null);
    }
}
