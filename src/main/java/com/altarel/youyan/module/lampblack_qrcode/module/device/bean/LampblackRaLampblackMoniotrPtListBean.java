package com.altarel.youyan.module.lampblack_qrcode.module.device.bean;

import java.util.List;

/**
 * Response of jeecgboot/lampblack/raLampblackMoniotrPt/list and myPageList as read by the device
 * screens: a page of sites with their device count.
 */
public class LampblackRaLampblackMoniotrPtListBean {

    private boolean success;
    private int code;
    private String message;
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
            private String enterpriseName;
            private String stationMn;
            private String fullAreaName;
            private String ptInfo;
            private int equipmentCount;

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

            public String getEnterpriseName() {
                return enterpriseName;
            }

            public void setEnterpriseName(String enterpriseName) {
                this.enterpriseName = enterpriseName;
            }

            public String getStationMn() {
                return stationMn;
            }

            public void setStationMn(String stationMn) {
                this.stationMn = stationMn;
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

            public int getEquipmentCount() {
                return equipmentCount;
            }

            public void setEquipmentCount(int equipmentCount) {
                this.equipmentCount = equipmentCount;
            }
        }
    }
}
