/*
 * Serializable title entry with an id, a title, a sort value and two tag lists, so it can be
 * passed whole wherever Java serialization is used. The three constructors set different subsets
 * of fields: the no-arg one leaves every field at its default, and the two-argument one leaves id
 * null.
 */
package com.lanvedor.space.animated.main.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class TitleInfo implements Serializable {
    public String id;
    public String title;

    public long sort;

    /**
     * Both lists stay null until their setters run, because no constructor creates them.
     */
    public ArrayList<String> subTags;
    public ArrayList<String> selectedTags;

    public TitleInfo() {
    }

    public String getId() {
        return id;
    }

    public ArrayList<String> getSelectedTags() {
        return selectedTags;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSelectedTags(ArrayList<String> selectedTags) {
        this.selectedTags = selectedTags;
    }

    public TitleInfo(String title, long sort, String id) {
        this.title = title;
        this.id = id;
        this.sort = sort;
    }


    public ArrayList<String> getSubTags() {
        return subTags;
    }

    public void setSubTags(ArrayList<String> subTags) {
        this.subTags = subTags;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public TitleInfo(String title, long sort) {
        this.title = title;
        this.sort = sort;
    }


}
