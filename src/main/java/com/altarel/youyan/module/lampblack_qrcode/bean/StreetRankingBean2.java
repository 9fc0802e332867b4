/*
 * Holds one ranking response: an envelope of success, code and message around a list of rows, each
 * row a name with two sets of counts. The rows come back in server order, and nothing here sorts
 * or totals them. Callers read getResult() and then each row's getters, so the list must be
 * checked before use.
 */
package com.altarel.youyan.module.lampblack_qrcode.bean;

import java.util.List;

/**
 * Response of jeecgboot/qygl/statistics/synthesize/regionRanking and streetRanking: per region or
 * street, registration counts (cnt, todayCreateCount, yestodayCreateCount) and review counts
 * (passCnt, rejectCnt, todayCount, yestodayCount).
 */
public class StreetRankingBean2 {

    private boolean success;
    private int code;
    private String message;
    /**
     * There is no default list, so this stays null until it is set, and iterating it unchecked
     * would throw.
     */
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
         * Every count is a primitive int, so a count that is never set reads as 0 rather than
         * null; for example, a row with only cnt given shows 0 for passCnt.
         */
        private int cnt;
        private int todayCreateCount;
        /**
         * The yestoday spelling is kept in the field and accessor names, since renaming either
         * would change the key the value is bound to.
         */
        private int yestodayCreateCount;
        private int passCnt;
        private int rejectCnt;
        private int todayCount;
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

        public int getTodayCreateCount() {
            return todayCreateCount;
        }

        public void setTodayCreateCount(int todayCreateCount) {
            this.todayCreateCount = todayCreateCount;
        }

        public int getYestodayCreateCount() {
            return yestodayCreateCount;
        }

        public void setYestodayCreateCount(int yestodayCreateCount) {
            this.yestodayCreateCount = yestodayCreateCount;
        }

        public int getPassCnt() {
            return passCnt;
        }

        public void setPassCnt(int passCnt) {
            this.passCnt = passCnt;
        }

        public int getRejectCnt() {
            return rejectCnt;
        }

        public void setRejectCnt(int rejectCnt) {
            this.rejectCnt = rejectCnt;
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
