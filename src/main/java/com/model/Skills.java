/*
 * Holder for one skill name with its row id and the owning resume_id; a new Skills starts with an
 * empty name and both ids at 0.
 */
package com.model;

/**
 * One skill of the resume in resume_id.
 */
public class Skills {

    int id;
    int resume_id;
    String skill_name;

    public Skills() {
        skill_name = "";
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSkill_name() {
        return skill_name;
    }

    public void setSkill_name(String skill_name) {
        this.skill_name = skill_name;
    }

    public void setResume_id(int resume_id) {
        this.resume_id = resume_id;
    }
}
