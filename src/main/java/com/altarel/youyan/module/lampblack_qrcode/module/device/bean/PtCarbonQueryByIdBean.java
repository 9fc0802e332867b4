/*
 * Holds a reply for one carbon record: an outer envelope with a success flag, a message and a
 * numeric code, plus a nested ResultDTO with the record's fields. Every field has one getter and
 * one setter and there is no other logic. Setters store the given value or reference unchanged and
 * getters return it as stored, with no validation or copying. Callers should check isSuccess or
 * getCode before getResult, because result stays null until setResult is called.
 */
package com.altarel.youyan.module.lampblack_qrcode.module.device.bean;

import java.util.List;

public class PtCarbonQueryByIdBean {

    /**
     * Defaults to false, so an instance that was never filled reads as unsuccessful.
     */
    private boolean success;
    private String message;
    /**
     * As a primitive int this reads 0 rather than null when never set, so an unset code cannot be
     * told apart from a real 0.
     */
    private int code;
    /**
     * Null until setResult runs, so reading nested fields without a check can throw
     * NullPointerException.
     */
    private ResultDTO result;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ResultDTO getResult() {
        return result;
    }

    public void setResult(ResultDTO result) {
        this.result = result;
    }

    /**
     * A static nested class, so it can be created and filled without an enclosing
     * PtCarbonQueryByIdBean. Its fields mix String and Object types. The Object fields accept any
     * value, so readers must check the runtime type before casting.
     */
    public static class ResultDTO {

        private String id;
        private String stationId;
        private String model;
        /**
         * Typed Object, unlike the String fields around it, so getVolume returns whatever was
         * stored. Any numeric use needs an instanceof check first.
         */
        private Object volume;
        private String proDate;
        private String proNum;
        private String brand;
        /**
         * Held as one String rather than a list, and this class does no splitting of it.
         */
        private String carbonImgs;
        /**
         * These four Object fields are returned exactly as assigned, with no conversion to a date
         * or name type. A caller expecting a String must cast after checking the type.
         */
        private Object updateBy;
        private Object updateTime;
        private Object createTime;
        private Object createBy;
        private Object fanExtension;
        private String remark;
        /**
         * A String here, while the flue and hearth beans declare the same name as Object. Code
         * shared across the three must not assume one type.
         */
        private String warExpirDate;
        private String carbonName;
        private String executiveStandard;
        private String workPhone;
        private String powerSupply;
        private String power;
        /**
         * izInstall and izUse are primitive ints that read 0 when never set, so an unset value and
         * a stored 0 look the same.
         */
        private int izInstall;
        private int izUse;
        private String remarksContent;
        private Object operateType;
        /**
         * A wildcard list: elements come back as Object and only null can be added through this
         * type, so callers cast each element.
         */
        private List<?> equipmentRemarkList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStationId() {
            return stationId;
        }

        public void setStationId(String stationId) {
            this.stationId = stationId;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public Object getVolume() {
            return volume;
        }

        public void setVolume(Object volume) {
            this.volume = volume;
        }

        public String getProDate() {
            return proDate;
        }

        public void setProDate(String proDate) {
            this.proDate = proDate;
        }

        public String getProNum() {
            return proNum;
        }

        public void setProNum(String proNum) {
            this.proNum = proNum;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getCarbonImgs() {
            return carbonImgs;
        }

        public void setCarbonImgs(String carbonImgs) {
            this.carbonImgs = carbonImgs;
        }

        public Object getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(Object updateBy) {
            this.updateBy = updateBy;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public Object getCreateBy() {
            return createBy;
        }

        public void setCreateBy(Object createBy) {
            this.createBy = createBy;
        }

        public Object getFanExtension() {
            return fanExtension;
        }

        public void setFanExtension(Object fanExtension) {
            this.fanExtension = fanExtension;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getWarExpirDate() {
            return warExpirDate;
        }

        public void setWarExpirDate(String warExpirDate) {
            this.warExpirDate = warExpirDate;
        }

        public String getCarbonName() {
            return carbonName;
        }

        public void setCarbonName(String carbonName) {
            this.carbonName = carbonName;
        }

        public String getExecutiveStandard() {
            return executiveStandard;
        }

        public void setExecutiveStandard(String executiveStandard) {
            this.executiveStandard = executiveStandard;
        }

        public String getWorkPhone() {
            return workPhone;
        }

        public void setWorkPhone(String workPhone) {
            this.workPhone = workPhone;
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

        /**
         * Returns the primitive directly, so the value can never be null, unlike most getters in
         * this class.
         */
        public int getIzInstall() {
            return izInstall;
        }

        public void setIzInstall(int izInstall) {
            this.izInstall = izInstall;
        }

        public int getIzUse() {
            return izUse;
        }

        public void setIzUse(int izUse) {
            this.izUse = izUse;
        }

        public String getRemarksContent() {
            return remarksContent;
        }

        public void setRemarksContent(String remarksContent) {
            this.remarksContent = remarksContent;
        }

        public Object getOperateType() {
            return operateType;
        }

        public void setOperateType(Object operateType) {
            this.operateType = operateType;
        }

        /**
         * Returns the stored list reference itself, not a copy. Changes made through it are seen
         * by every holder of this bean, and the result is null if the list was never set.
         */
        public List<?> getEquipmentRemarkList() {
            return equipmentRemarkList;
        }

        public void setEquipmentRemarkList(List<?> equipmentRemarkList) {
            this.equipmentRemarkList = equipmentRemarkList;
        }
    }
}
