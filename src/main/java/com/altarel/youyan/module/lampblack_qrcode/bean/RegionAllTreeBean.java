/*
 * Parses the full region tree as a list of root nodes, each with an id, a title and children of
 * the same node type nested to any depth. The label field here is title, unlike the name field of
 * the per-user region tree, so the two node types are not interchangeable.
 */
package com.altarel.youyan.module.lampblack_qrcode.bean;

import java.util.List;

/**
 * Response of jeecgboot/sys/region/all-tree: the whole region tree.
 */
public class RegionAllTreeBean {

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
        private String title;
        /**
         * Null or empty at leaves; any recursion over it should stop on both.
         */
        private List<ResultDTO> children;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<ResultDTO> getChildren() {
            return children;
        }

        public void setChildren(List<ResultDTO> children) {
            this.children = children;
        }
    }
}
