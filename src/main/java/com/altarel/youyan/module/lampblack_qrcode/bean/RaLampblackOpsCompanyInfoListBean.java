/*
 * Parses a page of O&M companies: the envelope holds a page object whose records give each
 * company's id, name, contact name and contact phone. Every row field is a String, so the phone
 * number keeps any leading zeros or separators the reply sends.
 */
package com.altarel.youyan.module.lampblack_qrcode.bean;

import java.util.List;

/**
 * Response of jeecgboot/company/raLampblackOpsCompanyInfo/list: a page of O&M companies.
 */
public class RaLampblackOpsCompanyInfoListBean {

    private boolean success;
    private int code;
    private String message;
    /**
     * Null when no result key is present.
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
         * Null rather than empty when the page lacks records.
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
             * Company id as a String; compare it with equals.
             */
            private String id;
            private String inspectCompanyName;
            private String operationName;
            /**
             * Kept as text, not parsed as a number. The key spelling operationTelphone must stay
             * as it is for the field to be filled.
             */
            private String operationTelphone;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getInspectCompanyName() {
                return inspectCompanyName;
            }

            public void setInspectCompanyName(String inspectCompanyName) {
                this.inspectCompanyName = inspectCompanyName;
            }

            public String getOperationName() {
                return operationName;
            }

            public void setOperationName(String operationName) {
                this.operationName = operationName;
            }

            public String getOperationTelphone() {
                return operationTelphone;
            }

            public void setOperationTelphone(String operationTelphone) {
                this.operationTelphone = operationTelphone;
            }
        }
    }
}
