package com.bridenia.loanmoduleone.bean;

import java.util.List;

/**
 * Loan products of one type (api/type/getProductInfoListByTypeId); code 1 is success.
 */
public class LoanListBean {
    private int code;
    private List<LoanItemBean.ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<LoanItemBean.ResultBean> getResult() {
        return result;
    }
}
