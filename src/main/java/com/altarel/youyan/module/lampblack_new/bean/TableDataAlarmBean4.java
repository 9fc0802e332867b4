/*
 * Holds one timestamped reading of three concentrations as a mutable bean: a datetime string and
 * three boxed Double values, each set and read independently.
 */
package com.altarel.youyan.module.lampblack_new.bean;

public class TableDataAlarmBean4 {

    String datetime;
    /**
     * Boxed Double fields start as null, so an unset reading is distinct from 0.0, but unboxing a
     * null getter result into double throws NullPointerException.
     */
    Double lampblack01;
    Double particulateMatter01;
    Double voc01;

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }


    /***
     * 油烟浓度
     */
    public Double getLampblack01() {
        return lampblack01;
    }

    public void setLampblack01(Double lampblack01) {
        this.lampblack01 = lampblack01;
    }

    /**
     * 颗粒物浓度
     */
    public Double getParticulateMatter01() {
        return particulateMatter01;
    }

    public void setParticulateMatter01(Double particulateMatter01) {
        this.particulateMatter01 = particulateMatter01;
    }

    /*
    VOCs浓度
     */
    public Double getVoc01() {
        return voc01;
    }

    public void setVoc01(Double voc01) {
        this.voc01 = voc01;
    }
}
