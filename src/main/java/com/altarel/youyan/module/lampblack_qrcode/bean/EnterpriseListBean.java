/*
 * Holds an enterprise-list reply: a success, code and message envelope around one page whose rows
 * give each enterprise's id and name. Rows are reached through getResult() and then getRecords().
 * Either step can return null when the reply lacks that key, so each needs a check.
 */
package com.altarel.youyan.module.lampblack_qrcode.bean;

import java.util.List;

/**
 * Response of jeecgboot/qygl/enterprise/list: a page of enterprises (id and name only).
 */
public class EnterpriseListBean {

    /**
     * Each field is filled from the JSON key of the same name. A missing key leaves success false
     * and code 0, so check success before trusting result.
     */
    private boolean success;
    private int code;
    private String message;
    /**
     * Null when the reply carries no result key.
     */
    private ResultDTO result;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ResultDTO getResult() {
        return result;
    }

    public void setResult(ResultDTO result) {
        this.result = result;
    }

    /** One page of the list; only the rows are read. */
    public static class ResultDTO {

        /**
         * Null, not an empty list, when the page has no records key.
         */
        private List<RecordsDTO> records;

        public List<RecordsDTO> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsDTO> records) {
            this.records = records;
        }

        public static class RecordsDTO {

            /**
             * The id is a String, so compare it with equals rather than ==.
             */
            private String id;
            private String enterpriseName;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getEnterpriseName() {
                return enterpriseName;
            }

            public void setEnterpriseName(String enterpriseName) {
                this.enterpriseName = enterpriseName;
            }
        }
    }
}
