package com.bridenia.loanmoduleone.bean;

/**
 * The answer of the loan POSTs; code 1 is success.
 */
public class LoanPhoneCodeBean {
    private int code;

    public int getCode() {
        return code;
    }
}
