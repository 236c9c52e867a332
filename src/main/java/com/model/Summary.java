/*
 * Serializable holder for one summary text, its row id, the owning resume_id, and an isSelected
 * flag that starts false.
 */
package com.model;

import java.io.Serializable;

/**
 * Serializable professional summary entry belonging to the resume in resume_id.
 */
public class Summary implements Serializable {

    int id;
    int resume_id;
    String description;
    boolean isSelected;

    /**
     * Gives an empty description rather than null; id and resume_id stay 0.
     */
    public Summary() {
        description = "";
    }

    public Summary(String description, int resume_id) {
        this.description = description;
        this.resume_id = resume_id;
    }

    /**
     * Sets all three fields directly instead of chaining, and matches the two-argument form except
     * for id.
     */
    public Summary(int id, String description, int resume_id) {
        this.id = id;
        this.description = description;
        this.resume_id = resume_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setResume_id(int resume_id) {
        this.resume_id = resume_id;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
