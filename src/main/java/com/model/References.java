/*
 * Plain serializable holder for one reference: name, e-mail, company, designation, description and
 * phone, the id of its row, the resume_id of the owning resume, and an isSelected flag. The
 * no-argument constructor sets all six texts to empty strings so none is null. The seven-argument
 * constructor copies them as given and leaves id at 0, and the eight-argument one delegates to it
 * and then sets id. The class has a setter for resume_id but no getter.
 */
package com.model;

import java.io.Serializable;

/**
 * Serializable reference (a co-worker who vouches for the user) of the resume in resume_id.
 */
public class References implements Serializable {

    int id;
    int resume_id;
    String name;
    String email;
    String company;
    String designation;
    String description;
    String phone;
    /**
     * No constructor sets this, so a new reference always starts unselected.
     */
    boolean isSelected;

    public References() {
        name = "";
        email = "";
        company = "";
        designation = "";
        description = "";
        phone = "";
    }

    public References(String name, String email, String company, String designation, String description,
                      String phone, int resume_id) {
        this.name = name;
        this.email = email;
        this.company = company;
        this.designation = designation;
        this.description = description;
        this.phone = phone;
        this.resume_id = resume_id;
    }

    public References(int id, String name, String email, String company, String designation, String description,
                      String phone, int resume_id) {
        // Delegates all seven shared fields and then sets id, so both field constructors give the
        // same values apart from id.
        this(name, email, company, designation, description, phone, resume_id);
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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
