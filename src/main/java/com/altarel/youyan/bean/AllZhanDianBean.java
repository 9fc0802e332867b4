/*
 * Gson fills this tree from the JSON reply: code and message at the top, then result.records,
 * where each record carries only a ptName. Keys missing from the JSON keep their Java defaults, so
 * code reads 0, and result or records may be null. A caller must check both before walking the
 * list.
 */
package com.altarel.youyan.bean;

import java.util.List;

/**
 * Gson model of the reply of real-boot/mobile/lampblack/app/raLampblackMoniotrPt/list.
 */
public class AllZhanDianBean {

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
         * Null when the reply has no records key. An empty JSON array gives an empty list.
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
             * The only record field that is mapped. Gson skips any other keys in a record.
             */
            private String ptName;

            public String getPtName() {
                return ptName;
            }

            public void setPtName(String ptName) {
                this.ptName = ptName;
            }
        }
    }
}
