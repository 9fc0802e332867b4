package com.altarel.youyan.module.lampblack_new.bean;

import java.util.List;

/**
 * Gson model of a paged list of lampblack monitoring points.
 */
public class LampblackRaLampblackMoniotrPtListBean {

    private int code;
    private String message;
    private ResultDTO result;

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

    public static class ResultDTO {

        private List<RecordsDTO> records;

        public List<RecordsDTO> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsDTO> records) {
            this.records = records;
        }

        public static class RecordsDTO {

            private String name;
            private String stationPic_dictText;
            private int approveStatus;
            private String siteManager;
            private String fullAreaName;
            private String ptInfo;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getStationPic_dictText() {
                return stationPic_dictText;
            }

            public void setStationPic_dictText(String stationPic_dictText) {
                this.stationPic_dictText = stationPic_dictText;
            }

            public int getApproveStatus() {
                return approveStatus;
            }

            public void setApproveStatus(int approveStatus) {
                this.approveStatus = approveStatus;
            }

            public String getSiteManager() {
                return siteManager;
            }

            public void setSiteManager(String siteManager) {
                this.siteManager = siteManager;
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
        }
    }
}
