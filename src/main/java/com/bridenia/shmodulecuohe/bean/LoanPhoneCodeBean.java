package com.bridenia.shmodulecuohe.bean;

/**
 * Answer of the loan module's posts (CuoheApi): code 1 = ok.
 */
public class LoanPhoneCodeBean {

    private int code;

    public int getCode() {
        return code;
    }
}
