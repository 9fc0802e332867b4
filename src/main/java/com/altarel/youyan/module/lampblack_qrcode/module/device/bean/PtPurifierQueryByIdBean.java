/*
 * Holds the reply for one purifier: an outer envelope of success flag, numeric code and message
 * wraps a ResultDTO with the purifier's descriptive fields. Each method only reads or writes its
 * own field, so no call order is needed and instances share no state. Every purifier field is kept
 * as text, including power, volume and the dates, so any parsing into numbers or dates is left to
 * whoever reads them.
 */
package com.altarel.youyan.module.lampblack_qrcode.module.device.bean;

/**
 * Response of jeecgboot/purifier/ptPurifier/queryById: one purifier. purifierImgs holds
 * comma-separated file ids.
 */
public class PtPurifierQueryByIdBean {

    /**
     * A primitive, so if it is never set it reads false rather than null, and a missing flag looks
     * the same as a failure.
     */
    private boolean success;
    /**
     * Reads 0 if never set, which matches no real status code a caller would test for.
     */
    private int code;
    private String message;
    /**
     * Null until set, so callers must check it before reading any purifier field.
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

    /**
     * Every field here is a String that starts as null, so a getter returns null for any value
     * that was never set.
     */
    public static class ResultDTO {

        private String purifierName;
        private String brand;
        private String powerSupply;
        /**
         * Kept as text, so a unit suffix or an empty value passes through unchanged.
         */
        private String power;
        private String model;
        private String proNum;
        /**
         * Stored exactly as given; nothing here parses or checks the date.
         */
        private String proDate;
        private String executiveStandard;
        private String remarksContent;
        private String remark;
        private String volume;
        private String warExpirDate;
        private String workPhone;
        /**
         * A single string rather than a list, so a reader must split it on commas: "x,y" gives the
         * two ids x and y, and null or an empty value gives no picture.
         */
        private String purifierImgs;

        public String getPurifierName() {
            return purifierName;
        }

        public void setPurifierName(String purifierName) {
            this.purifierName = purifierName;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getPowerSupply() {
            return powerSupply;
        }

        public void setPowerSupply(String powerSupply) {
            this.powerSupply = powerSupply;
        }

        public String getPower() {
            return power;
        }

        public void setPower(String power) {
            this.power = power;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getProNum() {
            return proNum;
        }

        public void setProNum(String proNum) {
            this.proNum = proNum;
        }

        public String getProDate() {
            return proDate;
        }

        public void setProDate(String proDate) {
            this.proDate = proDate;
        }

        public String getExecutiveStandard() {
            return executiveStandard;
        }

        public void setExecutiveStandard(String executiveStandard) {
            this.executiveStandard = executiveStandard;
        }

        public String getRemarksContent() {
            return remarksContent;
        }

        public void setRemarksContent(String remarksContent) {
            this.remarksContent = remarksContent;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        public String getWarExpirDate() {
            return warExpirDate;
        }

        public void setWarExpirDate(String warExpirDate) {
            this.warExpirDate = warExpirDate;
        }

        public String getWorkPhone() {
            return workPhone;
        }

        public void setWorkPhone(String workPhone) {
            this.workPhone = workPhone;
        }

        public String getPurifierImgs() {
            return purifierImgs;
        }

        public void setPurifierImgs(String purifierImgs) {
            this.purifierImgs = purifierImgs;
        }
    }
}
