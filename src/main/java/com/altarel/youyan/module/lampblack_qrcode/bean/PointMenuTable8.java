package com.altarel.youyan.module.lampblack_qrcode.bean;

/**
 * One O&M ranking row per region or street: restaurants maintained in all, today and yesterday.
 * The table reads the fields by name, so they keep these names. The constructor takes the fields
 * in declaration order.
 */
public class PointMenuTable8 {
    String index;      // 排名
    String streetName; // 区域名称/街道名称
    int cnt;           // 已运维饭店
    int todayCount;    // 今日运维新增
    int yestodayCount; // 昨日运维新增

    public PointMenuTable8(String index, String streetName, int cnt, int todayCount, int yestodayCount) {
        this.index = index;
        this.streetName = streetName;
        this.cnt = cnt;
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
