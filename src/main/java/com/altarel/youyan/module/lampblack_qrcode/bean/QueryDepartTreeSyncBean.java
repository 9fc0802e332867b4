/*
 * Parses one level of a department tree. Each result node gives an id, a display name and a leaf
 * flag, with no children list. Deeper levels need a further request that passes a node's id as the
 * parent.
 */
package com.altarel.youyan.module.lampblack_qrcode.bean;

import java.util.List;

/**
 * Response of jeecgboot/sys/sysDepart/queryDepartTreeSync: one level of the department tree
 * (the children of the requested parent).
 */
public class QueryDepartTreeSyncBean {

    private boolean success;
    private int code;
    private String message;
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

        private String id;
        private String departName;
        /**
         * Defaults to false when the key is missing, which makes every node look expandable. Its
         * accessors are named isIsLeaf and setIsLeaf after the field name.
         */
        private boolean isLeaf;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDepartName() {
            return departName;
        }

        public void setDepartName(String departName) {
            this.departName = departName;
        }

        public boolean isIsLeaf() {
            return isLeaf;
        }

        public void setIsLeaf(boolean isLeaf) {
            this.isLeaf = isLeaf;
        }
    }
}
