/*
 * Read-only holder of a user's name, photo and coin counters, with a sign flag and a message
 * count. Every field is private and has only a getter, with no setter or constructor. So fields
 * keep Java defaults (null, 0, false) unless something fills them reflectively.
 */
package com.zenraria.store.bean;

public class UserInfoBean {
    private String name;
    private String photo;
    private int coinsDay;
    private int coinsMonth;
    private int coinsBalance;
    private int messageCount;
    private boolean sign;
    private long recommend_id1;

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public int getCoinsDay() {
        return coinsDay;
    }

    public int getCoinsMonth() {
        return coinsMonth;
    }

    public int getCoinsBalance() {
        return coinsBalance;
    }

    public int getMessageCount() {
        return messageCount;
    }

    /**
     * The boolean getter uses the is-prefix, so bean tools map it to the property sign.
     */
    public boolean isSign() {
        return sign;
    }

    public long getRecommend_id1() {
        return recommend_id1;
    }
}
