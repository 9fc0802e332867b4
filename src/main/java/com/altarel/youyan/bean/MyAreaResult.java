package com.altarel.youyan.bean;

import java.util.List;

/**
 * One region of the area picker: its title, its id as value, and its streets as children.
 */
public class MyAreaResult {

    private String title;
    private int value;
    private List<Children> children;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public List<Children> getChildren() {
        return children;
    }

    public void setChildren(List<Children> children) {
        this.children = children;
    }

    /**
     * One street of a region: its title and its id as value.
     */
    public static class Children {

        private String title;
        private int value;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
