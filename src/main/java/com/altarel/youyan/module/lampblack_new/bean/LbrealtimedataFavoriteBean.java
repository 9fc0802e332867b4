/*
 * Describes the favorite station list. A code and a message wrap a result whose records each give
 * a station name, an izOnLine int and a nested lbrealtimedata object. That nested object holds a
 * datetime and three readings as primitive doubles. A caller reads a record's name and status,
 * then its lbrealtimedata, which stays null until set and so needs a null check before its
 * readings are used.
 */
package com.altarel.youyan.module.lampblack_new.bean;

import java.util.List;

/**
 * Gson model of the reply of jeecgboot/lampblack/lbrealtimedata/favorite.
 */
public class LbrealtimedataFavoriteBean {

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
         * Null until set, and getRecords returns the stored list itself.
         */
        private List<RecordsDTO> records;

        public List<RecordsDTO> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsDTO> records) {
            this.records = records;
        }

        public static class RecordsDTO {

            private String name;
            /**
             * Int flag, so an unset value reads 0.
             */
            private int izOnLine;
            /**
             * A nested object, not flattened like the readings of the online view, and when it is
             * null, getLbrealtimedata().getVoc01() throws NullPointerException.
             */
            private LbrealtimedataDTO lbrealtimedata;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getIzOnLine() {
                return izOnLine;
            }

            public void setIzOnLine(int izOnLine) {
                this.izOnLine = izOnLine;
            }

            public LbrealtimedataDTO getLbrealtimedata() {
                return lbrealtimedata;
            }

            public void setLbrealtimedata(LbrealtimedataDTO lbrealtimedata) {
                this.lbrealtimedata = lbrealtimedata;
            }

            public static class LbrealtimedataDTO {

                private String datetime;
                /**
                 * Primitive doubles, unlike the boxed Doubles of the history rows, so an absent
                 * reading shows as 0.0 instead of null.
                 */
                private double lampblack01;
                private double particulateMatter01;
                private double voc01;

                public String getDatetime() {
                    return datetime;
                }

                public void setDatetime(String datetime) {
                    this.datetime = datetime;
                }

                public double getLampblack01() {
                    return lampblack01;
                }

                public void setLampblack01(double lampblack01) {
                    this.lampblack01 = lampblack01;
                }

                public double getParticulateMatter01() {
                    return particulateMatter01;
                }

                public void setParticulateMatter01(double particulateMatter01) {
                    this.particulateMatter01 = particulateMatter01;
                }

                public double getVoc01() {
                    return voc01;
                }

                public void setVoc01(double voc01) {
                    this.voc01 = voc01;
                }
            }
        }
    }
}
