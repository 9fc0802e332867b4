/*
 * Holds one page of overdue disposal orders: the success, code and message envelope wraps a
 * ResultDTO, whose records list holds one RecordsDTO per order. Each class only stores and returns
 * its own fields, so readers go from envelope to result to records and check each one for null on
 * the way. The three status codes and the overdue count are primitive ints, so an order that lacks
 * any of them reads 0, not null.
 */
package com.altarel.youyan.module.lampblack_qrcode.module.disposalForm.restaurant;

import java.util.List;

/**
 * Response of jeecgboot/overdueDisposal/ptOverdueDisposalOrder/enterpriseList: a page of the
 * disposal orders of the user's enterprises. status, enterpriseStatus and enterpriseHandleStatus
 * are dictionary codes; overdueDuration is a count shown as is.
 */
public class PtOverdueDisposalOrderEnterpriseList {

    private boolean success;
    private int code;
    private String message;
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
         * Null if never set, which is not the same as an empty page, so loop over getRecords()
         * only after a null check.
         */
        private List<RecordsDTO> records;

        public List<RecordsDTO> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsDTO> records) {
            this.records = records;
        }

        /**
         * One order row: its text fields start as null and its int fields start at 0.
         */
        public static class RecordsDTO {

            private String id;
            private String code;
            private String createTime;
            private String enterpriseName;
            private String stationName;
            /**
             * Codes are kept as plain ints with no range check, so an unknown code is stored as it
             * is.
             */
            private int status;
            private int enterpriseStatus;
            private int enterpriseHandleStatus;
            /**
             * An int, so a count of 0 can mean either a real zero or a value that was never set.
             */
            private int overdueDuration;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getEnterpriseName() {
                return enterpriseName;
            }

            public void setEnterpriseName(String enterpriseName) {
                this.enterpriseName = enterpriseName;
            }

            public String getStationName() {
                return stationName;
            }

            public void setStationName(String stationName) {
                this.stationName = stationName;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getEnterpriseStatus() {
                return enterpriseStatus;
            }

            public void setEnterpriseStatus(int enterpriseStatus) {
                this.enterpriseStatus = enterpriseStatus;
            }

            public int getEnterpriseHandleStatus() {
                return enterpriseHandleStatus;
            }

            public void setEnterpriseHandleStatus(int enterpriseHandleStatus) {
                this.enterpriseHandleStatus = enterpriseHandleStatus;
            }

            public int getOverdueDuration() {
                return overdueDuration;
            }

            public void setOverdueDuration(int overdueDuration) {
                this.overdueDuration = overdueDuration;
            }
        }
    }
}
