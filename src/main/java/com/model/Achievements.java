/*
 * Plain serializable holder for one award entry: the award name, date and description, the id of
 * its own row, the resume_id of the resume it belongs to, and an isSelected flag. The no-argument
 * constructor starts every text field as an empty string. The field constructors take the texts as
 * given, and only the five-argument one sets id, which otherwise stays 0.
 */
package com.model;

import java.io.Serializable;

/**
 * Serializable award or achievement entry belonging to the resume in resume_id.
 */
public class Achievements implements Serializable {

    int id;
    int resume_id;
    String award_name;
    String date;
    String description;
    /**
     * No constructor sets this, so every new entry starts unselected (false).
     */
    boolean isSelected;

    public Achievements() {
        award_name = "";
        date = "";
        description = "";
    }

    public Achievements(String award_name, String date, String description, int resume_id) {
        this.award_name = award_name;
        this.date = date;
        this.description = description;
        this.resume_id = resume_id;
    }

    public Achievements(int id, String award_name, String date, String description, int resume_id) {
        this(award_name, date, description, resume_id);
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAward_name() {
        return award_name;
    }

    public void setAward_name(String award_name) {
        this.award_name = award_name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getResume_id() {
        return resume_id;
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
