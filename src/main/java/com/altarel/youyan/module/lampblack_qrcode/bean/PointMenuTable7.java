/*
 * Mutable row for one street's or community's review statistics: an ordering value as text, the
 * name, the passed and rejected totals, and the passes today and yesterday, with plain getters and
 * setters.
 */
package com.altarel.youyan.module.lampblack_qrcode.bean;

public class PointMenuTable7 {
    String index;   // 排序
    String streetName; // 社区名街道名
    int passCnt;       // 审核通过总数
    int rejectCnt;     // 审核驳回
    int todayCount;    // 今日通过
    int yestodayCount; // 昨日通过

    /**
     * Takes four ints in the order passed total, rejected total, passed today, passed yesterday.
     * No relation between them is enforced, so today's count can exceed the total if a caller
     * supplies that.
     */
    public PointMenuTable7(String index, String streetName, int passCnt, int rejectCnt, int todayCount, int yestodayCount) {
        this.index = index;
        this.streetName = streetName;
        this.passCnt = passCnt;
        this.rejectCnt = rejectCnt;
        this.todayCount = todayCount;
        this.yestodayCount = yestodayCount;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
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

    /**
     * The getter and setter keep the field's spelling, so callers must use getYestodayCount and
     * setYestodayCount.
     */
    public int getYestodayCount() {
        return yestodayCount;
    }

    public void setYestodayCount(int yestodayCount) {
        this.yestodayCount = yestodayCount;
    }
}
