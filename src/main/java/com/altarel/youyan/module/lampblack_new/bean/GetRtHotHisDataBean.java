/*
 * Holds the run-state records of a station. A code and a message wrap a result whose records each
 * give a collection time and three int states: isauto, fanstate and purifierstate. The records
 * carry no readings, only times and states.
 */
package com.altarel.youyan.module.lampblack_new.bean;

import java.util.List;

/**
 * Gson model of the reply of jeecgboot/lampblack/lbrealtimedata/getRtHotHisData and getRtHotData.
 */
public class GetRtHotHisDataBean {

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

        private List<RecordsDTO> records;

        public List<RecordsDTO> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsDTO> records) {
            this.records = records;
        }

        public static class RecordsDTO {

            /**
             * Same name and text type as the collecttime of the control view, so the values can be
             * shown side by side without conversion.
             */
            private String collecttime;
            /**
             * Ints default to 0, so a record that lacks a state reads 0, and code that treats 0 as
             * a real state can't tell the two cases apart.
             */
            private int isauto;
            private int fanstate;
            private int purifierstate;

            public String getCollecttime() {
                return collecttime;
            }

            public void setCollecttime(String collecttime) {
                this.collecttime = collecttime;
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
