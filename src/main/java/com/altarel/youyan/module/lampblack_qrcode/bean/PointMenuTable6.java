/*
 * Mutable row for one street's network statistics: an ordering value kept as text, the street
 * name, and the total, today's and yesterday's counts, with plain getters and setters.
 */
package com.altarel.youyan.module.lampblack_qrcode.bean;

public class PointMenuTable6 {
    String index; // 排序
    String streetName; // 街道名
    int regNum;         // 入网总数
    int todayAddNum;    // 今日新增
    int yesterdayAddNum; // 昨日新增

    /**
     * index is stored as the given text, not a number. The three ints follow in the order total,
     * today, yesterday and are stored without any check.
     */
    public PointMenuTable6(String index, String streetName, int regNum, int todayAddNum, int yesterdayAddNum) {
        this.index = index;
        this.streetName = streetName;
        this.regNum = regNum;
        this.todayAddNum = todayAddNum;
        this.yesterdayAddNum = yesterdayAddNum;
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
