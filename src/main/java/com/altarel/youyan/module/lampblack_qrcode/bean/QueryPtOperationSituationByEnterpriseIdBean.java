/*
 * Parses a page of per-site O&M state rows, each tagged with the enterprise it belongs to. An
 * enterprise with several sites has several rows, so a lookup by enterprise id can match more than
 * one row. These rows supply the name, day count and state that the enterprise pager's rows take
 * after parsing.
 */
package com.altarel.youyan.module.lampblack_qrcode.bean;

import java.util.List;

/**
 * Response of jeecgboot/lampblack/operationSituation/queryPtOperationSituationByEnterpriseId:
 * the O&M state of each site of the listed enterprises. beforePresent is the number of days since
 * the last maintenance; operationState is a lampblack dictionary code.
 */
public class QueryPtOperationSituationByEnterpriseIdBean {

    private boolean success;
    private int code;
    private String message;
    /**
     * Null when the reply lacks a result key.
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
         * Null, not empty, when the page has no records key.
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
             * Links the row to its enterprise; several rows can share one id.
             */
            private String enterpriseId;
            private String name;
            /**
             * Whole days as an int. A missing key gives 0, which reads the same as a site
             * maintained today.
             */
            private int beforePresent;
            /**
             * A dictionary code, not a label. A missing key also gives 0.
             */
            private int operationState;

            public String getEnterpriseId() {
                return enterpriseId;
            }

            public void setEnterpriseId(String enterpriseId) {
                this.enterpriseId = enterpriseId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getBeforePresent() {
                return beforePresent;
            }

            public void setBeforePresent(int beforePresent) {
                this.beforePresent = beforePresent;
            }

            public int getOperationState() {
                return operationState;
            }

            public void setOperationState(int operationState) {
                this.operationState = operationState;
            }
        }
    }
}
