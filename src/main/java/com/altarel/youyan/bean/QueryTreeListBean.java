/*
 * Holds a permission-tree reply as plain fields: a success flag, a numeric code and a message on
 * the outside, and a result whose treeList carries one entry per node with a component and a
 * slotTitle. Readers go from result to treeList to each entry, and each object or list field at
 * any level is null until something sets it.
 */
package com.altarel.youyan.bean;

import java.util.List;

/**
 * Gson model of the reply of jeecgboot/system/sysPermissionApp/queryTreeList.
 */
public class QueryTreeListBean {

    /**
     * Defaults to false when unset, so a reply without the flag reads as a failure.
     */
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
         * Flat list of entries; no entry holds child entries of its own.
         */
        private List<TreeListDTO> treeList;

        public List<TreeListDTO> getTreeList() {
            return treeList;
        }

        public void setTreeList(List<TreeListDTO> treeList) {
            this.treeList = treeList;
        }

        public static class TreeListDTO {

            private String component;
            private String slotTitle;

            public String getComponent() {
                return component;
            }

            public void setComponent(String component) {
                this.component = component;
            }

            public String getSlotTitle() {
                return slotTitle;
            }

            public void setSlotTitle(String slotTitle) {
                this.slotTitle = slotTitle;
            }
        }
    }
}
