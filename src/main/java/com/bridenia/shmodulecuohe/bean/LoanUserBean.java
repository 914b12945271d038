package com.bridenia.shmodulecuohe.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * The user's record of projects applied for: each with its status (0 applying, 1 accepted, 4 done) and the time of
 * its last change. toString is the record's JSON, as it is cached and posted.
 */
public class LoanUserBean {
    private List<LoanArrayBean> loanArray;

    public List<LoanArrayBean> getLoanArray() {
        return loanArray;
    }

    public void setLoanArray(List<LoanArrayBean> loanArray) {
        this.loanArray = loanArray;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public static class LoanArrayBean {
        private String productName;
        private int status;
        private long orderTime;

        public String getProductName() {
            return productName;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(long orderTime) {
            this.orderTime = orderTime;
        }
    }
}
