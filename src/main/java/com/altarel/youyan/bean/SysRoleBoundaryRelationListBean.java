/*
 * Lists map boundaries for a role, with one result row per area that holds its outline data and
 * two colour strings, one for the border and one for the fill.
 */
package com.altarel.youyan.bean;

import java.util.List;

/**
 * Gson model of the reply of jeecgboot/system/sysRoleBoundaryRelation/queryPageListForMap. data is a JSON array of rings of {lng, lat} points.
 */
public class SysRoleBoundaryRelationListBean {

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
         * Kept as a raw string rather than as nested point objects, so drawing needs a second JSON
         * parse of this text, and a malformed string fails only at that step.
         */
        private String data;
        /**
         * Colours stay as text, and nothing here checks or converts their format.
         */
        private String boundaryColor;
        private String fillColor;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getBoundaryColor() {
            return boundaryColor;
        }

        public void setBoundaryColor(String boundaryColor) {
            this.boundaryColor = boundaryColor;
        }

        public String getFillColor() {
            return fillColor;
        }

        public void setFillColor(String fillColor) {
            this.fillColor = fillColor;
        }
    }
}
