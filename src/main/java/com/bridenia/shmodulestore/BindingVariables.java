package com.bridenia.shmodulestore;

/**
 * Layout variable ids of the store module. The values are the app's (the name table of
 * com.bridenia.app.mybaseandroid.DataBinderMapperImpl).
 */
public class BindingVariables {
  public static final int _all = 0;

  public static final int dcItemSonVm = 0x15;

  public static final int fwfVm = 0x16;

  public static final int bsItemVm = 0x17;

  public static final int bsfragmentVm = 0x18;

  public static final int mefVm = 0x19;

  public static final int dcItemVm = 0x1a;

  public static final int dcFragmentVm = 0x1b;
}
