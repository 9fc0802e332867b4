package com.altarel.youyan.bean;

/**
 * Gson model of the reply of jeecgboot/sys/upload/uploadMinio.
 */
public class PointUploadImgBean2 {

    private boolean success;
    private int code;
    private String message;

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
}
