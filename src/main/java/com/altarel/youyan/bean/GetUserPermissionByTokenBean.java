/*
 * Gson maps the permission reply into the status fields and result.menu, a tree of Menu nodes.
 * Each node has a component string, a display name and its own children list. Because Menu nests
 * itself, the tree can be any depth, so code that walks it must recurse or loop and treat a null
 * children list as a leaf. The same class also parses the stored text form, so its field names
 * must match both that text and the reply.
 */
package com.altarel.youyan.bean;

import java.util.List;

/**
 * Gson model of the reply of jeecgboot/system/sysPermissionApp/getUserPermissionByToken. Also stored as text under LoginKeys_splash_getUserPermissionByToken.
 */
public class GetUserPermissionByTokenBean {

    private boolean success;
    private int code;
    private String message;
    private GetUserPermissionByTokenBeanResult result;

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

    public GetUserPermissionByTokenBeanResult getResult() {
        return result;
    }

    public void setResult(GetUserPermissionByTokenBeanResult result) {
        this.result = result;
    }

    public static class GetUserPermissionByTokenBeanResult {

        /**
         * Top-level menu entries. Null when the reply lacks the key.
         */
        private List<Menu> menu;

        public List<Menu> getMenu() {
            return menu;
        }

        public void setMenu(List<Menu> menu) {
            this.menu = menu;
        }

        public static class Menu {

            private String component;
            private String menuName;
            /**
             * A list of the node's own type. Null and empty both mark a leaf node.
             */
            private List<Menu> children;

            public String getComponent() {
                return component;
            }

            public void setComponent(String component) {
                this.component = component;
            }

            public String getMenuName() {
                return menuName;
            }

            public void setMenuName(String menuName) {
                this.menuName = menuName;
            }

            public List<Menu> getChildren() {
                return children;
            }

            public void setChildren(List<Menu> children) {
                this.children = children;
            }
        }
    }
}
