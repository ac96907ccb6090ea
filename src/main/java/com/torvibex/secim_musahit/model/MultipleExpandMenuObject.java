/*
 * A tree node that pairs a title and an optional Sorumlu with a list of child nodes of the same
 * type.
 */
package com.torvibex.secim_musahit.model;

import com.torvibex.secim_musahit.rest.model.Sorumlu;

import java.util.ArrayList;

public class MultipleExpandMenuObject {
    private String title;
    /**
     * The list starts empty, so a leaf has no children rather than null. setChildren stores the
     * given list itself, so later changes to that list show up here.
     */
    private ArrayList<MultipleExpandMenuObject> children = new ArrayList<>();
    Sorumlu sorumlu = null;

    public Sorumlu getSorumlu() {
        return sorumlu;
    }

    public void setSorumlu(Sorumlu sorumlu) {
        this.sorumlu = sorumlu;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<MultipleExpandMenuObject> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<MultipleExpandMenuObject> children) {
        this.children = children;
    }
}
