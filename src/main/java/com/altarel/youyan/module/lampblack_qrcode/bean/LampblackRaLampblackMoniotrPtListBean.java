/*
 * Describes a page of monitoring sites; three list endpoints share this one row shape. The
 * envelope wraps a page object whose only mapped part is records. Each record gives the site's id,
 * name, review state, area, site info, manager, station number, picture text, O&M company,
 * enterprise and equipment count. Keys absent from a given endpoint's reply stay null or 0, so one
 * class can read all three.
 */
package com.altarel.youyan.module.lampblack_qrcode.bean;

import java.util.List;

/**
 * Response of jeecgboot/lampblack/raLampblackMoniotrPt/list, myPageList and nearbyLatLon: a page
 * of monitoring sites. approveStatus 0/1/2 indexes the review state; stationPic_dictText holds
 * the comma-separated picture paths.
 */
public class LampblackRaLampblackMoniotrPtListBean {

    private boolean success;
    private int code;
    private String message;
    /**
     * Null when the reply lacks a result key; getResult().getRecords() needs a null check at each
     * step.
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

    /** One page of the list; only the rows are read. */
    public static class ResultDTO {

        /**
         * Only records is mapped; other keys of the page object are skipped because no field
         * matches them.
         */
        private List<RecordsDTO> records;

        public List<RecordsDTO> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsDTO> records) {
            this.records = records;
        }

        public static class RecordsDTO {

            private String id;
            private String name;
            /**
             * An int index into the review states. A missing key also gives 0, so an absent status
             * cannot be told apart from status 0.
             */
            private int approveStatus;
            /**
             * Full area name as a single string; it is not split into levels here.
             */
            private String fullAreaName;
            private String ptInfo;
            private String siteManager;
            private String stationMn;
            /**
             * One String holding comma-separated paths; splitting on ',' turns "a.jpg,b.jpg" into
             * two entries. Guard null before splitting. Splitting an empty string with
             * String.split yields one empty entry, not zero.
             */
            private String stationPic_dictText;
            private String inspectCompanyName;
            private String enterpriseName;
            /**
             * Defaults to 0 when the key is missing, the same value a site with no equipment would
             * have.
             */
            private int equipmentCount;

            public String getEnterpriseName() {
                return enterpriseName;
            }

            public void setEnterpriseName(String enterpriseName) {
                this.enterpriseName = enterpriseName;
            }

            public int getEquipmentCount() {
                return equipmentCount;
            }

            public void setEquipmentCount(int equipmentCount) {
                this.equipmentCount = equipmentCount;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getApproveStatus() {
                return approveStatus;
            }

            public void setApproveStatus(int approveStatus) {
                this.approveStatus = approveStatus;
            }

            public String getFullAreaName() {
                return fullAreaName;
            }

            public void setFullAreaName(String fullAreaName) {
                this.fullAreaName = fullAreaName;
            }

            public String getPtInfo() {
                return ptInfo;
            }

            public void setPtInfo(String ptInfo) {
                this.ptInfo = ptInfo;
            }

            public String getSiteManager() {
                return siteManager;
            }

            public void setSiteManager(String siteManager) {
                this.siteManager = siteManager;
            }

            public String getStationMn() {
                return stationMn;
            }

            public void setStationMn(String stationMn) {
                this.stationMn = stationMn;
            }

            public String getStationPic_dictText() {
                return stationPic_dictText;
            }

            public void setStationPic_dictText(String stationPic_dictText) {
                this.stationPic_dictText = stationPic_dictText;
            }

            public String getInspectCompanyName() {
                return inspectCompanyName;
            }

            public void setInspectCompanyName(String inspectCompanyName) {
                this.inspectCompanyName = inspectCompanyName;
            }
        }
    }
}
