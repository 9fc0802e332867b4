/*
 * Parses ranking rows shared by the region and street endpoints: a flat list in which each row
 * names an area and gives three int counts. The rows carry no rank number, so any order comes from
 * the list order or from a sort done by the reader.
 */
package com.altarel.youyan.module.lampblack_qrcode.bean;

import java.util.List;

/**
 * Response of jeecgboot/lampblack/regionSort/regionRanking and streetRanking: per region or
 * street, the number of maintained restaurants in all, today and yesterday.
 */
public class RegionSortStreetRankingBean {

    private boolean success;
    private int code;
    private String message;
    private List<ResultDTO> result;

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

    public List<ResultDTO> getResult() {
        return result;
    }

    public void setResult(List<ResultDTO> result) {
        this.result = result;
    }

    public static class ResultDTO {

        private String regionName;
        /**
         * Total maintained; also 0 when the key is missing.
         */
        private int cnt;
        private int todayCount;
        /**
         * The key is spelled yestodayCount. The field must keep that spelling or it stays 0.
         */
        private int yestodayCount;

        public String getRegionName() {
            return regionName;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public int getCnt() {
            return cnt;
        }

        public void setCnt(int cnt) {
            this.cnt = cnt;
        }

        public int getTodayCount() {
            return todayCount;
        }

        public void setTodayCount(int todayCount) {
            this.todayCount = todayCount;
        }

        public int getYestodayCount() {
            return yestodayCount;
        }

        public void setYestodayCount(int yestodayCount) {
            this.yestodayCount = yestodayCount;
        }
    }
}
