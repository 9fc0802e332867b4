/*
 * Gson maps the dictionary reply onto this tree. The status fields sit at the top, then
 * result.records, where each record pairs an itemText with an itemValue, both as strings. Missing
 * keys leave their defaults: success false, code 0, and result or records null. A caller must
 * check these before reading items.
 */
package com.altarel.youyan.bean;

import java.util.List;

/**
 * Gson model of the reply of jeecgboot/sys/dictItem/getSystemItemByCode. The items are paged in result.records.
 */
public class DictItemListBean {

    /**
     * When the key is absent, isSuccess returns false, the same as an explicit false from the
     * server.
     */
    private boolean success;
    private int code;
    private String message;
    private ResultDTO result;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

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

            private String itemText;
            /**
             * A String field, so a JSON number in this place is still accepted, because Gson's
             * String adapter reads numeric tokens as text.
             */
            private String itemValue;

            public String getItemText() {
                return itemText;
            }

            public void setItemText(String itemText) {
                this.itemText = itemText;
            }

            public String getItemValue() {
                return itemValue;
            }

            public void setItemValue(String itemValue) {
                this.itemValue = itemValue;
            }
        }
    }
}
