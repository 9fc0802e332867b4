/*
 * Parses a single-region lookup whose result maps only the region's name; other keys of the result
 * are skipped.
 */
package com.altarel.youyan.module.lampblack_qrcode.bean;

/**
 * Response of jeecgboot/sys/region/queryByCode: one region looked up by its code.
 */
public class RegionQueryByCodeBean {

    private boolean success;
    private int code;
    private String message;
    /**
     * Null when the reply has no result key, so check it before calling getName().
     */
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

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
