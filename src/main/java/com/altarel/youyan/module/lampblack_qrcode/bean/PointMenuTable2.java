/*
 * Mutable row for one area's statistics: a name plus the total, today's and yesterday's enterprise
 * counts, set through the constructor or setters and read through getters.
 */
package com.altarel.youyan.module.lampblack_qrcode.bean;

public class PointMenuTable2 {
    String areaName; // 区域名称
    int regNum;      // 企业总数量
    int todayAddNum; // 今日新增
    int yesterdayAddNum; // 昨日新增

    /**
     * The three counts are positional ints in the order total, today, yesterday. A swapped
     * argument still compiles, so callers must keep this order.
     */
    public PointMenuTable2(String areaName, int regNum, int todayAddNum, int yesterdayAddNum) {
        this.areaName = areaName;
        this.regNum = regNum;
        this.todayAddNum = todayAddNum;
        this.yesterdayAddNum = yesterdayAddNum;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public int getRegNum() {
        return regNum;
    }

    public void setRegNum(int regNum) {
        this.regNum = regNum;
    }

    public int getTodayAddNum() {
        return todayAddNum;
    }

    public void setTodayAddNum(int todayAddNum) {
        this.todayAddNum = todayAddNum;
    }

    public int getYesterdayAddNum() {
        return yesterdayAddNum;
    }

    public void setYesterdayAddNum(int yesterdayAddNum) {
        this.yesterdayAddNum = yesterdayAddNum;
    }
}
