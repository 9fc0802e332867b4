/*
 * Holds the enterprise's order counts inside the success, code and message envelope; result is
 * null until set, and each of its three counts starts at 0.
 */
package com.altarel.youyan.module.lampblack_qrcode.module.disposalForm.restaurant;

/**
 * Response of jeecgboot/overdueDisposal/ptOverdueDisposalOrder/statisticsByEnterpriseId: the
 * number of orders in all, read and not yet read by the enterprise.
 */
public class StatisticsByEnterpriseIdBean {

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

    public static class ResultDTO {

        /**
         * Stored on its own and not computed from the read and unread counts, so nothing here
         * makes the three counts agree.
         */
        private int allCount;
        private int enterpriseReadCount;
        private int enterpriseNotReadCount;

        public int getAllCount() {
            return allCount;
        }

        public void setAllCount(int allCount) {
            this.allCount = allCount;
        }

        public int getEnterpriseReadCount() {
            return enterpriseReadCount;
        }

        public void setEnterpriseReadCount(int enterpriseReadCount) {
            this.enterpriseReadCount = enterpriseReadCount;
        }

        public int getEnterpriseNotReadCount() {
            return enterpriseNotReadCount;
        }

        public void setEnterpriseNotReadCount(int enterpriseNotReadCount) {
            this.enterpriseNotReadCount = enterpriseNotReadCount;
        }
    }
}
