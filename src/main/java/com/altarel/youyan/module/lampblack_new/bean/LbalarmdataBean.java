/*
 * Holds a result that is a list of alarm records, each a flat ResultDTO with station identity
 * strings, a device id, a datetime string, an int alarmtype, a message text and an untyped remark.
 * The accessors only store and return fields, so the list is shared by reference and unset fields
 * keep Java defaults.
 */
package com.altarel.youyan.module.lampblack_new.bean;

import java.util.List;

public class LbalarmdataBean {

    private boolean success;
    private String message;
    private int code;
    /**
     * Null until setResult is called. getResult returns the same list object, so callers must
     * handle null as well as empty, and any changes they make to the list are seen through this
     * bean.
     */
    private List<ResultDTO> result;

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

    public List<ResultDTO> getResult() {
        return result;
    }

    public void setResult(List<ResultDTO> result) {
        this.result = result;
    }

    public static class ResultDTO {

        private String id;
        private String installArea;
        private String name;
        private String stationMn;
        private String enterpriseId;
        /**
         * stationType, devid and alarmtype are primitive ints, so a record without them reads 0.
         * pointResourceType is a String while stationType is an int, and nothing here relates the
         * two.
         */
        private int stationType;
        private String pointResourceType;
        private int devid;
        /**
         * Kept as text, so sorting records by datetime compares strings, not times.
         */
        private String datetime;
        private int alarmtype;
        private String msginfo;
        /**
         * Typed Object: callers get no type and must check for null and the actual class before
         * use.
         */
        private Object remark;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getInstallArea() {
            return installArea;
        }

        public void setInstallArea(String installArea) {
            this.installArea = installArea;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStationMn() {
            return stationMn;
        }

        public void setStationMn(String stationMn) {
            this.stationMn = stationMn;
        }

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public void setEnterpriseId(String enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public int getStationType() {
            return stationType;
        }

        public void setStationType(int stationType) {
            this.stationType = stationType;
        }

        public String getPointResourceType() {
            return pointResourceType;
        }

        public void setPointResourceType(String pointResourceType) {
            this.pointResourceType = pointResourceType;
        }

        public int getDevid() {
            return devid;
        }

        public void setDevid(int devid) {
            this.devid = devid;
        }

        public String getDatetime() {
            return datetime;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        public int getAlarmtype() {
            return alarmtype;
        }

        public void setAlarmtype(int alarmtype) {
            this.alarmtype = alarmtype;
        }

        public String getMsginfo() {
            return msginfo;
        }

        public void setMsginfo(String msginfo) {
            this.msginfo = msginfo;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }
    }
}
