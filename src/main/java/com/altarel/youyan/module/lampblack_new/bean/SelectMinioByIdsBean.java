package com.altarel.youyan.module.lampblack_new.bean;

import java.util.List;

/**
 * Gson model of the reply of jeecgboot/sys/upload/selectMinioByIdsNull.
 */
public class SelectMinioByIdsBean {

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

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
