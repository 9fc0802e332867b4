/*
 * Gives today's summary for each monitored parameter: each result row names the parameter and
 * carries its peak, valley and average as doubles.
 */
package com.altarel.youyan.bean;

import java.util.List;

/**
 * Gson model of the reply of jeecgboot/information/airStationInfoDate/todayPeak.
 */
public class TodayPeakBean {

    private int code;
    private String message;
    /**
     * Null until set, and an empty list means no parameters, while a null one means the field was
     * never filled.
     */
    private List<ResultDTO> result;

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

    /**
     * One row per parameter. No time field sits beside the values, so a peak carries no moment of
     * its own.
     */
    public static class ResultDTO {

        private String param;
        /**
         * Primitive doubles start at 0.0, so a row that lacks one of these values reads 0.0 and
         * looks the same as a measured zero.
         */
        private double peakValue;
        private double valleyValue;
        private double avgValue;

        public String getParam() {
            return param;
        }

        public void setParam(String param) {
            this.param = param;
        }

        public double getPeakValue() {
            return peakValue;
        }

        public void setPeakValue(double peakValue) {
            this.peakValue = peakValue;
        }

        public double getValleyValue() {
            return valleyValue;
        }

        public void setValleyValue(double valleyValue) {
            this.valleyValue = valleyValue;
        }

        public double getAvgValue() {
            return avgValue;
        }

        public void setAvgValue(double avgValue) {
            this.avgValue = avgValue;
        }
    }
}
