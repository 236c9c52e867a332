/*
 * Holds one education entry of a resume (school, degree, and start and end text) as a Serializable
 * value object. It can be built from plain values, as empty strings, or from a LinkedIn education
 * record. The setters replace null strings with empty ones, while the constructors store what they
 * are given.
 */
package com.model;

import java.io.Serializable;

public class Education implements Serializable{

    int id;
    int resume_id;
    String school_name;
    String from_date;
    String to_date;
    String degree_name;
    /**
     * A Boolean object, not a primitive, that no constructor sets. It reads null until
     * setIsSelected is called, so check it before unboxing.
     */
    Boolean isSelected;

    public Boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    public Education(String school_name, String from_date, String to_date, String degree_name,int resume_id) {
        this.school_name = school_name;
        this.from_date = from_date;
        this.to_date = to_date;
        this.degree_name = degree_name;
        this.resume_id=resume_id;
    }

    public Education(int id, String school_name, String from_date, String to_date, String degree_name,int resume_id) {
        this.id = id;
        this.school_name = school_name;
        this.from_date = from_date;
        this.to_date = to_date;
        this.degree_name = degree_name;
        this.resume_id=resume_id;
    }

    /**
     * Leaves id and resume_id at 0.
     */
    public Education() {
        school_name = "";
        from_date = "";
        to_date = "";
        degree_name = "";
    }

    public Education(com.google.code.linkedinapi.schema.Education linkedInEducation) {
        String educationToAdd="";
        // Not guarded like the fields below: an id that is not a number throws
        // NumberFormatException out of the constructor.
        id= Integer.parseInt(linkedInEducation.getId());

        school_name = linkedInEducation.getSchoolName();

        try {
            // Month and year sit in separate try blocks, so a missing one drops only that part.
            // Month 3 with no year gives "3-", a year with no month gives only the year, and
            // neither gives an empty string.
            educationToAdd+=linkedInEducation.getStartDate().getMonth().toString()+"-";
        }catch (Exception e){
            e.printStackTrace();
        }
        try{
            educationToAdd+=linkedInEducation.getStartDate().getYear().toString();
        }catch (Exception e){
            e.printStackTrace();
        }

        from_date = educationToAdd;
        // Reset so the end text does not begin with the start text.
        educationToAdd="";

        try {
            educationToAdd+=linkedInEducation.getEndDate().getMonth().toString()+"-";
        }catch (Exception e){
            e.printStackTrace();
        }
        try{
            educationToAdd+=linkedInEducation.getEndDate().getYear().toString();
        }catch (Exception e){
            e.printStackTrace();
        }

        to_date = educationToAdd;

        try {
            // If the degree is missing, degree_name stays null, unlike the empty string from the
            // no-argument constructor.
            degree_name = linkedInEducation.getDegree().toString();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public int getId() {
        return id;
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

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name == null ? "" : school_name;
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

    public String getDegree_name() {
        return degree_name;
    }

    public void setDegree_name(String degree_name) {
        this.degree_name = degree_name == null ? "" : degree_name;
    }
}
