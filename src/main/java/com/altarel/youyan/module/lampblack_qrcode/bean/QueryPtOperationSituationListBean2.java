package com.altarel.youyan.module.lampblack_qrcode.bean;

import com.google.gson.JsonArray;

/**
 * Response of jeecgboot/lampblack/operationSituation/queryPtOperationSituationList with the rows
 * kept as raw JSON, since the per-pollutant keys are named by the pollutant configuration.
 */
public class QueryPtOperationSituationListBean2 {

    private boolean success;
    private int code;
    private String message;
    private JsonArray result;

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

    public JsonArray getResult() {
        return result;
    }

    public void setResult(JsonArray result) {
        this.result = result;
    }
}
