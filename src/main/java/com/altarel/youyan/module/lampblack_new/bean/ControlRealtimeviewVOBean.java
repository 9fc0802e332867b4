/*
 * Models the control view of stations. A code and a message wrap a result, whose voPage holds the
 * records, one per station. Each record names the station, the enterprise and the area, gives a
 * collection time string, and reports izOnLine, izConcern, isauto, fanstate and purifierstate as
 * ints. Reaching a record means passing result, voPage and records in that order, and each of them
 * is null until set.
 */
package com.altarel.youyan.module.lampblack_new.bean;

import java.util.List;

/**
 * Gson model of the reply of jeecgboot/lampblack/lbrealtimedata/controlRealtimeviewVO.
 */
public class ControlRealtimeviewVOBean {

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
         * An extra page layer: records sit one level deeper than in the history and hot-data
         * replies, so code that reads them must go through getVoPage first.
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
                 * The time is kept as the text the server sends, and no parsing or time zone is
                 * applied here.
                 */
                private String collecttime;
                /**
                 * Ints, so a flag missing from a record reads 0, the same as an explicit 0.
                 */
                private int izOnLine;
                /**
                 * Only a getter exists for this field, so outside code can read izConcern but
                 * can't change it through this class.
                 */
                private int izConcern;
                private int isauto;
                /**
                 * fanstate and purifierstate are ints here but Strings in the history rows, so the
                 * same state can't be compared across the two beans without converting one side.
                 */
                private int fanstate;
                private int purifierstate;

                /**
                 * Read-only accessor that returns the field as it stands, which is 0 if nothing
                 * set it.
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

                public String getCollecttime() {
                    return collecttime;
                }

                public void setCollecttime(String collecttime) {
                    this.collecttime = collecttime;
                }

                public int getIzOnLine() {
                    return izOnLine;
                }

                public void setIzOnLine(int izOnLine) {
                    this.izOnLine = izOnLine;
                }

                public int getIsauto() {
                    return isauto;
                }

                public void setIsauto(int isauto) {
                    this.isauto = isauto;
                }

                public int getFanstate() {
                    return fanstate;
                }

                public void setFanstate(int fanstate) {
                    this.fanstate = fanstate;
                }

                public int getPurifierstate() {
                    return purifierstate;
                }

                public void setPurifierstate(int purifierstate) {
                    this.purifierstate = purifierstate;
                }
            }
        }
    }
}
