package com.fenrono.windtalker.model;

/**
 * 此类描述的是: 記錄列表選中判斷實體類
 */

public class SelectedBean {

    /**
     * A single selection flag for one list entry; it is false until setSelected(true) is called.
     */
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
