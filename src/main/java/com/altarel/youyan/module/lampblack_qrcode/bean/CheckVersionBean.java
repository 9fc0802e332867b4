/*
 * Carries the version check reply: a success flag, a code and a message, plus a result with the
 * version number, name, url and remarks, all as strings.
 */
package com.altarel.youyan.module.lampblack_qrcode.bean;

/**
 * Response of jeecgboot/system/sysComprehensiveVersioning/queryVersioning: the newest
 * published app version. versionNumber is a versionCode in text form, url the apk path below
 * "download".
 */
public class CheckVersionBean {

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

        /**
         * A string, so comparing versions as text puts them in the wrong order:
         * "9".compareTo("10") is positive, while parsing both with Integer.parseInt gives 9 < 10,
         * and a non-numeric value makes parseInt throw NumberFormatException.
         */
        private String versionNumber;
        private String name;
        /**
         * Kept exactly as received, and nothing here adds a host or prefix to it.
         */
        private String url;
        private String remarks;

        public String getVersionNumber() {
            return versionNumber;
        }

        public void setVersionNumber(String versionNumber) {
            this.versionNumber = versionNumber;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }
    }
}
