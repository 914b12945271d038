package com.bridenia.shmodulecuohe.bean;

/**
 * Start config (GET api/conf/umengcfg): code 1 = ok; result names the home template and an optional link page.
 */
public class StartConfigBean {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String typeId;
        private String linkUrl;
        private String extendParams;

        public String getTypeId() {
            return typeId;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getExtendParams() {
            return extendParams;
        }
    }
}
