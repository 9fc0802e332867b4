/*
 * Gson maps the reply into code, message and a result array of area entries, each carrying only a
 * name.
 */
package com.altarel.youyan.bean;

import java.util.List;

/**
 * Gson model of the reply of jeecgboot/sys/region/getAuthorizedArea.
 */
public class GetAuthorizedAreaBean {

    private int code;
    private String message;
    /**
     * A JSON array directly under the reply, not a paged object. Callers iterate getResult() and
     * must allow for null when the key is missing.
     */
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

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
