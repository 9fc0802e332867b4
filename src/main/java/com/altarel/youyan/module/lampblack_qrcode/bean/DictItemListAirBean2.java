/*
 * Holds one dictionary as a flat list: a success flag, a code and a message, then result rows that
 * each pair a stored value with display text and an int status.
 */
package com.altarel.youyan.module.lampblack_qrcode.bean;

import java.util.List;

/**
 * Response of jeecgboot/sys/dictItem/getSystemItemByCode: the items of one dictionary.
 * itemValue is the stored code, itemText its label, status 1 an enabled item.
 */
public class DictItemListAirBean2 {

    private boolean success;
    private int code;
    private String message;
    /**
     * The result is a list directly, with no page wrapper, unlike the record pages of the other
     * beans.
     */
    private List<ResultDTO> result;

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

    public List<ResultDTO> getResult() {
        return result;
    }

    public void setResult(List<ResultDTO> result) {
        this.result = result;
    }

    public static class ResultDTO {

        private String itemText;
        /**
         * Both are strings, so a value such as "1" matches a stored code only through equals, not
         * ==.
         */
        private String itemValue;
        /**
         * Int, so an unset status reads 0, not 1, and a filter on status == 1 drops such rows.
         */
        private int status;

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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
