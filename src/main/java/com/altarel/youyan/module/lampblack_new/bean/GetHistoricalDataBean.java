/*
 * Carries a page of historical readings for a station. A code and a message wrap a result whose
 * records are time-stamped rows. Each row pairs three readings (lampblack01, particulateMatter01,
 * voc01) with their Zc01 counterparts and adds purifier and fan state strings. The readings are
 * boxed Doubles, so a gap in the data stays null instead of turning into 0.
 */
package com.altarel.youyan.module.lampblack_new.bean;

import java.util.List;

/**
 * Gson model of the reply of jeecgboot/lampblack/lbrealtimedata/getHistoricalData.
 */
public class GetHistoricalDataBean {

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
         * The getter returns this same list, not a copy, so sorting or trimming it changes the
         * bean.
         */
        private List<RecordsDTO> records;

        public List<RecordsDTO> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsDTO> records) {
            this.records = records;
        }

        public static class RecordsDTO {

            /**
             * The timestamp stays text, and sorting rows by it as strings matches time order only
             * when every value uses the same fixed-width format.
             */
            private String datetime;
            /**
             * Boxed, so a missing value stays null. Unboxing a null one, as in double v =
             * getLampblack01(), throws NullPointerException, so callers check for null first.
             */
            private Double lampblack01;
            private Double particulateMatter01;
            private Double voc01;
            /**
             * The Zc01 fields are values separate from the plain ones above, and nothing here
             * derives one from the other.
             */
            private Double lampblackZc01;
            private Double particulateMatterZc01;
            private Double vocZc01;
            /**
             * States are Strings here, unlike the int fanstate and purifierstate of the hot-data
             * and control replies, so "1" and 1 must be converted to one type before they are
             * compared.
             */
            private String purState01;
            private String fanState01;

            public String getDatetime() {
                return datetime;
            }

            public void setDatetime(String datetime) {
                this.datetime = datetime;
            }

            public Double getLampblack01() {
                return lampblack01;
            }

            public void setLampblack01(Double lampblack01) {
                this.lampblack01 = lampblack01;
            }

            public Double getParticulateMatter01() {
                return particulateMatter01;
            }

            public void setParticulateMatter01(Double particulateMatter01) {
                this.particulateMatter01 = particulateMatter01;
            }

            public Double getVoc01() {
                return voc01;
            }

            public void setVoc01(Double voc01) {
                this.voc01 = voc01;
            }

            public Double getLampblackZc01() {
                return lampblackZc01;
            }

            public void setLampblackZc01(Double lampblackZc01) {
                this.lampblackZc01 = lampblackZc01;
            }

            public Double getParticulateMatterZc01() {
                return particulateMatterZc01;
            }

            public void setParticulateMatterZc01(Double particulateMatterZc01) {
                this.particulateMatterZc01 = particulateMatterZc01;
            }

            public Double getVocZc01() {
                return vocZc01;
            }

            public void setVocZc01(Double vocZc01) {
                this.vocZc01 = vocZc01;
            }

            public String getPurState01() {
                return purState01;
            }

            public void setPurState01(String purState01) {
                this.purState01 = purState01;
            }

            public String getFanState01() {
                return fanState01;
            }

            public void setFanState01(String fanState01) {
                this.fanState01 = fanState01;
            }
        }
    }
}
