/*
 * Holds one station lookup result as plain mutable state: a top-level success flag, message and
 * integer code wrap a single ResultDTO record. That record carries the station's scalar attributes
 * plus three typed lists of nested records: online apparatus, station remarks and equipment
 * remarks. No method computes anything; every getter returns the field as stored and every setter
 * overwrites it without checks, so whatever fills the object decides what is present. Callers walk
 * from getResult() down to the nested lists, and each step can yield null because nothing
 * initializes the reference fields.
 */
package com.altarel.youyan.module.lampblack_new.bean;

import java.util.List;

/**
 * The accessor names follow JavaBeans conventions, so the boolean is exposed as property success
 * through isSuccess rather than getSuccess. A tool that discovers properties by accessor names
 * sees success, message, code and result.
 */
public class StationInfoQueryByIdBean3 {

    /**
     * Defaults to false on a new instance, so an object whose flag was never set looks the same as
     * one that reports failure.
     */
    private boolean success;
    private String message;
    /**
     * Primitive int: it cannot be null, and if no code is set it reads as 0, which cannot be told
     * apart from an explicit 0.
     */
    private int code;
    /**
     * Null until setResult is called, so chains through getResult() need a null check before any
     * nested field is read.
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

    /**
     * Returns the stored ResultDTO itself, not a copy, so changes made through the returned object
     * show up in this bean too.
     */
    public ResultDTO getResult() {
        return result;
    }

    /**
     * Accepts null, which clears the record; no other field is touched.
     */
    public void setResult(ResultDTO result) {
        this.result = result;
    }

    /**
     * Static nested class, so it can be created without an enclosing StationInfoQueryByIdBean3
     * instance. It mixes String, primitive int and double, untyped Object and List fields, and
     * each kind behaves differently when a value is missing.
     */
    public static class ResultDTO {

        /**
         * All String fields here start as null and accept any value, including empty strings. None
         * is trimmed, parsed or validated, so date-like fields such as createTime and updateTime
         * stay text, and any ordering or parsing is up to the caller.
         */
        private String siteManager;
        private String siteManagerTelephone;
        private String remark;
        private String pollutionDescribe;
        private String pointDescribe;
        private String pointResourceType;
        /**
         * The identifier is kept as a String, and the nested records each hold their own stationId
         * String. If they are compared with this id, use equals rather than ==, since both are
         * object references.
         */
        private String id;
        private String installArea;
        /**
         * Primitive int, like cycleType, izLocation, izDelete, izUse, stationType, operationType,
         * approveStatus and izConcern. Each defaults to 0 and can never be null, so a missing
         * value and a real 0 look the same to readers of these getters.
         */
        private int opId;
        private String inspectCompanyId;
        private String operationName;
        private String operationTelphone;
        private int cycleType;
        private String restaurantPrincipalRemark;
        private int izLocation;
        private int izDelete;
        private String createBy;
        private String createTime;
        private String updateBy;
        private String updateTime;
        private String name;
        private String stationMn;
        private String enterpriseId;
        private String ptInfo;
        /**
         * Stored as primitive double, so longitude and latitude both default to 0.0. A record with
         * no coordinates set reports the point 0.0, 0.0 rather than null, and callers cannot
         * detect an unset position from these fields alone.
         */
        private double longitude;
        private double latitude;
        private int izUse;
        private String qrcode;
        private int stationType;
        private String complaintQrcode;
        private int operationType;
        /**
         * Typed as Object, like supervisionPic, extension, operateType and iconId. The field takes
         * whatever object it is given, so readers must check its runtime type with instanceof
         * before casting, or a ClassCastException follows.
         */
        private Object abarbeitungExplain;
        private String stationCircumPic;
        private String stationPic;
        private Object supervisionPic;
        private Object extension;
        private String integrality;
        private int approveStatus;
        private String remarksContent;
        /**
         * Here operateType is Object and remarksContent is String, while PtRemarkListDTO and
         * EquipmentRemarkListDTO declare both as String and PtOnlineApparatusListDTO declares both
         * as Object. Code copying values between these classes needs a cast or conversion in some
         * directions.
         */
        private Object operateType;
        private Object iconId;
        /**
         * The six pt...List fields from ptCarbonList to ptStandbyList are plain Object, not List,
         * so they expose no element type. A caller has to cast them, and a populated value need
         * not be a java.util.List at all.
         */
        private Object ptCarbonList;
        private Object ptFanList;
        private Object ptFlueList;
        private Object ptHearthList;
        /**
         * The field and its accessors are spelled ptPurifierLis, so under JavaBeans naming the
         * property is ptPurifierLis; anything that matches properties by name must use that exact
         * spelling.
         */
        private Object ptPurifierLis;
        private Object ptStandbyList;
        private String fullAreaName;
        private String enterpriseName;
        private String inspectCompanyName;
        private int izConcern;
        /**
         * Typed list of apparatus records, null until set. Once set, the getter hands back the
         * same list instance, so adding or removing elements through it changes this record.
         */
        private List<PtOnlineApparatusListDTO> ptOnlineApparatusList;
        /**
         * Declared with a wildcard element type, so code holding this field can read elements only
         * as Object and cannot add anything but null.
         */
        private List<?> ptExamReportList;
        /**
         * Holds PtRemarkListDTO entries, but generic element types are erased at runtime. A list
         * filled by reflection could still hold other objects, which would fail with
         * ClassCastException when an element is read as PtRemarkListDTO.
         */
        private List<PtRemarkListDTO> ptRemarkList;
        /**
         * Station-level list of EquipmentRemarkListDTO. Each apparatus record also has an
         * equipmentRemarkList field, but that one is typed Object, so only this list gives typed
         * access to equipment remark entries.
         */
        private List<EquipmentRemarkListDTO> equipmentRemarkList;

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

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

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

        public String getIntegrality() {
            return integrality;
        }

        public void setIntegrality(String integrality) {
            this.integrality = integrality;
        }

        public int getApproveStatus() {
            return approveStatus;
        }

        public void setApproveStatus(int approveStatus) {
            this.approveStatus = approveStatus;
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

        /**
         * Returns the stored list reference directly, so an empty list and null are different
         * results and callers iterating it must handle null; the same holds for the other list
         * getters in this class.
         */
        public List<PtOnlineApparatusListDTO> getPtOnlineApparatusList() {
            return ptOnlineApparatusList;
        }

        /**
         * Stores the caller's list as is, without copying, so later changes the caller makes to
         * that list are visible here.
         */
        public void setPtOnlineApparatusList(List<PtOnlineApparatusListDTO> ptOnlineApparatusList) {
            this.ptOnlineApparatusList = ptOnlineApparatusList;
        }

        public Object getPtPurifierLis() {
            return ptPurifierLis;
        }

        public void setPtPurifierLis(Object ptPurifierLis) {
            this.ptPurifierLis = ptPurifierLis;
        }

        public List<PtRemarkListDTO> getPtRemarkList() {
            return ptRemarkList;
        }

        public void setPtRemarkList(List<PtRemarkListDTO> ptRemarkList) {
            this.ptRemarkList = ptRemarkList;
        }

        public List<EquipmentRemarkListDTO> getEquipmentRemarkList() {
            return equipmentRemarkList;
        }

        public void setEquipmentRemarkList(List<EquipmentRemarkListDTO> equipmentRemarkList) {
            this.equipmentRemarkList = equipmentRemarkList;
        }

        public List<?> getPtExamReportList() {
            return ptExamReportList;
        }

        /**
         * Accepts a list of any element type because of the wildcard, so this setter places no
         * constraint on what the list contains.
         */
        public void setPtExamReportList(List<?> ptExamReportList) {
            this.ptExamReportList = ptExamReportList;
        }

        public Object getPtStandbyList() {
            return ptStandbyList;
        }

        public void setPtStandbyList(Object ptStandbyList) {
            this.ptStandbyList = ptStandbyList;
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
         * Each element of ResultDTO's ptOnlineApparatusList is one of these. It keeps audit fields
         * such as createBy and createTime as Strings and devId, izInstall and izUse as primitive
         * int defaulting to 0. Call order does not matter, because every setter writes one field
         * independently.
         */
        public static class PtOnlineApparatusListDTO {

            /**
             * Unlike the same-named fields in the remark records, remarksContent and operateType
             * here are Object. Reading them as text needs an instanceof check, or String.valueOf,
             * which turns null into the text "null".
             */
            private Object remarksContent;
            private Object operateType;
            private String id;
            private String stationId;
            /**
             * Primitive int, so unlike the String id and stationId it defaults to 0 and cannot be
             * null.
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
            /**
             * String here, whereas ResultDTO, PtRemarkListDTO and EquipmentRemarkListDTO type
             * extension as Object.
             */
            private String extension;
            private String onlineName;
            private String executiveStandard;
            private String workPhone;
            private String powerSupply;
            private String power;
            /**
             * izInstall and izUse are both primitive int, defaulting to 0 on a new record; the
             * class does not restrict them to any range.
             */
            private int izInstall;
            private int izUse;
            /**
             * Object rather than a List of EquipmentRemarkListDTO, so the typed list lives only on
             * ResultDTO. A caller wanting per-apparatus remarks must cast this value after
             * checking its type.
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

            public Object getEquipmentRemarkList() {
                return equipmentRemarkList;
            }

            public void setEquipmentRemarkList(Object equipmentRemarkList) {
                this.equipmentRemarkList = equipmentRemarkList;
            }
        }

        /**
         * Each element of ResultDTO's ptRemarkList is one of these. id, stationId, remarksContent,
         * operateType, createBy and createTime are Strings, while the state, images, update,
         * remark and extension fields are Object, so only the String ones can be read without
         * casting.
         */
        public static class PtRemarkListDTO {

            private String remarksContent;
            private String operateType;
            private String id;
            private String stationId;
            /**
             * remarkState and remarkImgs are Object, so their content type is decided by whatever
             * sets them. Callers must check the runtime type before using them as a number, string
             * or collection.
             */
            private Object remarkState;
            private Object remarkImgs;
            private String createBy;
            private String createTime;
            /**
             * updateBy and updateTime are Object while createBy and createTime are String, so the
             * create pair can be read directly but the update pair needs a type check. A record
             * whose update fields were never set leaves both null.
             */
            private Object updateBy;
            private Object updateTime;
            private Object remark;
            private Object extension;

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
         * Each element of ResultDTO's equipmentRemarkList is one of these. It has the same remark
         * fields as PtRemarkListDTO plus equipmentId and equipmentType, and the two classes share
         * no supertype other than Object, so code handling both must treat them separately.
         */
        public static class EquipmentRemarkListDTO {

            private String remarksContent;
            private String operateType;
            private String id;
            /**
             * Stored as a String with no check against any other record's id.
             */
            private String equipmentId;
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
             * Primitive int, defaulting to 0 and never null; this class does not restrict its
             * values.
             */
            private int equipmentType;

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
    }
}
