package com.model;

/**
 * The user's profession, as entered on the profession screen.
 */
public class Profession {

    String name;

    public Profession(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
