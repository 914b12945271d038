package com.bridenia.shmodulecuohe.bean;

/**
 * Answer of CuoheApi.getLoanJsonInfo; nothing in the app reads its fields.
 */
public class LoanUserNetBean {
}
