package com.model;

/**
 * Name and description of one stored resume profile.
 */
public class Profile {

    String name;
    String description;

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
