/*
 * Plain holder of an int id, a title and a Drawable icon, read and written only through getters
 * and setters with no checks, so a field never set reads as 0 or null.
 */
package com.jalretra.radiovn.models;

import android.graphics.drawable.Drawable;

/**
 * One row of the drawer menu.
 */
public class DrawerModel {
    private int id;
    private String title;
    private Drawable image;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Drawable getImage() {
        return image;
    }

    public void setImage(Drawable image) {
        this.image = image;
    }
}
