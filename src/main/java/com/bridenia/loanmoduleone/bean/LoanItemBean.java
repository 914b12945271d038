/*
 * Holds one answer of the product list; LoanListBean reuses ResultBean for its products, so a
 * field added or renamed here changes both answers. No code here assigns a field, so each value
 * comes from the JSON read into the bean, and a key the answer lacks leaves the Java default.
 */
package com.bridenia.loanmoduleone.bean;

import java.util.List;

/**
 * Loan products of the home page (api/product/getProductInfoListById); code 1 is success.
 */
public class LoanItemBean {
    /**
     * Success is checked against this before result is used.
     */
    private int code;
    /**
     * May be null; callers check it alongside code.
     */
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Kept as a long here, whereas LoanItemViewModel holds its productId as a String.
         */
        private long productId;
        private String productName;
        private String logoPicture;
        private String productLink;
        private String productDescription;
        /**
         * Rates are doubles, and their unit comes as a separate string.
         */
        private double minimumInterestRate;
        private double maximumInterestRate;
        private String interestRateUnit;
        /**
         * Amounts and terms are whole numbers, each group with its own unit string.
         */
        private int minimumLoanAmount;
        private int maximumLoanAmount;
        private String loanAmountUnit;
        private int loanNumber;
        private int loanTime;
        private String loanTimeUnit;
        private int minimumLoanTerm;
        private int maximumLoanTerm;
        private String termUnit;
        /**
         * Labels of the product; may be absent, leaving null.
         */
        private List<ProductLabelInfoVoListBean> productLabelInfoVoList;

        public long getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getLogoPicture() {
            return logoPicture;
        }

        public String getProductLink() {
            return productLink;
        }

        public String getProductDescription() {
            return productDescription;
        }

        public double getMinimumInterestRate() {
            return minimumInterestRate;
        }

        public double getMaximumInterestRate() {
            return maximumInterestRate;
        }

        public String getInterestRateUnit() {
            return interestRateUnit;
        }

        public int getMinimumLoanAmount() {
            return minimumLoanAmount;
        }

        public int getMaximumLoanAmount() {
            return maximumLoanAmount;
        }

        public String getLoanAmountUnit() {
            return loanAmountUnit;
        }

        public int getLoanNumber() {
            return loanNumber;
        }

        public int getLoanTime() {
            return loanTime;
        }

        public String getLoanTimeUnit() {
            return loanTimeUnit;
        }

        public int getMinimumLoanTerm() {
            return minimumLoanTerm;
        }

        public int getMaximumLoanTerm() {
            return maximumLoanTerm;
        }

        public String getTermUnit() {
            return termUnit;
        }

        public List<ProductLabelInfoVoListBean> getProductLabelInfoVoList() {
            return productLabelInfoVoList;
        }

        /**
         * Only the label's name is read from each entry.
         */
        public static class ProductLabelInfoVoListBean {
            private String labelName;

            public String getLabelName() {
                return labelName;
            }
        }
    }
}
