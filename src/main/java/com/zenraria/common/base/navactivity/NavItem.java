/*
 * Holds the title and two drawable resource ids for one bottom-navigation tab; NavActivity uses
 * selectDrwable as the active icon and unSelectDrwable as the inactive one.
 */
package com.zenraria.common.base.navactivity;

public class NavItem {
    private String title;
    private int selectDrwable;
    private int unSelectDrwable;

    public NavItem(String title, int selectDrwable, int unSelectDrwable) {
        this.title = title;
        this.selectDrwable = selectDrwable;
        this.unSelectDrwable = unSelectDrwable;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSelectDrwable() {
        return selectDrwable;
    }

    public void setSelectDrwable(int selectDrwable) {
        this.selectDrwable = selectDrwable;
    }

    public int getUnSelectDrwable() {
        return unSelectDrwable;
    }

    public void setUnSelectDrwable(int unSelectDrwable) {
        this.unSelectDrwable = unSelectDrwable;
    }
}
