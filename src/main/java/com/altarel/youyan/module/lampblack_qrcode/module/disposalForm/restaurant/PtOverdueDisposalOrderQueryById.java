/*
 * Holds the details of one disposal order inside the usual success, code and message envelope.
 * There are only getters and setters, so each value is exactly what was last set, and result stays
 * null until it is set.
 */
package com.altarel.youyan.module.lampblack_qrcode.module.disposalForm.restaurant;

/**
 * Response of jeecgboot/overdueDisposal/ptOverdueDisposalOrder/queryById: one disposal order.
 * opsInspectionIds lists the linked inspection ids, comma-separated.
 */
public class PtOverdueDisposalOrderQueryById {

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

        private String code;
        private String enterpriseName;
        private String stationName;
        /**
         * One string for all the ids: "x,y,z" means three linked inspections, and null or an empty
         * value means none. Splitting it is up to the reader.
         */
        private String opsInspectionIds;
        /**
         * Starts at 0 if never set, so 0 cannot tell a missing count from a real zero.
         */
        private int overdueDuration;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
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

        public String getOpsInspectionIds() {
            return opsInspectionIds;
        }

        public void setOpsInspectionIds(String opsInspectionIds) {
            this.opsInspectionIds = opsInspectionIds;
        }

        public int getOverdueDuration() {
            return overdueDuration;
        }

        public void setOverdueDuration(int overdueDuration) {
            this.overdueDuration = overdueDuration;
        }
    }
}
