package com.bridenia.shmodulecuohe.bean;

/**
 * Answer of LoanApi2.smsLogin; nothing in the app reads its fields.
 */
public class LoanTokenBean {
}
