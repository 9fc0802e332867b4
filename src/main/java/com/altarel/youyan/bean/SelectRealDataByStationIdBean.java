/*
 * Carries the current readings of one station: a code and a message, then a list with one row per
 * pollutant that gives its parameter name, concentration and unit. The concentration is kept as
 * text, so a caller that plots or compares it must parse it first.
 */
package com.altarel.youyan.bean;

import java.util.List;

/**
 * Gson model of the reply of jeecgboot/lampblack/lbrealtimedata/selectRealDataByStationId.
 */
public class SelectRealDataByStationIdBean {

    private int code;
    private String message;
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

    public static class ResultDTO {

        private String pollutionParam;
        /**
         * Text rather than a number: "1.25", for example, must go through Double.parseDouble
         * before arithmetic, and a non-numeric value throws NumberFormatException at that step.
         */
        private String concentration;
        private String unit;

        public String getPollutionParam() {
            return pollutionParam;
        }

        public void setPollutionParam(String pollutionParam) {
            this.pollutionParam = pollutionParam;
        }

        public String getConcentration() {
            return concentration;
        }

        public void setConcentration(String concentration) {
            this.concentration = concentration;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
