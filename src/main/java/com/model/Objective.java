package com.model;

import java.io.Serializable;

/**
 * Career objective of the resume in resume_id; one row per resume.
 */
public class Objective implements Serializable {

    int id;
    int resume_id;
    String description;

    /**
     * Blank objective; the description is "" so callers can compare it without a null check.
     */
    public Objective() {
        description = "";
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getResume_id() {
        return resume_id;
    }

    public void setResume_id(int resume_id) {
        this.resume_id = resume_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
