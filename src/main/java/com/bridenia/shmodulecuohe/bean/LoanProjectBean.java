package com.bridenia.shmodulecuohe.bean;

import java.util.List;

/**
 * The projects shipped in the asset that LoanProductUtils.getLoanArray reads.
 */
public class LoanProjectBean {
    private List<LoanArrayBean> loanArray;

    public List<LoanArrayBean> getLoanArray() {
        return loanArray;
    }

    public static class LoanArrayBean {
        private String productName;

        public String getProductName() {
            return productName;
        }
    }
}
