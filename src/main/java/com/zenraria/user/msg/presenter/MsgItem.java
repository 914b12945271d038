/*
 * Plain data holder for one message, filled from the elements of the server's "page" JSON array.
 * The list shows only time, name and content; id and status are carried along unused by the
 * adapter.
 */
package com.zenraria.user.msg.presenter;

/**
 * msg
 */

public class MsgItem {
    private int id;
    private String name;
    private String time;
    private String content;
    private int status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
