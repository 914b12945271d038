package com.bridenia.loanmoduleone;

/**
 * Layout variable ids of the loan module. The values are the app's (the name table of
 * com.bridenia.app.mybaseandroid.DataBinderMapperImpl).
 */
public class BR {
  public static final int _all = 0;

  public static final int loanItemVm = 5;

  public static final int loanHomeFragmentViewModel = 6;

  public static final int loanUsercenterFragmentViewModel = 8;

  public static final int loanListFragmentViewModel = 9;

  public static final int loanEntryBean = 0x2c;
}
