package com.sylefen.saas_reconfiguration.function.picture.bean;

import java.util.List;

/**
 * A folder of pictures in the picker: its name, its path ("" for all pictures) and its pictures.
 */
public class PictureFolder {

    private String name;
    private String path;
    private List<String> pictureList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public List<String> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<String> pictureList) {
        this.pictureList = pictureList;
    }
}
