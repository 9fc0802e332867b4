/*
 * Gson maps the reply into code, message and a result array of stations. Each station has id and
 * MN strings, a name, an int concern marker, a completion time as text, and coordinates. result
 * sits as an array directly under the reply, not as a paged object. Callers iterate getResult()
 * after checking it for null.
 */
package com.altarel.youyan.bean;

import java.util.List;

/**
 * Gson model of the reply of jeecgboot/lampblack/operationSituation/queryPtOperationSituationList.
 */
public class QueryPtOperationSituationListBean {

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

        /**
         * stationId is a String even when the server sends digits, so compare it with equals.
         */
        private String stationId;
        private String stationMn;
        private String name;
        /**
         * An int marker, not a boolean. A missing key gives 0, which looks the same as an explicit
         * 0.
         */
        private int izConcern;
        /**
         * The completion time is kept as text, and no format is enforced.
         */
        private String accomplishTime;
        /**
         * Both coordinates default to 0.0 when their keys are missing, so a station without
         * location data reads as 0,0 unless the caller checks first. Longitude is declared before
         * latitude, so pass the values by name, not by position.
         */
        private double longitude;
        private double latitude;

        public String getStationId() {
            return stationId;
        }

        public void setStationId(String stationId) {
            this.stationId = stationId;
        }

        public String getStationMn() {
            return stationMn;
        }

        public void setStationMn(String stationMn) {
            this.stationMn = stationMn;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIzConcern() {
            return izConcern;
        }

        public void setIzConcern(int izConcern) {
            this.izConcern = izConcern;
        }

        public String getAccomplishTime() {
            return accomplishTime;
        }

        public void setAccomplishTime(String accomplishTime) {
            this.accomplishTime = accomplishTime;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }
    }
}
