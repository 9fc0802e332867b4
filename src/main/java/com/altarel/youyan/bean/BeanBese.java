package com.altarel.youyan.bean;

/**
 * Gson model of a reply that carries only a code and a message.
 */
public class BeanBese {

    private int code;
    private String message;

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
}
