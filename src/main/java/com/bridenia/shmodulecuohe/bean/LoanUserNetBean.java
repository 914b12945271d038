package com.bridenia.shmodulecuohe.bean;

/**
 * Answer of LoanApi2.getLoanJsonInfo; nothing in the app reads its fields.
 */
public class LoanUserNetBean {
}
