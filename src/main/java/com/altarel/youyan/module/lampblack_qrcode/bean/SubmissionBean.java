/*
 * Groups the data for one submission as plain mutable objects: a single OpsInspectionDTO header
 * made of string fields, and a list of RecordListDTO entries. There is no logic, and each method
 * returns or replaces one field. A caller fills in the header, builds each record and sets the
 * list, in any order. Every header field is a String, so times, phone numbers and identifiers are
 * not parsed or checked here.
 */
package com.altarel.youyan.module.lampblack_qrcode.bean;

import java.util.List;

/**
 * Top of the tree. Both nested classes are static and can be built without a SubmissionBean
 * instance.
 */
public class SubmissionBean {

    /**
     * Null until it is set. The header is a single object, not a list.
     */
    private OpsInspectionDTO opsInspection;
    /**
     * The list is typed, so each element reads back as a RecordListDTO without a cast. It is null
     * until setRecordList is called, which is not the same as an empty list.
     */
    private List<RecordListDTO> recordList;

    public OpsInspectionDTO getOpsInspection() {
        return opsInspection;
    }

    public void setOpsInspection(OpsInspectionDTO opsInspection) {
        this.opsInspection = opsInspection;
    }

    /**
     * Returns the stored list itself, so adding records through the returned reference changes
     * this bean.
     */
    public List<RecordListDTO> getRecordList() {
        return recordList;
    }

    /**
     * Keeps the given reference without copying it; null is accepted.
     */
    public void setRecordList(List<RecordListDTO> recordList) {
        this.recordList = recordList;
    }

    /**
     * Header of the submission. Several field names, such as stationMn, enterpriseId, installArea
     * and siteManager, match fields of RaLampblackMoniotrPtVODTO, but nothing here copies values
     * between the two or links them.
     */
    public static class OpsInspectionDTO {

        /**
         * accomplishTime exists both here and in each RecordListDTO. They are separate fields, and
         * setting one leaves the others unchanged.
         */
        private String accomplishTime;
        private String carLicenceNumber;
        private String departName;
        private String enterpriseId;
        private String enterpriseName;
        private String exceptionHandle;
        private String executePersonName;
        private String fullAreaName;
        private String inspectCompanyId;
        private String inspectCompanyName;
        private String installArea;
        private String orgCode;
        private String scanPersonPhone;
        private String scanPersonRealname;
        private String scanPersonUsername;
        /**
         * Time held as a String with no enforced format.
         */
        private String scanTime;
        private String siteManager;
        private String siteManagerTelephone;
        /**
         * stationId and stationMn are independent fields. Nothing checks that they refer to the
         * same station.
         */
        private String stationId;
        private String stationMn;
        private String stationName;
        /**
         * Declared last, although its accessors appear near the top; accessor order does not
         * follow field order.
         */
        private String opsRemark;

        public String getSiteManagerTelephone() {
            return siteManagerTelephone;
        }

        public void setSiteManagerTelephone(String siteManagerTelephone) {
            this.siteManagerTelephone = siteManagerTelephone;
        }

        public String getInspectCompanyName() {
            return inspectCompanyName;
        }

        public void setInspectCompanyName(String inspectCompanyName) {
            this.inspectCompanyName = inspectCompanyName;
        }

        public String getOpsRemark() {
            return opsRemark;
        }

        public void setOpsRemark(String opsRemark) {
            this.opsRemark = opsRemark;
        }

        public String getAccomplishTime() {
            return accomplishTime;
        }

        public void setAccomplishTime(String accomplishTime) {
            this.accomplishTime = accomplishTime;
        }

        public String getCarLicenceNumber() {
            return carLicenceNumber;
        }

        public void setCarLicenceNumber(String carLicenceNumber) {
            this.carLicenceNumber = carLicenceNumber;
        }

        public String getDepartName() {
            return departName;
        }

        public void setDepartName(String departName) {
            this.departName = departName;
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

        public String getExceptionHandle() {
            return exceptionHandle;
        }

        public void setExceptionHandle(String exceptionHandle) {
            this.exceptionHandle = exceptionHandle;
        }

        public String getExecutePersonName() {
            return executePersonName;
        }

        public void setExecutePersonName(String executePersonName) {
            this.executePersonName = executePersonName;
        }

        public String getFullAreaName() {
            return fullAreaName;
        }

        public void setFullAreaName(String fullAreaName) {
            this.fullAreaName = fullAreaName;
        }

        public String getInspectCompanyId() {
            return inspectCompanyId;
        }

        public void setInspectCompanyId(String inspectCompanyId) {
            this.inspectCompanyId = inspectCompanyId;
        }

        public String getInstallArea() {
            return installArea;
        }

        public void setInstallArea(String installArea) {
            this.installArea = installArea;
        }

        public String getOrgCode() {
            return orgCode;
        }

        public void setOrgCode(String orgCode) {
            this.orgCode = orgCode;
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

        public String getScanPersonUsername() {
            return scanPersonUsername;
        }

        public void setScanPersonUsername(String scanPersonUsername) {
            this.scanPersonUsername = scanPersonUsername;
        }

        public String getScanTime() {
            return scanTime;
        }

        public void setScanTime(String scanTime) {
            this.scanTime = scanTime;
        }

        public String getSiteManager() {
            return siteManager;
        }

        public void setSiteManager(String siteManager) {
            this.siteManager = siteManager;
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
    }

    /**
     * One entry of the record list. optionId is its only identifying field, and nothing checks
     * that ids are unique across the list.
     */
    public static class RecordListDTO {

        /**
         * A per-entry time, independent of the header's accomplishTime.
         */
        private String accomplishTime;
        /**
         * Image fields are plain Strings. Their content is whatever the setter receives, with no
         * check.
         */
        private String afterImg;
        private String exceptionalExplain;
        private String exceptionalImg;
        /**
         * The only field in this class that is not a String. It is an int that defaults to 0, so
         * an entry that was never given a value reads as 0, and nothing limits it to 0 or 1.
         */
        private int izAccomplish;
        private String optionId;
        private String priorImg;
        private String remark;


        public String getAccomplishTime() {
            return accomplishTime;
        }

        public void setAccomplishTime(String accomplishTime) {
            this.accomplishTime = accomplishTime;
        }

        public String getAfterImg() {
            return afterImg;
        }

        public void setAfterImg(String afterImg) {
            this.afterImg = afterImg;
        }

        public int getIzAccomplish() {
            return izAccomplish;
        }

        public void setIzAccomplish(int izAccomplish) {
            this.izAccomplish = izAccomplish;
        }

        public String getOptionId() {
            return optionId;
        }

        public void setOptionId(String optionId) {
            this.optionId = optionId;
        }

        public String getPriorImg() {
            return priorImg;
        }

        public void setPriorImg(String priorImg) {
            this.priorImg = priorImg;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Returns the stored text as is. It stays null for an entry whose setter was never called.
         */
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
    }
}
