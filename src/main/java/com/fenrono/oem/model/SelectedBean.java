/*
 * Holds one selection flag, which starts false, with an isSelected getter and a setter.
 */
package com.fenrono.oem.model;

/**
 * 功能：选择的人或群
 */
public class SelectedBean {
    private boolean isSelected;
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
