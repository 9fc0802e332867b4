/*
 * Models the online view of stations. A code and a message wrap a result, whose voPage holds one
 * record per station. Each record gives the names of the station, enterprise and area, a datetime
 * string, the izOnLine and izConcern ints, three readings and two states as Strings, and fanEle01
 * and purEle01 as boxed Doubles. The readings therefore need parsing before any arithmetic, and
 * the two Ele values can be null, so they need a null check. The path to a record runs through
 * result, voPage and records, and each is null until set.
 */
package com.altarel.youyan.module.lampblack_new.bean;

import java.util.List;

/**
 * Gson model of the reply of jeecgboot/lampblack/lbrealtimedata/onlineRealtimeviewDate.
 */
public class OnlineRealtimeviewDateBean {

    private int code;
    private String message;
    private ResultDTO result;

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

    public ResultDTO getResult() {
        return result;
    }

    public void setResult(ResultDTO result) {
        this.result = result;
    }

    public static class ResultDTO {

        /**
         * Same result, voPage and records nesting as the control view, so both can be unwrapped
         * with the same steps.
         */
        private VoPageDTO voPage;

        public VoPageDTO getVoPage() {
            return voPage;
        }

        public void setVoPage(VoPageDTO voPage) {
            this.voPage = voPage;
        }

        public static class VoPageDTO {

            private List<RecordsDTO> records;

            public List<RecordsDTO> getRecords() {
                return records;
            }

            public void setRecords(List<RecordsDTO> records) {
                this.records = records;
            }

            public static class RecordsDTO {

                private String stationId;
                private String name;
                private String enterpriseName;
                private String fullAreaName;
                /**
                 * Named datetime here but collecttime in the control view, though both are
                 * strings, so code that merges the two views must map one name to the other.
                 */
                private String datetime;
                /**
                 * Int, so an unset online flag reads 0.
                 */
                private int izOnLine;
                /**
                 * Only a getter is defined for this field, so it can't be changed through this
                 * class.
                 */
                private int izConcern;
                /**
                 * Readings are text here but doubles in the favorite list. For example, "0.35"
                 * needs Double.parseDouble to become 0.35, and an empty or non-numeric text throws
                 * NumberFormatException.
                 */
                private String lampblack01;
                private String particulateMatter01;
                private String voc01;
                /**
                 * Stored as Strings, which matches the history rows but not the int states of the
                 * control view.
                 */
                private String fanState01;
                private String purState01;
                /**
                 * Boxed Doubles, so an absent value stays null, and assigning getFanEle01() to a
                 * double unboxes it and throws NullPointerException when it is null.
                 */
                private Double fanEle01;
                private Double purEle01;

                /**
                 * Returns the field as it stands, which is 0 when nothing set it.
                 */
                public int getIzConcern() {
                    return izConcern;
                }

                public String getStationId() {
                    return stationId;
                }

                public void setStationId(String stationId) {
                    this.stationId = stationId;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getEnterpriseName() {
                    return enterpriseName;
                }

                public void setEnterpriseName(String enterpriseName) {
                    this.enterpriseName = enterpriseName;
                }

                public String getFullAreaName() {
                    return fullAreaName;
                }

                public void setFullAreaName(String fullAreaName) {
                    this.fullAreaName = fullAreaName;
                }

                public String getDatetime() {
                    return datetime;
                }

                public void setDatetime(String datetime) {
                    this.datetime = datetime;
                }

                public int getIzOnLine() {
                    return izOnLine;
                }

                public void setIzOnLine(int izOnLine) {
                    this.izOnLine = izOnLine;
                }

                public String getLampblack01() {
                    return lampblack01;
                }

                public void setLampblack01(String lampblack01) {
                    this.lampblack01 = lampblack01;
                }

                public String getParticulateMatter01() {
                    return particulateMatter01;
                }

                public void setParticulateMatter01(String particulateMatter01) {
                    this.particulateMatter01 = particulateMatter01;
                }

                public String getVoc01() {
                    return voc01;
                }

                public void setVoc01(String voc01) {
                    this.voc01 = voc01;
                }

                public String getFanState01() {
                    return fanState01;
                }

                public void setFanState01(String fanState01) {
                    this.fanState01 = fanState01;
                }

                public String getPurState01() {
                    return purState01;
                }

                public void setPurState01(String purState01) {
                    this.purState01 = purState01;
                }

                public Double getFanEle01() {
                    return fanEle01;
                }

                public void setFanEle01(Double fanEle01) {
                    this.fanEle01 = fanEle01;
                }

                public Double getPurEle01() {
                    return purEle01;
                }

                public void setPurEle01(Double purEle01) {
                    this.purEle01 = purEle01;
                }
            }
        }
    }
}
