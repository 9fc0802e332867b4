/*
 * Gson maps the platform parameter list reply into code, message and result.records. Each record
 * describes one pollutant parameter: its code, display name, type, precision text, in-use marker
 * and threshold. Every record field is a String, so numeric settings arrive unparsed. Callers must
 * convert them and handle null or non-numeric text. Missing keys leave null, and the top-level
 * code defaults to 0.
 */
package com.altarel.youyan.bean;

import java.util.List;

/**
 * Gson model of the reply of jeecgboot/platformParamConfig/sysPlatformParamConfig/list.
 */
public class PollutantTypeBean {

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
             * A String here, unlike the int code on the outer reply. Both are read through methods
             * named getCode, so check which level a call works on.
             */
            private String code;
            private String displayName;
            private String type;
            private String precisionStr;
            /**
             * A String, not a boolean. This class does not define its allowed values.
             */
            private String isUsed;
            /**
             * The threshold is kept as text and is null when the key is absent. It must be parsed
             * before it can be compared with a reading.
             */
            private String pollutionThreshold;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getDisplayName() {
                return displayName;
            }

            public void setDisplayName(String displayName) {
                this.displayName = displayName;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getPrecisionStr() {
                return precisionStr;
            }

            public void setPrecisionStr(String precisionStr) {
                this.precisionStr = precisionStr;
            }

            public String getIsUsed() {
                return isUsed;
            }

            public void setIsUsed(String isUsed) {
                this.isUsed = isUsed;
            }

            public String getPollutionThreshold() {
                return pollutionThreshold;
            }

            public void setPollutionThreshold(String pollutionThreshold) {
                this.pollutionThreshold = pollutionThreshold;
            }
        }
    }
}
