/*
 * Holds a reply for one flue record: an envelope with a success flag, a message and a numeric code
 * wrapping a nested ResultDTO. The nested class repeats the general equipment fields seen in the
 * carbon bean and adds pipe lengths, positions, flow velocity, flue size and hole image fields.
 * Each field has only a plain getter and setter. Values go in and come out unchanged, with no
 * checks, defaults beyond Java's own, or copies.
 */
package com.altarel.youyan.module.lampblack_qrcode.module.device.bean;

import java.util.List;

public class PtFlueQueryByIdBean {

    /**
     * Defaults to false, so an instance that was never filled reads as unsuccessful.
     */
    private boolean success;
    private String message;
    /**
     * A primitive int that reads 0 when unset, which cannot be told apart from a stored 0.
     */
    private int code;
    /**
     * Null until setResult is called, so callers check it before reading any nested field.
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
     * A static nested class, so it can be built on its own. The getters for the flue-specific
     * fields come first, ahead of the shared fields, which is the reverse of the declaration
     * order; the order has no effect on behaviour.
     */
    public static class ResultDTO {

        private String id;
        private String stationId;
        private String model;
        /**
         * Object-typed fields such as volume, updateBy, updateTime, createTime, createBy,
         * fanExtension and operateType hold any value, so readers check the runtime type before
         * casting.
         */
        private Object volume;
        private String proDate;
        private String proNum;
        private String brand;
        /**
         * Holds the same field name as the hearth bean's flueImgs, as one String rather than a
         * list. This class does not split or parse it.
         */
        private String flueImgs;
        private Object updateBy;
        private Object updateTime;
        private Object createTime;
        private Object createBy;
        private Object fanExtension;
        private String remark;
        /**
         * Declared Object here but String in the carbon bean. Shared handling must test the type
         * rather than assume String.
         */
        private Object warExpirDate;
        private String flueName;
        private String executiveStandard;
        private String workPhone;
        private String powerSupply;
        private String power;
        private int izInstall;
        private int izUse;
        private String remarksContent;
        private Object operateType;
        /**
         * Every size, length, position and velocity field from here down is a String, so
         * arithmetic needs parsing first. Double.parseDouble throws NullPointerException on null
         * and NumberFormatException on text such as "" or "1,5".
         */
        private String frontPipeLen;
        private String backPipeLen;
        private String preposition;
        private String postposition;
        /**
         * Stored as text, so "2.50" and "2.5" are different values under equals even though they
         * parse to the same number.
         */
        private String flowVelocity;
        /**
         * flueArea is kept independently of flueWide and flueLen. Nothing here computes or checks
         * one from the others, so all three can disagree.
         */
        private String flueArea;
        private String flueWide;
        private String flueLen;
        /**
         * A second image field next to flueImgs. It is also a single String with no parsing here.
         */
        private String holeImgs;
        /**
         * A wildcard list: reads yield Object and only null can be added, so each element must be
         * cast by the caller.
         */
        private List<?> equipmentRemarkList;

        /**
         * Returns the stored String unchanged and null if it was never set. The same holds for
         * each String getter in this class.
         */
        public String getFrontPipeLen() {
            return frontPipeLen;
        }

        public void setFrontPipeLen(String frontPipeLen) {
            this.frontPipeLen = frontPipeLen;
        }

        public String getBackPipeLen() {
            return backPipeLen;
        }

        public void setBackPipeLen(String backPipeLen) {
            this.backPipeLen = backPipeLen;
        }

        public String getPreposition() {
            return preposition;
        }

        public void setPreposition(String preposition) {
            this.preposition = preposition;
        }

        public String getPostposition() {
            return postposition;
        }

        public void setPostposition(String postposition) {
            this.postposition = postposition;
        }

        public String getFlowVelocity() {
            return flowVelocity;
        }

        public void setFlowVelocity(String flowVelocity) {
            this.flowVelocity = flowVelocity;
        }

        public String getFlueArea() {
            return flueArea;
        }

        public void setFlueArea(String flueArea) {
            this.flueArea = flueArea;
        }

        public String getFlueWide() {
            return flueWide;
        }

        public void setFlueWide(String flueWide) {
            this.flueWide = flueWide;
        }

        public String getFlueLen() {
            return flueLen;
        }

        public void setFlueLen(String flueLen) {
            this.flueLen = flueLen;
        }

        public String getHoleImgs() {
            return holeImgs;
        }

        public void setHoleImgs(String holeImgs) {
            this.holeImgs = holeImgs;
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

        /**
         * The result is typed Object, so a caller wanting text must check instanceof String or use
         * String.valueOf, which yields "null" for a null value.
         */
        public Object getWarExpirDate() {
            return warExpirDate;
        }

        public void setWarExpirDate(Object warExpirDate) {
            this.warExpirDate = warExpirDate;
        }

        public String getFlueName() {
            return flueName;
        }

        public void setFlueName(String flueName) {
            this.flueName = flueName;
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
         * A primitive int, never null, that reads 0 when unset. The same holds for getIzUse.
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
         * Returns the list reference itself rather than a copy, so changes through it affect this
         * bean, and the result is null if never set.
         */
        public List<?> getEquipmentRemarkList() {
            return equipmentRemarkList;
        }

        public void setEquipmentRemarkList(List<?> equipmentRemarkList) {
            this.equipmentRemarkList = equipmentRemarkList;
        }
    }
}
