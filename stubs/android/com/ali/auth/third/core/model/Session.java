/*
 * Stand-in for the Alibaba auth SDK's signed-in session (com.ali.auth.third.core.model.Session): called members only.
 */
package com.ali.auth.third.core.model;

public class Session {
    public String nick;
    public String openId;
    public String userid;
    public String avatarUrl;
}
