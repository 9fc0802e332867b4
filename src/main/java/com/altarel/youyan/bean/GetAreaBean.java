/*
 * Gson maps the area reply into code, message and result.areaList. Each area has a name and a
 * stretList of streets, and each street has a numeric id, an rgId, a name and an attribute.
 * Missing keys leave null lists and zero ids. Code that walks areas and then streets must check
 * each level's list for null.
 */
package com.altarel.youyan.bean;

import java.util.List;

/**
 * Gson model of the reply of real-boot/mobile/lampblack/app/selectMyAreaStreet. Each area lists its streets.
 */
public class GetAreaBean {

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
         * Filled only when the reply's key is exactly areaList, because Gson matches JSON keys to
         * field names as written under default settings.
         */
        private List<AreaListDTO> areaList;

        public List<AreaListDTO> getAreaList() {
            return areaList;
        }

        public void setAreaList(List<AreaListDTO> areaList) {
            this.areaList = areaList;
        }

        public static class AreaListDTO {

            private String areaName;
            private List<StretListDTO> stretList;

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public List<StretListDTO> getStretList() {
                return stretList;
            }

            public void setStretList(List<StretListDTO> stretList) {
                this.stretList = stretList;
            }

            public static class StretListDTO {

                /**
                 * id and rgId are ints, so a missing key gives 0. A JSON value with a fraction, or
                 * one beyond int range, makes Gson fail the whole parse.
                 */
                private int id;
                private int rgId;
                private String streetName;
                /**
                 * Kept as raw text. This class defines no set of allowed values for it.
                 */
                private String streetAttribute;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getRgId() {
                    return rgId;
                }

                public void setRgId(int rgId) {
                    this.rgId = rgId;
                }

                public String getStreetName() {
                    return streetName;
                }

                public void setStreetName(String streetName) {
                    this.streetName = streetName;
                }

                public String getStreetAttribute() {
                    return streetAttribute;
                }

                public void setStreetAttribute(String streetAttribute) {
                    this.streetAttribute = streetAttribute;
                }
            }
        }
    }
}
