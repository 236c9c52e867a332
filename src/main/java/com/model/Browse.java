package com.model;

/**
 * One saved resume PDF as listed by the browse screen, with its tick state.
 */
public class Browse {

    String filename;
    boolean checked;

    public Browse(String filename) {
        this.filename = filename;
    }

    public String getFilename() {
        return filename;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
