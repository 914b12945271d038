/*
 * Holds one tab's display name and an arbitrary type value; the name becomes both the pager page
 * title and the popup grid label.
 */
package com.zenraria.common.base.tabactivity;

public class TabItem
{
    private CharSequence name;
    /**
     *子项类型数据，用于跳转到对应的Fragment
     * */
    private Object type;

    /**
     * Takes a String, while setName accepts any CharSequence.
     */
    public TabItem(String name, Object type) {
        this.name = name;
        this.type = type;
    }

    public CharSequence getName()
    {
        return name;
    }

    public void setName(CharSequence name)
    {
        this.name = name;
    }

    public Object getType()
    {
        return type;
    }

    public void setType(Object type)
    {
        this.type = type;
    }
}
