package com.altarel.youyan.bean;

/**
 * One menu entry: its title, image resource, the activity it opens, the platform type saved when it
 * is opened, and whether the user may open it (open 1).
 */
public class EntryBean {

    private String title;
    private int image;
    private Class<?> aClass;
    private String platformType;
    private int open;

    public EntryBean() {
    }

    public EntryBean(String title, int image, Class<?> aClass, String platformType) {
        this.title = title;
        this.image = image;
        this.aClass = aClass;
        this.platformType = platformType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public Class<?> getaClass() {
        return aClass;
    }

    public void setaClass(Class<?> aClass) {
        this.aClass = aClass;
    }

    public String getPlatformType() {
        return platformType;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public int getOpen() {
        return open;
    }

    public void setOpen(int open) {
        this.open = open;
    }
}
