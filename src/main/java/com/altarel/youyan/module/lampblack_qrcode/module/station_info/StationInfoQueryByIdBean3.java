/*
 * Holds a status envelope (a success flag, a numeric code and a message) together with one nested
 * ResultDTO record, which carries flat station attributes plus three typed lists of further nested
 * record types. There is no logic anywhere: every field has a matching getter that returns it and
 * a setter that overwrites it, so state lives only in the fields and calls may come in any order.
 * No constructor is declared, so each type gets Java's default no-argument one. References start
 * as null and primitives as zero or false until a setter runs, and callers must allow for that on
 * every read.
 */
package com.altarel.youyan.module.lampblack_qrcode.module.station_info;

import java.util.List;

/**
 * Mutable top-level holder whose four fields are independent of one another; nothing here ties
 * success to code or checks that result is present when success is true, so a caller has to apply
 * any such rule itself.
 */
public class StationInfoQueryByIdBean3 {

    /**
     * Stays null until setResult is called; because nothing defaults it, code that chains
     * getResult().getName() throws NullPointerException when no result was set.
     */
    private ResultDTO result;
    /**
     * Plain text with no default; it is null when never set, not an empty string.
     */
    private String message;
    /**
     * A primitive, so an unset code reads as 0. For example, a freshly built bean reports
     * getCode() == 0, which cannot be told apart from a code explicitly set to 0.
     */
    private int code;
    /**
     * Defaults to false, so a bean whose flag was never set reads as a failure; the boolean getter
     * uses the is-prefix form while the other getters use get.
     */
    private boolean success;

    /**
     * Returns the stored flag as is; it does not consult code or message.
     */
    public boolean isSuccess() {
        return success;
    }

    /**
     * Overwrites the flag with no side effect on the other envelope fields.
     */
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

    /**
     * Returns the same ResultDTO instance that was stored, not a copy, so changes made through the
     * returned object are visible to every later caller of getResult.
     */
    public ResultDTO getResult() {
        return result;
    }

    /**
     * Stores the reference it is given, including null, so a later getResult returns that same
     * object or null.
     */
    public void setResult(ResultDTO result) {
        this.result = result;
    }

    /**
     * Static nested type, so it can be created with new ResultDTO() without an outer
     * StationInfoQueryByIdBean3 instance. Its fields mix String, int, double, Object and List
     * types. The Object-typed ones accept any value and give callers no compile-time type, so each
     * read of them needs an instanceof check or a cast.
     */
    public static class ResultDTO {

        /**
         * The first group of plain String attributes; each one is null until set, and no length or
         * format rule is applied to any of them.
         */
        private String siteManager;
        private String siteManagerTelephone;
        private String remarksContent;
        private String remark;
        private String pollutionDescribe;
        private String pointDescribe;
        private String pointResourceType;
        /**
         * The identifier is kept as a String, so any text, including an empty string, is accepted
         * without parsing.
         */
        private String id;
        private String installArea;
        /**
         * An int identifier, unlike the String id above; an unset value reads as 0.
         */
        private int opId;
        private String inspectCompanyId;
        private String operationName;
        private String operationTelphone;
        /**
         * A primitive int with no range check, so any integer, negative ones included, is stored
         * as given, and absence shows up as 0.
         */
        private int cycleType;
        private String restaurantPrincipalRemark;
        private int izLocation;
        /**
         * Like the other iz-prefixed fields, this is an int rather than a boolean, so values other
         * than 0 and 1 are stored unchanged and nothing here maps them to true or false.
         */
        private int izDelete;
        private String createBy;
        /**
         * Timestamps are kept as Strings and never parsed in this class, so a value in any format,
         * or a malformed one, passes through untouched; sorting or comparing them needs parsing
         * elsewhere.
         */
        private String createTime;
        private String updateBy;
        private String updateTime;
        private String name;
        /**
         * Another free-form String; it is not tied to the id field or checked against it.
         */
        private String stationMn;
        private String enterpriseId;
        private String ptInfo;
        /**
         * Coordinates are primitive doubles defaulting to 0.0, so an unset position reads as
         * latitude 0.0 and longitude 0.0 rather than as missing; nothing checks that the values
         * lie in a valid range.
         */
        private double longitude;
        private double latitude;
        private int izUse;
        private String qrcode;
        private int stationType;
        private String complaintQrcode;
        private int operationType;
        /**
         * Declared as Object, so whatever value is assigned is kept as is; reading it as text
         * needs a cast or a toString call, and a null check first.
         */
        private Object abarbeitungExplain;
        private String stationCircumPic;
        private String stationPic;
        private Object supervisionPic;
        private Object extension;
        private String integrality;
        private int approveStatus;

        /**
         * Returns the String stored by setIntegrality, or null if it was never set.
         */
        public String getIntegrality() {
            return integrality;
        }

        public void setIntegrality(String integrality) {
            this.integrality = integrality;
        }

        /**
         * A primitive, so this returns 0 when setApproveStatus has not been called.
         */
        public int getApproveStatus() {
            return approveStatus;
        }

        public void setApproveStatus(int approveStatus) {
            this.approveStatus = approveStatus;
        }

        /**
         * These fields are declared after the accessors above them, which is legal in Java because
         * declaration order has no effect on field access. Here operateType is Object, while the
         * nested remark types declare their own operateType as String, so values copied between
         * them need a cast.
         */
        private Object operateType;
        private Object iconId;
        /**
         * The group from ptCarbonList to ptPurifierLis is typed Object, not List, so no element
         * type is enforced; a caller must check the runtime type before iterating.
         */
        private Object ptCarbonList;
        private Object ptFanList;
        private Object ptFlueList;
        private Object ptHearthList;
        private Object ptPurifierLis;

        /**
         * The first of three typed lists of nested records. They are not initialised, so each is
         * null until set and must be null-checked before a loop or a size() call.
         */
        private List<EquipmentRemarkListDTO> equipmentRemarkList;
        private List<PtRemarkListDTO> ptRemarkList;
        private List<PtOnlineApparatusListDTO> ptOnlineApparatusList;
        /**
         * Typed Object, unlike its neighbours, so it may hold a list, a single value or anything
         * else; nothing here constrains it.
         */
        private Object ptStandbyList;
        /**
         * A wildcard list: elements can be read only as Object, and calling add with anything but
         * null does not compile, so this list can be replaced through the setter but not filled
         * element by element through this type.
         */
        private List<?> ptExamReportList;
        private String fullAreaName;
        private String enterpriseName;
        private String inspectCompanyName;
        /**
         * An int flag like the other iz-prefixed fields, reading 0 when unset.
         */
        private int izConcern;

        /**
         * The String getters and setters that follow all store and return the value unchanged,
         * with no trimming, defaulting or validation.
         */
        public String getSiteManager() {
            return siteManager;
        }

        public void setSiteManager(String siteManager) {
            this.siteManager = siteManager;
        }

        public String getSiteManagerTelephone() {
            return siteManagerTelephone;
        }

        public void setSiteManagerTelephone(String siteManagerTelephone) {
            this.siteManagerTelephone = siteManagerTelephone;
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

        public String getPollutionDescribe() {
            return pollutionDescribe;
        }

        public void setPollutionDescribe(String pollutionDescribe) {
            this.pollutionDescribe = pollutionDescribe;
        }

        public String getPointDescribe() {
            return pointDescribe;
        }

        public void setPointDescribe(String pointDescribe) {
            this.pointDescribe = pointDescribe;
        }

        public String getPointResourceType() {
            return pointResourceType;
        }

        public void setPointResourceType(String pointResourceType) {
            this.pointResourceType = pointResourceType;
        }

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

        public int getOpId() {
            return opId;
        }

        public void setOpId(int opId) {
            this.opId = opId;
        }

        public String getInspectCompanyId() {
            return inspectCompanyId;
        }

        public void setInspectCompanyId(String inspectCompanyId) {
            this.inspectCompanyId = inspectCompanyId;
        }

        public String getOperationName() {
            return operationName;
        }

        public void setOperationName(String operationName) {
            this.operationName = operationName;
        }

        public String getOperationTelphone() {
            return operationTelphone;
        }

        public void setOperationTelphone(String operationTelphone) {
            this.operationTelphone = operationTelphone;
        }

        public int getCycleType() {
            return cycleType;
        }

        public void setCycleType(int cycleType) {
            this.cycleType = cycleType;
        }

        public String getRestaurantPrincipalRemark() {
            return restaurantPrincipalRemark;
        }

        public void setRestaurantPrincipalRemark(String restaurantPrincipalRemark) {
            this.restaurantPrincipalRemark = restaurantPrincipalRemark;
        }

        /**
         * Returns the raw int; callers that want a boolean must pick a rule themselves, such as
         * treating non-zero as true, since none is applied here.
         */
        public int getIzLocation() {
            return izLocation;
        }

        public void setIzLocation(int izLocation) {
            this.izLocation = izLocation;
        }

        public int getIzDelete() {
            return izDelete;
        }

        public void setIzDelete(int izDelete) {
            this.izDelete = izDelete;
        }

        public String getCreateBy() {
            return createBy;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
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

        public String getPtInfo() {
            return ptInfo;
        }

        public void setPtInfo(String ptInfo) {
            this.ptInfo = ptInfo;
        }

        /**
         * Returns the stored double as is; a value never set comes back as 0.0.
         */
        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        /**
         * Accepts any double, including NaN or values outside the usual latitude range, without
         * complaint.
         */
        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public int getIzUse() {
            return izUse;
        }

        public void setIzUse(int izUse) {
            this.izUse = izUse;
        }

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public int getStationType() {
            return stationType;
        }

        public void setStationType(int stationType) {
            this.stationType = stationType;
        }

        public String getComplaintQrcode() {
            return complaintQrcode;
        }

        public void setComplaintQrcode(String complaintQrcode) {
            this.complaintQrcode = complaintQrcode;
        }

        public int getOperationType() {
            return operationType;
        }

        public void setOperationType(int operationType) {
            this.operationType = operationType;
        }

        /**
         * Returns the stored Object with no conversion; it is null when never set.
         */
        public Object getAbarbeitungExplain() {
            return abarbeitungExplain;
        }

        public void setAbarbeitungExplain(Object abarbeitungExplain) {
            this.abarbeitungExplain = abarbeitungExplain;
        }

        public String getStationCircumPic() {
            return stationCircumPic;
        }

        public void setStationCircumPic(String stationCircumPic) {
            this.stationCircumPic = stationCircumPic;
        }

        public String getStationPic() {
            return stationPic;
        }

        public void setStationPic(String stationPic) {
            this.stationPic = stationPic;
        }

        public Object getSupervisionPic() {
            return supervisionPic;
        }

        public void setSupervisionPic(Object supervisionPic) {
            this.supervisionPic = supervisionPic;
        }

        public Object getExtension() {
            return extension;
        }

        public void setExtension(Object extension) {
            this.extension = extension;
        }

        public Object getOperateType() {
            return operateType;
        }

        public void setOperateType(Object operateType) {
            this.operateType = operateType;
        }

        public Object getIconId() {
            return iconId;
        }

        public void setIconId(Object iconId) {
            this.iconId = iconId;
        }

        public Object getPtCarbonList() {
            return ptCarbonList;
        }

        public void setPtCarbonList(Object ptCarbonList) {
            this.ptCarbonList = ptCarbonList;
        }

        public Object getPtFanList() {
            return ptFanList;
        }

        public void setPtFanList(Object ptFanList) {
            this.ptFanList = ptFanList;
        }

        public Object getPtFlueList() {
            return ptFlueList;
        }

        public void setPtFlueList(Object ptFlueList) {
            this.ptFlueList = ptFlueList;
        }

        public Object getPtHearthList() {
            return ptHearthList;
        }

        public void setPtHearthList(Object ptHearthList) {
            this.ptHearthList = ptHearthList;
        }

        public Object getPtPurifierLis() {
            return ptPurifierLis;
        }

        public void setPtPurifierLis(Object ptPurifierLis) {
            this.ptPurifierLis = ptPurifierLis;
        }

        /**
         * Returns the live list, not a copy, so adding to or clearing the result changes this
         * record's state for every later reader.
         */
        public List<EquipmentRemarkListDTO> getEquipmentRemarkList() {
            return equipmentRemarkList;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * through getEquipmentRemarkList as well.
         */
        public void setEquipmentRemarkList(List<EquipmentRemarkListDTO> equipmentRemarkList) {
            this.equipmentRemarkList = equipmentRemarkList;
        }

        public List<PtRemarkListDTO> getPtRemarkList() {
            return ptRemarkList;
        }

        public void setPtRemarkList(List<PtRemarkListDTO> ptRemarkList) {
            this.ptRemarkList = ptRemarkList;
        }

        /**
         * Returns the stored list reference directly; it may be null, and changes made through it
         * change this record.
         */
        public List<PtOnlineApparatusListDTO> getPtOnlineApparatusList() { return ptOnlineApparatusList; }

        public void setPtOnlineApparatusList(List<PtOnlineApparatusListDTO> ptOnlineApparatusList) { this.ptOnlineApparatusList = ptOnlineApparatusList; }


        public Object getPtStandbyList() { return ptStandbyList; }

        public void setPtStandbyList(Object ptStandbyList) {
            this.ptStandbyList = ptStandbyList;
        }

        /**
         * The returned wildcard list can be iterated with elements read as Object; any more
         * specific type needs a cast per element.
         */
        public List<?> getPtExamReportList() {
            return ptExamReportList;
        }

        /**
         * Accepts a list of any element type, because List<?> matches List<String>, List<Integer>
         * and the rest alike.
         */
        public void setPtExamReportList(List<?> ptExamReportList) {
            this.ptExamReportList = ptExamReportList;
        }

        public String getFullAreaName() {
            return fullAreaName;
        }

        public void setFullAreaName(String fullAreaName) {
            this.fullAreaName = fullAreaName;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public String getInspectCompanyName() {
            return inspectCompanyName;
        }

        public void setInspectCompanyName(String inspectCompanyName) {
            this.inspectCompanyName = inspectCompanyName;
        }

        public int getIzConcern() {
            return izConcern;
        }

        public void setIzConcern(int izConcern) {
            this.izConcern = izConcern;
        }

        /**
         * Static nested record used as the element type of equipmentRemarkList; each instance is
         * independent, and nothing links its stationId to the id of the enclosing ResultDTO.
         */
        public static class EquipmentRemarkListDTO {
            private String id;
            private String equipmentId;
            private String remarksContent;
            /**
             * Typed Object, so any value fits; several fields in this type (remarkState,
             * remarkImgs, updateBy, updateTime, remark, extension) are Object while their creation
             * counterparts are String.
             */
            private Object remarkState;
            private Object remarkImgs;
            private String createBy;
            private String createTime;
            private Object updateBy;
            private Object updateTime;
            private Object remark;
            private Object extension;
            private String stationId;
            /**
             * A primitive int, so an element with no value set reports 0 rather than null.
             */
            private int equipmentType;
            private String operateType;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getEquipmentId() {
                return equipmentId;
            }

            public void setEquipmentId(String equipmentId) {
                this.equipmentId = equipmentId;
            }

            public String getRemarksContent() {
                return remarksContent;
            }

            public void setRemarksContent(String remarksContent) {
                this.remarksContent = remarksContent;
            }

            public Object getRemarkState() {
                return remarkState;
            }

            public void setRemarkState(Object remarkState) {
                this.remarkState = remarkState;
            }

            public Object getRemarkImgs() {
                return remarkImgs;
            }

            public void setRemarkImgs(Object remarkImgs) {
                this.remarkImgs = remarkImgs;
            }

            public String getCreateBy() {
                return createBy;
            }

            public void setCreateBy(String createBy) {
                this.createBy = createBy;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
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

            public Object getRemark() {
                return remark;
            }

            public void setRemark(Object remark) {
                this.remark = remark;
            }

            public Object getExtension() {
                return extension;
            }

            public void setExtension(Object extension) {
                this.extension = extension;
            }

            public String getStationId() {
                return stationId;
            }

            public void setStationId(String stationId) {
                this.stationId = stationId;
            }

            public int getEquipmentType() {
                return equipmentType;
            }

            public void setEquipmentType(int equipmentType) {
                this.equipmentType = equipmentType;
            }

            public String getOperateType() {
                return operateType;
            }

            public void setOperateType(String operateType) {
                this.operateType = operateType;
            }
        }

        /**
         * Static nested record used as the element type of ptRemarkList; it has the same remark
         * fields as EquipmentRemarkListDTO but without equipmentId or equipmentType, and the two
         * types share no common supertype other than Object.
         */
        public static class PtRemarkListDTO {
            private String id;
            private String stationId;
            private String remarksContent;
            private Object remarkState;
            private Object remarkImgs;
            private String createBy;
            private String createTime;
            private Object updateBy;
            private Object updateTime;
            private Object remark;
            private Object extension;
            /**
             * A String here, unlike ResultDTO.operateType, which is Object; the two are separate
             * fields.
             */
            private String operateType;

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

            public String getRemarksContent() {
                return remarksContent;
            }

            public void setRemarksContent(String remarksContent) {
                this.remarksContent = remarksContent;
            }

            public Object getRemarkState() {
                return remarkState;
            }

            public void setRemarkState(Object remarkState) {
                this.remarkState = remarkState;
            }

            public Object getRemarkImgs() {
                return remarkImgs;
            }

            public void setRemarkImgs(Object remarkImgs) {
                this.remarkImgs = remarkImgs;
            }

            public String getCreateBy() {
                return createBy;
            }

            public void setCreateBy(String createBy) {
                this.createBy = createBy;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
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

            public Object getRemark() {
                return remark;
            }

            public void setRemark(Object remark) {
                this.remark = remark;
            }

            public Object getExtension() {
                return extension;
            }

            public void setExtension(Object extension) {
                this.extension = extension;
            }

            public String getOperateType() {
                return operateType;
            }

            public void setOperateType(String operateType) {
                this.operateType = operateType;
            }
        }

        /**
         * Static nested record used as the element type of ptOnlineApparatusList; it holds mostly
         * String attributes, a few int fields and three Object fields at the end.
         */
        public static class PtOnlineApparatusListDTO {
            private String id;
            private String stationId;
            /**
             * An int, so an element with no value set reads 0, while stationId and id beside it
             * are Strings that read null.
             */
            private int devId;
            private String mn;
            private String proDate;
            private String proNum;
            private String installMan;
            private String installDate;
            private String brand;
            private String monitorParameter;
            private String model;
            private String apparatusImgs;
            private String createBy;
            private String createTime;
            private String updateBy;
            private String updateTime;
            private String remark;
            private String extension;
            private String onlineName;
            private String executiveStandard;
            private String workPhone;
            private String powerSupply;
            private String power;
            /**
             * Both izInstall and izUse are plain ints; any integer is stored as is and no boolean
             * rule is applied.
             */
            private int izInstall;
            private int izUse;
            /**
             * Typed Object here while the remark types above use String for remarksContent, so the
             * value must be cast before use as text.
             */
            private Object remarksContent;
            private Object operateType;
            /**
             * Declared as Object rather than List<EquipmentRemarkListDTO>, so whatever it holds is
             * not given that element type by this class; callers must check and cast before
             * iterating.
             */
            private Object equipmentRemarkList;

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

            public int getDevId() {
                return devId;
            }

            public void setDevId(int devId) {
                this.devId = devId;
            }

            public String getMn() {
                return mn;
            }

            public void setMn(String mn) {
                this.mn = mn;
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

            public String getInstallMan() {
                return installMan;
            }

            public void setInstallMan(String installMan) {
                this.installMan = installMan;
            }

            public String getInstallDate() {
                return installDate;
            }

            public void setInstallDate(String installDate) {
                this.installDate = installDate;
            }

            public String getBrand() {
                return brand;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public String getMonitorParameter() {
                return monitorParameter;
            }

            public void setMonitorParameter(String monitorParameter) {
                this.monitorParameter = monitorParameter;
            }

            public String getModel() {
                return model;
            }

            public void setModel(String model) {
                this.model = model;
            }

            public String getApparatusImgs() {
                return apparatusImgs;
            }

            public void setApparatusImgs(String apparatusImgs) {
                this.apparatusImgs = apparatusImgs;
            }

            public String getCreateBy() {
                return createBy;
            }

            public void setCreateBy(String createBy) {
                this.createBy = createBy;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getUpdateBy() {
                return updateBy;
            }

            public void setUpdateBy(String updateBy) {
                this.updateBy = updateBy;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getExtension() {
                return extension;
            }

            public void setExtension(String extension) {
                this.extension = extension;
            }

            public String getOnlineName() {
                return onlineName;
            }

            public void setOnlineName(String onlineName) {
                this.onlineName = onlineName;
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

            public Object getRemarksContent() {
                return remarksContent;
            }

            public void setRemarksContent(Object remarksContent) {
                this.remarksContent = remarksContent;
            }

            public Object getOperateType() {
                return operateType;
            }

            public void setOperateType(Object operateType) {
                this.operateType = operateType;
            }

            /**
             * Returns the stored Object as is; treating it as a list of EquipmentRemarkListDTO
             * needs an instanceof check, then a cast of the list and of each element.
             */
            public Object getEquipmentRemarkList() {
                return equipmentRemarkList;
            }

            public void setEquipmentRemarkList(Object equipmentRemarkList) {
                this.equipmentRemarkList = equipmentRemarkList;
            }
        }

    }
}
