/*
 * A plain mutable holder with no logic of its own. The outer object carries a boolean, a message
 * string, an int code and one ResultDTO. ResultDTO holds a single OpsInspectionDTO plus a list of
 * MaintenanceRecordVOListDTO entries. Every accessor only reads or writes its own field, so the
 * types share no state and their methods can be called in any order. A fresh instance reads false,
 * 0 or null in every field until something fills it, and nested objects and lists are stored and
 * handed out by reference, so all holders see the same instances.
 */
package com.altarel.youyan.module.lampblack_qrcode.module.account.bean;

import java.util.List;

/**
 * Each nested type below is static, so it can be built on its own and attached later with
 * setResult, setOpsInspection or setMaintenanceRecordVOList in whatever order suits the caller.
 */
public class GetParticularsByIdBean {

    /**
     * A primitive, so an instance nobody has filled reads as false; an unset flag and an explicit
     * false cannot be told apart from this field.
     */
    private boolean success;
    private String message;
    /**
     * Also primitive, with a default of 0, so a code never assigned and a code assigned 0 look
     * identical to any reader.
     */
    private int code;
    /**
     * Stays null until setResult runs, so a chain such as getResult().getOpsInspection() throws
     * NullPointerException on an unfilled instance; check it first.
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
     * Returns the stored instance itself, so setters called on the returned ResultDTO change what
     * this bean holds as well.
     */
    public ResultDTO getResult() {
        return result;
    }

    /**
     * Keeps the reference it is given without copying or checking it; passing null clears the
     * result again.
     */
    public void setResult(ResultDTO result) {
        this.result = result;
    }

    /**
     * Groups the single inspection object with its list of records; the two fields are
     * independent, and either may be null while the other is set.
     */
    public static class ResultDTO {

        /**
         * Null until assigned; nothing here creates a default OpsInspectionDTO.
         */
        private OpsInspectionDTO opsInspection;
        /**
         * May be null, empty or filled, and these three states stay distinct because no setter
         * swaps null for an empty list.
         */
        private List<MaintenanceRecordVOListDTO> maintenanceRecordVOList;

        public OpsInspectionDTO getOpsInspection() {
            return opsInspection;
        }

        public void setOpsInspection(OpsInspectionDTO opsInspection) {
            this.opsInspection = opsInspection;
        }

        /**
         * Hands back the live list, not a copy: adding, removing or reordering through the
         * returned reference changes this object's contents for every other holder.
         */
        public List<MaintenanceRecordVOListDTO> getMaintenanceRecordVOList() {
            return maintenanceRecordVOList;
        }

        /**
         * Stores the caller's list as is, so later changes the caller makes to that list also show
         * up here.
         */
        public void setMaintenanceRecordVOList(List<MaintenanceRecordVOListDTO> maintenanceRecordVOList) {
            this.maintenanceRecordVOList = maintenanceRecordVOList;
        }

        /**
         * Every field is a String except approveStatus, which is an int, and the five fields typed
         * Object, whose values callers have to inspect with instanceof before casting.
         */
        public static class OpsInspectionDTO {

            private String id;
            private String createTime;
            private String createBy;
            private String updateBy;
            /**
             * Typed Object while createTime is a String, so code that formats both times cannot
             * treat them the same way without a type check first.
             */
            private Object updateTime;
            private String stationId;
            private String stationMn;
            private String stationName;
            private String enterpriseId;
            private String enterpriseName;
            private String installArea;
            private String fullAreaName;
            private String scanTime;
            private String accomplishTime;
            private String scanPersonUsername;
            private String scanPersonPhone;
            private String scanPersonRealname;
            private String orgCode;
            private String departName;
            private String executePersonName;
            /**
             * Object rather than String; reading it as text needs a check, since a direct cast of
             * a non-String value throws ClassCastException.
             */
            private Object carLicenceNumber;
            private String inspectCompanyId;
            /**
             * Primitive int defaulting to 0, so an unset status cannot be told apart from a status
             * of 0.
             */
            private int approveStatus;
            private String approveTime;
            private String approveRejectReason;
            /**
             * This field and the two after it are untyped Object slots; nothing in this class
             * restricts what is stored in them.
             */
            private Object exceptionHandle;
            private Object extension;
            private Object alternateField;
            private String siteManager;
            private String opsRemark;
            /**
             * Declared last but its accessors come first in the class; field and method order
             * carries no meaning here.
             */
            private String siteManagerTelephone;

            /**
             * Returns the stored string as is, which may be null when never set.
             */
            public String getSiteManagerTelephone() {
                return siteManagerTelephone;
            }

            public void setSiteManagerTelephone(String siteManagerTelephone) {
                this.siteManagerTelephone = siteManagerTelephone;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getCreateBy() {
                return createBy;
            }

            public void setCreateBy(String createBy) {
                this.createBy = createBy;
            }

            public String getUpdateBy() {
                return updateBy;
            }

            public void setUpdateBy(String updateBy) {
                this.updateBy = updateBy;
            }

            public Object getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }

            public String getStationId() {
                return stationId;
            }

            public void setStationId(String stationId) {
                this.stationId = stationId;
            }

            public String getStationMn() {
                return stationMn;
            }

            public void setStationMn(String stationMn) {
                this.stationMn = stationMn;
            }

            public String getStationName() {
                return stationName;
            }

            public void setStationName(String stationName) {
                this.stationName = stationName;
            }

            public String getEnterpriseId() {
                return enterpriseId;
            }

            public void setEnterpriseId(String enterpriseId) {
                this.enterpriseId = enterpriseId;
            }

            public String getEnterpriseName() {
                return enterpriseName;
            }

            public void setEnterpriseName(String enterpriseName) {
                this.enterpriseName = enterpriseName;
            }

            public String getInstallArea() {
                return installArea;
            }

            public void setInstallArea(String installArea) {
                this.installArea = installArea;
            }

            public String getFullAreaName() {
                return fullAreaName;
            }

            public void setFullAreaName(String fullAreaName) {
                this.fullAreaName = fullAreaName;
            }

            public String getScanTime() {
                return scanTime;
            }

            public void setScanTime(String scanTime) {
                this.scanTime = scanTime;
            }

            public String getAccomplishTime() {
                return accomplishTime;
            }

            public void setAccomplishTime(String accomplishTime) {
                this.accomplishTime = accomplishTime;
            }

            public String getScanPersonUsername() {
                return scanPersonUsername;
            }

            public void setScanPersonUsername(String scanPersonUsername) {
                this.scanPersonUsername = scanPersonUsername;
            }

            public String getScanPersonPhone() {
                return scanPersonPhone;
            }

            public void setScanPersonPhone(String scanPersonPhone) {
                this.scanPersonPhone = scanPersonPhone;
            }

            public String getScanPersonRealname() {
                return scanPersonRealname;
            }

            public void setScanPersonRealname(String scanPersonRealname) {
                this.scanPersonRealname = scanPersonRealname;
            }

            public String getOrgCode() {
                return orgCode;
            }

            public void setOrgCode(String orgCode) {
                this.orgCode = orgCode;
            }

            public String getDepartName() {
                return departName;
            }

            public void setDepartName(String departName) {
                this.departName = departName;
            }

            public String getExecutePersonName() {
                return executePersonName;
            }

            public void setExecutePersonName(String executePersonName) {
                this.executePersonName = executePersonName;
            }

            public Object getCarLicenceNumber() {
                return carLicenceNumber;
            }

            public void setCarLicenceNumber(Object carLicenceNumber) {
                this.carLicenceNumber = carLicenceNumber;
            }

            public String getInspectCompanyId() {
                return inspectCompanyId;
            }

            public void setInspectCompanyId(String inspectCompanyId) {
                this.inspectCompanyId = inspectCompanyId;
            }

            public int getApproveStatus() {
                return approveStatus;
            }

            public void setApproveStatus(int approveStatus) {
                this.approveStatus = approveStatus;
            }

            public String getApproveTime() {
                return approveTime;
            }

            public void setApproveTime(String approveTime) {
                this.approveTime = approveTime;
            }

            public String getApproveRejectReason() {
                return approveRejectReason;
            }

            public void setApproveRejectReason(String approveRejectReason) {
                this.approveRejectReason = approveRejectReason;
            }

            public Object getExceptionHandle() {
                return exceptionHandle;
            }

            public void setExceptionHandle(Object exceptionHandle) {
                this.exceptionHandle = exceptionHandle;
            }

            public Object getExtension() {
                return extension;
            }

            public void setExtension(Object extension) {
                this.extension = extension;
            }

            public Object getAlternateField() {
                return alternateField;
            }

            public void setAlternateField(Object alternateField) {
                this.alternateField = alternateField;
            }

            public String getSiteManager() {
                return siteManager;
            }

            public void setSiteManager(String siteManager) {
                this.siteManager = siteManager;
            }

            public String getOpsRemark() {
                return opsRemark;
            }

            public void setOpsRemark(String opsRemark) {
                this.opsRemark = opsRemark;
            }
        }

        /**
         * Field types differ from the same-named fields in OpsInspectionDTO (updateBy is Object
         * here, String there), so a helper written for one type's fields does not carry over to
         * the other.
         */
        public static class MaintenanceRecordVOListDTO {

            private String id;
            private String createTime;
            private String createBy;
            /**
             * Object here, whereas OpsInspectionDTO declares updateBy as String; check the runtime
             * type before using it as text.
             */
            private Object updateBy;
            private Object updateTime;
            /**
             * A plain string; nothing in this class links it to any other object's id, so keeping
             * the two consistent is up to the code that fills both.
             */
            private String opsId;
            private String optionId;
            /**
             * Primitive int, default 0; this class attaches no meaning to particular values and
             * does not restrict its range.
             */
            private int izAccomplish;
            private String accomplishTime;
            /**
             * Kept separately from priorImgUrl below; setting one never updates the other, and the
             * same holds for afterImg and afterImgUrl and for exceptionalImg and
             * exceptionalImgUrl.
             */
            private String priorImg;
            private String afterImg;
            private Object remark;
            private Object extension;
            private Object alternateField;
            private String optionName;
            private String type;
            /**
             * Only stored here; this class never sorts maintenanceRecordVOList by it, so the list
             * keeps whatever order it was given unless a caller sorts it.
             */
            private int sortOrder;
            private String exceptionalExplain;
            private String exceptionalImg;
            private String dictCode;
            private String optionChinese;
            /**
             * Primitive int defaulting to 0, so an absent value and a value of 0 are
             * indistinguishable.
             */
            private int izMandatory;
            private String exceptionalImgUrl;
            /**
             * A separate string from priorImg; either may be null while the other is set, so check
             * each on its own.
             */
            private String priorImgUrl;
            private String afterImgUrl;
            /**
             * Another primitive int whose default of 0 is also what an unset instance reports.
             */
            private int optionDefault;
            /**
             * These three lists have no access modifier, so code in the same package can read or
             * replace them directly without going through the setters below; each is null until
             * assigned.
             */
            List<String> imageListBefore;//整改前列表图片列表
            List<String> imageListAfter;//整改后列表图片列表
            List<String> imageListScene;//现场问题图片


            /**
             * Returns the primitive value, 0 if never set.
             */
            public int getOptionDefault() {
                return optionDefault;
            }

            public void setOptionDefault(int optionDefault) {
                this.optionDefault = optionDefault;
            }

            public String getOptionChinese() {
                return optionChinese;
            }

            public void setOptionChinese(String optionChinese) {
                this.optionChinese = optionChinese;
            }

            public int getIzMandatory() {
                return izMandatory;
            }

            public void setIzMandatory(int izMandatory) {
                this.izMandatory = izMandatory;
            }

            public String getExceptionalImgUrl() {
                return exceptionalImgUrl;
            }

            public void setExceptionalImgUrl(String exceptionalImgUrl) {
                this.exceptionalImgUrl = exceptionalImgUrl;
            }

            public String getPriorImgUrl() {
                return priorImgUrl;
            }

            public void setPriorImgUrl(String priorImgUrl) {
                this.priorImgUrl = priorImgUrl;
            }

            public String getAfterImgUrl() {
                return afterImgUrl;
            }

            public void setAfterImgUrl(String afterImgUrl) {
                this.afterImgUrl = afterImgUrl;
            }

            /**
             * Returns the live list or null; callers that iterate must null-check first, and edits
             * through the returned reference change this record.
             */
            public List<String> getImageListBefore() {
                return imageListBefore;
            }

            /**
             * Stores the given list without copying, so the caller and this record share one list
             * afterwards.
             */
            public void setImageListBefore(List<String> imageListBefore) {
                this.imageListBefore = imageListBefore;
            }

            /**
             * Same sharing as getImageListBefore: the stored reference is returned directly, null
             * until set.
             */
            public List<String> getImageListAfter() {
                return imageListAfter;
            }

            public void setImageListAfter(List<String> imageListAfter) {
                this.imageListAfter = imageListAfter;
            }

            /**
             * Returns the stored list directly, so changes made through it stay visible here; null
             * until assigned.
             */
            public List<String> getImageListScene() {
                return imageListScene;
            }

            public void setImageListScene(List<String> imageListScene) {
                this.imageListScene = imageListScene;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getCreateBy() {
                return createBy;
            }

            public void setCreateBy(String createBy) {
                this.createBy = createBy;
            }

            /**
             * Returns Object, unlike the String getter of the same name in OpsInspectionDTO; cast
             * only after an instanceof check.
             */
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

            public String getOptionId() {
                return optionId;
            }

            public void setOptionId(String optionId) {
                this.optionId = optionId;
            }

            public String getOpsId() {
                return opsId;
            }

            public void setOpsId(String opsId) {
                this.opsId = opsId;
            }

            /**
             * Returns the primitive value, 0 when never assigned.
             */
            public int getIzAccomplish() {
                return izAccomplish;
            }

            public void setIzAccomplish(int izAccomplish) {
                this.izAccomplish = izAccomplish;
            }

            public String getAccomplishTime() {
                return accomplishTime;
            }

            public void setAccomplishTime(String accomplishTime) {
                this.accomplishTime = accomplishTime;
            }

            public String getPriorImg() {
                return priorImg;
            }

            public void setPriorImg(String priorImg) {
                this.priorImg = priorImg;
            }

            public String getAfterImg() {
                return afterImg;
            }

            public void setAfterImg(String afterImg) {
                this.afterImg = afterImg;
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

            public Object getAlternateField() {
                return alternateField;
            }

            public void setAlternateField(Object alternateField) {
                this.alternateField = alternateField;
            }

            public String getOptionName() {
                return optionName;
            }

            public void setOptionName(String optionName) {
                this.optionName = optionName;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * Reports the stored number only; the order of elements in the enclosing list does not
             * follow it automatically.
             */
            public int getSortOrder() {
                return sortOrder;
            }

            public void setSortOrder(int sortOrder) {
                this.sortOrder = sortOrder;
            }

            public String getExceptionalExplain() {
                return exceptionalExplain;
            }

            public void setExceptionalExplain(String exceptionalExplain) {
                this.exceptionalExplain = exceptionalExplain;
            }

            public String getExceptionalImg() {
                return exceptionalImg;
            }

            public void setExceptionalImg(String exceptionalImg) {
                this.exceptionalImg = exceptionalImg;
            }

            /**
             * Returns the stored string or null; no lookup or validation happens here.
             */
            public String getDictCode() {
                return dictCode;
            }

            public void setDictCode(String dictCode) {
                this.dictCode = dictCode;
            }


        }
    }
}
