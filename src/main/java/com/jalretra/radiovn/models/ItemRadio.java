/*
 * Plain data object read and written through getters and setters; implementing Serializable lets
 * it travel in an Intent extra or a Bundle. Any field that no constructor or setter has filled
 * stays null.
 */
package com.jalretra.radiovn.models;

import java.io.Serializable;

/**
 * One station, or a track with a duration. radio_id is the station's own identifier; id is only
 * its index in the list it came from.
 */
public class ItemRadio implements Serializable {

    /**
     * FragmentRadio stores the element's index here, while DatabaseHandler stores the table's row
     * key as text.
     */
    private String id;
    private String radio_id;
    private String radio_name;
    private String radio_image;
    private String radio_url;
    private String category_name;
    private String duration;

    /**
     * Used by the list parser and the database reader, which fill every field through the setters.
     */
    public ItemRadio() {
    }

    /**
     * Fills only radio_id, which is enough for DatabaseHandler.RemoveFav, since that method reads
     * no other field.
     */
    public ItemRadio(String radio_id) {
        this.radio_id = radio_id;
    }

    /**
     * Leaves id and duration null.
     */
    public ItemRadio(String radio_id, String radio_name, String radio_image, String radio_url, String category_name) {
        this.radio_id = radio_id;
        this.radio_name = radio_name;
        this.radio_image = radio_image;
        this.radio_url = radio_url;
        this.category_name = category_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRadio_id() {
        return radio_id;
    }

    public void setRadio_id(String radio_id) {
        this.radio_id = radio_id;
    }

    public String getRadio_name() {
        return radio_name;
    }

    public void setRadio_name(String radio_name) {
        this.radio_name = radio_name;
    }

    public String getRadio_image() {
        return radio_image;
    }

    public void setRadio_image(String radio_image) {
        this.radio_image = radio_image;
    }

    public String getRadio_url() {
        return radio_url;
    }

    public void setRadio_url(String radio_url) {
        this.radio_url = radio_url;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
