/*
 * Holds a reply for one hearth record: an envelope with a success flag, a message and a numeric
 * code around a nested ResultDTO. The nested class carries the general equipment fields shared
 * with the carbon and flue beans, including a flueImgs field, and adds hearthNum, hearthRealNum,
 * hearthMsg and hearthArea. Each field has only a plain getter and setter, with no validation,
 * conversion or copying. A caller reads the envelope first and then the nested fields, because
 * result is null until set.
 */
package com.altarel.youyan.module.lampblack_qrcode.module.device.bean;

import java.util.List;

public class PtHearthQueryById {

    /**
     * Defaults to false, so a never-filled instance reads as unsuccessful.
     */
    private boolean success;
    private String message;
    /**
     * A primitive int that is 0 when unset, indistinguishable from a stored 0.
     */
    private int code;
    /**
     * Null until setResult runs, so reading nested values needs a null check first.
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
     * A static nested class that can be created alone. Its hearth-specific getters come first,
     * before the shared fields, in the reverse of the declaration order; this does not change
     * behaviour.
     */
    public static class ResultDTO {

        private String id;
        private String stationId;
        private String model;
        /**
         * Object-typed fields, including volume, the update and create fields, fanExtension and
         * operateType, are returned as stored. Readers must check the runtime type before casting.
         */
        private Object volume;
        private String proDate;
        private String proNum;
        private String brand;
        /**
         * Same name as the flue bean's field. Here it is the only image field and is one String
         * with no parsing.
         */
        private String flueImgs;
        private Object updateBy;
        private Object updateTime;
        private Object createTime;
        private Object createBy;
        private Object fanExtension;
        private String remark;
        /**
         * Object here but String in the carbon bean, so shared code must test the type.
         */
        private Object warExpirDate;
        private String hearthName;
        private String executiveStandard;
        private String workPhone;
        private String powerSupply;
        private String power;
        /**
         * izInstall and izUse are primitive ints that read 0 when never set, so an unset value
         * looks the same as a stored 0.
         */
        private int izInstall;
        private int izUse;
        private String remarksContent;
        private Object operateType;
        /**
         * hearthNum and hearthRealNum are both Strings, so comparing them as numbers needs
         * parsing. As text, "10".compareTo("3") is negative because '1' sorts before '3', so a
         * string sort puts 10 before 3.
         */
        private String hearthNum;
        private String hearthRealNum;
        private String hearthMsg;
        /**
         * Also text, so any area arithmetic needs parsing, which throws on null or non-numeric
         * content.
         */
        private String hearthArea;
        private List<?> equipmentRemarkList;

        /**
         * Returns the stored String unchanged, or null if never set. The same holds for every
         * String getter here.
         */
        public String getHearthArea() {
            return hearthArea;
        }

        public void setHearthArea(String hearthArea) {
            this.hearthArea = hearthArea;
        }

        public String getHearthMsg() {
            return hearthMsg;
        }

        public void setHearthMsg(String hearthMsg) {
            this.hearthMsg = hearthMsg;
        }

        public String getHearthRealNum() {
            return hearthRealNum;
        }

        public void setHearthRealNum(String hearthRealNum) {
            this.hearthRealNum = hearthRealNum;
        }

        public String getHearthNum() {
            return hearthNum;
        }

        public void setHearthNum(String hearthNum) {
            this.hearthNum = hearthNum;
        }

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

        public String getFlueImgs() {
            return flueImgs;
        }

        public void setFlueImgs(String flueImgs) {
            this.flueImgs = flueImgs;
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

        public Object getWarExpirDate() {
            return warExpirDate;
        }

        public void setWarExpirDate(Object warExpirDate) {
            this.warExpirDate = warExpirDate;
        }

        public String getHearthName() {
            return hearthName;
        }

        public void setHearthName(String hearthName) {
            this.hearthName = hearthName;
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
         * Wildcard list: elements read as Object and only null can be added. The getter returns
         * the stored reference, not a copy, so changes through it affect this bean.
         */
        public List<?> getEquipmentRemarkList() {
            return equipmentRemarkList;
        }

        public void setEquipmentRemarkList(List<?> equipmentRemarkList) {
            this.equipmentRemarkList = equipmentRemarkList;
        }
    }
}
