/*
 * Holds one work entry of a resume (company, designation, description, and start and end text)
 * plus a selection flag, as a Serializable value object. It can be built from plain values, as
 * empty defaults, or from a LinkedIn position. The text setters turn null into an empty string,
 * except setDesignation.
 */
package com.model;

import android.util.Log;

import com.google.code.linkedinapi.schema.Position;

import java.io.Serializable;

public class Experience implements Serializable{

    int id;
    int resume_id;
    String company_name;
    String from_date;
    String to_date;
    String description;
    String designation;
    /**
     * Primitive, so it defaults to false. Every constructor but the LinkedIn one also sets it
     * false explicitly, and that one relies on the default.
     */
    boolean isSelected;

    public int getResume_id() {
        return resume_id;
    }

    public void setResume_id(int resume_id) {
        this.resume_id = resume_id;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public Experience(int id, String company_name, String from_date, String to_date, String designation, String description,int resume_id) {
        this.id = id;
        this.company_name = company_name;
        this.from_date = from_date;
        this.to_date = to_date;
        this.designation = designation;
        this.description = description;
        isSelected=false;
        this.resume_id=resume_id;
    }

    /**
     * Without an id argument, id stays 0 until setId is called.
     */
    public Experience(String company_name, String from_date, String to_date, String designation,String description,int resume_id) {
        this.company_name = company_name;
        this.from_date = from_date;
        this.to_date = to_date;
        this.designation = designation;
        this.description=description;
        isSelected=false;
        this.resume_id=resume_id;
    }

    public Experience() {
        company_name = "";
        from_date = "";
        to_date = "";
        description = "";
        designation = "";
        isSelected=false;
    }

    /**
     * Each field is read in its own try, so a missing part of the position leaves only that field
     * unset. id stays 0 and the text fields stay null.
     */
    public Experience(Position linkedInPosition) {

        try{
            // A non-numeric id is caught here, leaving id at 0.
            id=Integer.parseInt(linkedInPosition.getId());
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            company_name = linkedInPosition.getCompany().getName();
        }catch (Exception e){
            e.printStackTrace();
        }
        String experinceToAdd="";
        try {
            // The start text is built as month, a dash, then year. A missing month gives just the
            // year, and a missing year leaves a trailing dash, as in "7-".
            experinceToAdd+=linkedInPosition.getStartDate().getMonth().toString()+"-";
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            experinceToAdd+=linkedInPosition.getStartDate().getYear().toString();
        }catch (Exception e) {
            e.printStackTrace();
        }
        try {
            description=linkedInPosition.getSummary();
        }catch (Exception e){
            e.printStackTrace();
            Log.d("LinkedInExperience","Exception ");
        }
        try {
            designation=linkedInPosition.getTitle();
        }catch (Exception e){
            e.printStackTrace();
        }

        // Stored only after description and designation are read. The builder is then reset so the
        // end text starts empty.
        from_date=experinceToAdd;
        experinceToAdd="";

        try {
            experinceToAdd+=linkedInPosition.getEndDate().getMonth().toString()+"-";
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            experinceToAdd+=linkedInPosition.getEndDate().getYear().toString();
        }catch (Exception e) {
            e.printStackTrace();
        }
        to_date=experinceToAdd;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name == null ? "" : company_name;
    }

    public String getFrom_date() {
        return from_date;
    }

    public void setFrom_date(String from_date) {
        this.from_date = from_date == null ? "" : from_date;
    }

    public String getTo_date() {
        return to_date;
    }

    public void setTo_date(String to_date) {
        this.to_date = to_date == null ? "" : to_date;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description == null ? "" : description;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        // Unlike the other text setters, this one stores null as is.
        this.designation = designation;
    }
}
