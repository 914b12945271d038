package com.bridenia.shmodulecuohe.bean;

/**
 * Answer of CuoheApi.smsLogin; nothing in the app reads its fields.
 */
public class LoanTokenBean {
}
