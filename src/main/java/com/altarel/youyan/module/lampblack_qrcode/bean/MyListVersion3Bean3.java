/*
 * Holds one page of enterprises for a pager. Each row has the id, enterprise name, business
 * address and review status from the reply. Three more row fields are left at their defaults by
 * parsing and are filled afterwards from a second response, so a row is complete only after that
 * copy step.
 */
package com.altarel.youyan.module.lampblack_qrcode.bean;

import java.util.List;

/**
 * Response of jeecgboot/qygl/enterprise/myListVersion3 for the enterprise pager of the home
 * menu. name, beforePresent and operationState are not in the response: they are copied in from
 * queryPtOperationSituationByEnterpriseId.
 */
public class MyListVersion3Bean3 {

    private boolean success;
    private int code;
    private String message;
    /**
     * Null when the reply lacks result; check it before reading records.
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

        private List<RecordsDTO> records;

        public List<RecordsDTO> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsDTO> records) {
            this.records = records;
        }

        public static class RecordsDTO {

            private String id;
            private String enterpriseName;
            private String businessAddress;
            /**
             * 0 when the key is missing, which cannot be told apart from a real status 0.
             */
            private int approveStatus;
            /**
             * Null after parsing until it is copied in.
             */
            private String name;
            /**
             * 0 until copied in, so before the copy every row looks like 0 days since maintenance.
             */
            private int beforePresent;
            /**
             * Also 0 until copied in; a 0 here does not show whether the copy has run.
             */
            private int operationState;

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

            public String getBusinessAddress() {
                return businessAddress;
            }

            public void setBusinessAddress(String businessAddress) {
                this.businessAddress = businessAddress;
            }

            public int getApproveStatus() {
                return approveStatus;
            }

            public void setApproveStatus(int approveStatus) {
                this.approveStatus = approveStatus;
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
