/*
 * Holds one page of inspection records as an envelope of success, code and message around a result
 * with a records list. Each record has an id, a numeric approval code, a completion time and the
 * scanning person's name and phone. OperationManagementActivityAdapter reads these records row by
 * row.
 */
package com.altarel.youyan.module.lampblack_qrcode.module.account.bean;

import java.util.List;

/**
 * Response of jeecgboot/opsinspection/raLampblackOpsInspection/list: a page of O&M inspection
 * records. approveStatus is a dictionary code.
 */
public class RaLampblackOpsInspectionBean {

    private boolean success;
    private int code;
    private String message;
    /**
     * This stays null until set; a caller must check it before calling getRecords().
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
         * Like result, this has no default list and stays null until set.
         */
        private List<RecordsDTO> records;

        public List<RecordsDTO> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsDTO> records) {
            this.records = records;
        }

        public static class RecordsDTO {

            private String id;
            /**
             * Kept as an int; the list adapter turns it into text, for example 1 into "1", and
             * matches that against dictionary item values.
             */
            private int approveStatus;
            /**
             * The time is shown exactly as the text received and is never parsed into a date.
             */
            private String accomplishTime;
            private String scanPersonRealname;
            /**
             * The phone is kept as text, so leading zeros and symbols are preserved.
             */
            private String scanPersonPhone;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getApproveStatus() {
                return approveStatus;
            }

            public void setApproveStatus(int approveStatus) {
                this.approveStatus = approveStatus;
            }

            public String getAccomplishTime() {
                return accomplishTime;
            }

            public void setAccomplishTime(String accomplishTime) {
                this.accomplishTime = accomplishTime;
            }

            public String getScanPersonRealname() {
                return scanPersonRealname;
            }

            public void setScanPersonRealname(String scanPersonRealname) {
                this.scanPersonRealname = scanPersonRealname;
            }

            public String getScanPersonPhone() {
                return scanPersonPhone;
            }

            public void setScanPersonPhone(String scanPersonPhone) {
                this.scanPersonPhone = scanPersonPhone;
            }
        }
    }
}
