/*
 * Holds the stored files for a set of ids inside the success, code and message envelope; result is
 * a list of ResultDTO, and each entry has only a url.
 */
package com.altarel.youyan.module.lampblack_qrcode.module.station_info;

import java.util.List;

/**
 * Response of jeecgboot/sys/upload/selectMinioByIdsNull: the stored files for a list of ids,
 * each with its url below "download".
 */
public class SelectMinioByIdsBean {

    private boolean success;
    private int code;
    private String message;
    /**
     * A plain list rather than a page object; it is null until set, so check it before looping.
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

        /**
         * The only value kept for each file; no id is stored alongside it.
         */
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
