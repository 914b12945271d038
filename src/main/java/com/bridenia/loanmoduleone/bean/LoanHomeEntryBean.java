package com.bridenia.loanmoduleone.bean;

import java.util.List;

/**
 * The loan types shown as the home page's entries (api/type/getTypeInfoListById); code 1 is success.
 */
public class LoanHomeEntryBean {
    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String typeName;
        private String typeIcon;

        public String getTypeName() {
            return typeName;
        }

        public String getTypeIcon() {
            return typeIcon;
        }
    }
}
