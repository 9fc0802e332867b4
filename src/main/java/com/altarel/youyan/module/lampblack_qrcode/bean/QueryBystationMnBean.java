/*
 * Holds, as plain mutable objects, a status envelope and its nested data: an outer object with a
 * success flag, a message, an integer code and a result. The result carries one record of many
 * station attributes plus a list of options. Nothing here computes or checks anything, and every
 * method either returns one field or overwrites it. Callers build or read the tree top-down, from
 * the outer object to ResultDTO and then to RaLampblackMoniotrPtVODTO. No state is shared between
 * instances and no call order is required, but reading through a null result or a null record
 * throws a NullPointerException in the caller.
 */
package com.altarel.youyan.module.lampblack_qrcode.bean;

import java.util.List;

/**
 * Top of the tree. The nested classes are static, so a ResultDTO or a RaLampblackMoniotrPtVODTO
 * can be created on its own, without an outer instance.
 */
public class QueryBystationMnBean {

    /**
     * Null until setResult is called. The station record is reachable only through this reference,
     * so if it is null, getResult().getRaLampblackMoniotrPtVO() fails before any station field can
     * be read.
     */
    private ResultDTO result;
    /**
     * A primitive boolean defaults to false, so an instance whose setSuccess was never called
     * reads as unsuccessful rather than as unknown.
     */
    private boolean success;
    /**
     * Free text with no format rule; it stays null until it is set.
     */
    private String message;
    /**
     * Defaults to 0, so a code that was never set cannot be told apart from an explicit 0. Nothing
     * here ties its value to the success flag.
     */
    private int code;
    /**
     * Named isSuccess rather than getSuccess, following the JavaBean convention for primitive
     * booleans. Tools that find properties by that convention therefore see a property called
     * success.
     */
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
     * Returns the stored reference itself, so changes made through the returned object also show
     * up in this one.
     */
    public ResultDTO getResult() {
        return result;
    }

    /**
     * Replaces the whole nested result. Null is accepted, and later reads then return null.
     */
    public void setResult(ResultDTO result) {
        this.result = result;
    }

    /**
     * Middle layer. It pairs a single station record with an option list, and either one can be
     * null independently of the other.
     */
    public static class ResultDTO {

        /**
         * Holds one record, not a list, so a result can carry at most one station here.
         */
        private RaLampblackMoniotrPtVODTO raLampblackMoniotrPtVO;
        /**
         * The wildcard element type means elements read back only as Object, and only null can be
         * added through this reference. Callers must know the real element type and cast to it.
         */
        private List<?> optionList;

        public RaLampblackMoniotrPtVODTO getRaLampblackMoniotrPtVO() {
            return raLampblackMoniotrPtVO;
        }

        public void setRaLampblackMoniotrPtVO(RaLampblackMoniotrPtVODTO raLampblackMoniotrPtVO) {
            this.raLampblackMoniotrPtVO = raLampblackMoniotrPtVO;
        }

        /**
         * Hands out the same list it stores, so a caller that keeps the list sees later changes
         * made through the bean, and the bean sees changes made by the caller.
         */
        public List<?> getOptionList() {
            return optionList;
        }

        /**
         * Accepts a list of any element type, including null. No copy is made; the bean keeps the
         * caller's reference.
         */
        public void setOptionList(List<?> optionList) {
            this.optionList = optionList;
        }

        /**
         * Flat record of station fields, with one getter and one setter for each field and no
         * other logic. The fields are declared in alphabetical order but the accessors follow a
         * different order, so find members by name.
         */
        public static class RaLampblackMoniotrPtVODTO {

            /**
             * Fields typed Object, such as this one, accept any value. A reader gets no
             * compile-time type and must check with instanceof before casting, or a
             * ClassCastException follows.
             */
            private Object abarbeitungExplain;
            /**
             * The int fields, such as this one, start at 0 and cannot be null. So 0 is both the
             * default and a possible real value, and an unset field cannot be detected from the
             * value alone.
             */
            private int approveStatus;
            private String complaintQrcode;
            private String createBy;
            /**
             * Times are kept as strings and are not parsed. Whatever format the setter receives is
             * stored as is, and any comparison or ordering of times is left to callers.
             */
            private String createTime;
            private int cycleType;
            private String enterpriseId;
            private String enterpriseName;
            private Object equipmentCount;
            private Object equipmentRemarkList;
            private Object extension;
            private String fullAreaName;
            private String iconId;
            /**
             * Identifier stored as a String. Nothing here requires it to be non-null or unique.
             */
            private String id;
            private String inspectCompanyId;
            private String inspectCompanyName;
            private String installArea;
            private String integrality;
            /**
             * The four iz-prefixed fields are plain ints, not booleans, so any int value fits.
             * Nothing here limits them to 0 or 1.
             */
            private int izConcern;
            private int izDelete;
            private int izLocation;
            private int izUse;
            /**
             * Latitude and longitude are doubles that default to 0.0. An unset position therefore
             * reads as 0.0, 0.0, which a caller cannot tell apart from a real point at those
             * coordinates.
             */
            private double latitude;
            private double longitude;
            private String name;
            private Object opId;
            private Object operateType;
            private String operationName;
            private String operationTelphone;
            private int operationType;
            private Object pointDescribe;
            private Object pointResourceType;
            private Object pollutionDescribe;
            /**
             * Each field starting with pt here is typed Object, so a reader gets back whatever was
             * set and must cast it to the real type. The shown code does not fix what that type
             * is.
             */
            private Object ptCarbonList;
            private Object ptControlList;
            private Object ptExamReportList;
            private Object ptFanList;
            private Object ptFlueList;
            private Object ptHearthList;
            private String ptInfo;
            private Object ptOnlineApparatusList;
            private Object ptPurifierLis;
            private Object ptRemarkList;
            private Object ptStandbyList;
            /**
             * qrcode and complaintQrcode are separate String fields with their own accessors, so
             * setting one leaves the other unchanged.
             */
            private String qrcode;
            private Object remarksContent;
            private String restaurantPrincipalRemark;
            private String siteManager;
            private String siteManagerTelephone;
            private String stationCircumPic;
            private String stationMn;
            private Object stationPic;
            private int stationType;
            private Object supervisionPic;
            private String updateBy;
            private String updateTime;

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

            /**
             * Returns Object, so the caller decides how to read opId. No conversion happens here.
             */
            public Object getOpId() {
                return opId;
            }

            public void setOpId(Object opId) {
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

            /**
             * Returns the stored double unchanged, with no range check. A value such as 200.0
             * passes through as is, outside the usual -180 to 180 span.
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
             * Stores any double without validation, including NaN or a value beyond -90 to 90.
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

            /**
             * An int with no set of allowed values defined here, so any int is accepted.
             */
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

            public Object getStationPic() {
                return stationPic;
            }

            public void setStationPic(Object stationPic) {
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

            /**
             * integrality is held as a String, not a number, so the caller has to parse it before
             * doing any arithmetic.
             */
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

            public Object getPointResourceType() {
                return pointResourceType;
            }

            public void setPointResourceType(Object pointResourceType) {
                this.pointResourceType = pointResourceType;
            }

            public Object getPointDescribe() {
                return pointDescribe;
            }

            public void setPointDescribe(Object pointDescribe) {
                this.pointDescribe = pointDescribe;
            }

            public Object getPollutionDescribe() {
                return pollutionDescribe;
            }

            public void setPollutionDescribe(Object pollutionDescribe) {
                this.pollutionDescribe = pollutionDescribe;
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

            public String getIconId() {
                return iconId;
            }

            public void setIconId(String iconId) {
                this.iconId = iconId;
            }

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

            public Object getPtOnlineApparatusList() {
                return ptOnlineApparatusList;
            }

            public void setPtOnlineApparatusList(Object ptOnlineApparatusList) {
                this.ptOnlineApparatusList = ptOnlineApparatusList;
            }

            /**
             * The accessor name is derived from the field name ptPurifierLis as written. Renaming
             * either one changes the property name that convention-based tools see.
             */
            public Object getPtPurifierLis() {
                return ptPurifierLis;
            }

            public void setPtPurifierLis(Object ptPurifierLis) {
                this.ptPurifierLis = ptPurifierLis;
            }

            public Object getPtRemarkList() {
                return ptRemarkList;
            }

            public void setPtRemarkList(Object ptRemarkList) {
                this.ptRemarkList = ptRemarkList;
            }

            public Object getEquipmentRemarkList() {
                return equipmentRemarkList;
            }

            public void setEquipmentRemarkList(Object equipmentRemarkList) {
                this.equipmentRemarkList = equipmentRemarkList;
            }

            public Object getPtExamReportList() {
                return ptExamReportList;
            }

            public void setPtExamReportList(Object ptExamReportList) {
                this.ptExamReportList = ptExamReportList;
            }

            public Object getPtStandbyList() {
                return ptStandbyList;
            }

            public void setPtStandbyList(Object ptStandbyList) {
                this.ptStandbyList = ptStandbyList;
            }

            public Object getPtControlList() {
                return ptControlList;
            }

            public void setPtControlList(Object ptControlList) {
                this.ptControlList = ptControlList;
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
             * Typed Object rather than a number, so reading equipmentCount as a count needs a cast
             * or a conversion by the caller.
             */
            public Object getEquipmentCount() {
                return equipmentCount;
            }

            public void setEquipmentCount(Object equipmentCount) {
                this.equipmentCount = equipmentCount;
            }
        }
    }
}
