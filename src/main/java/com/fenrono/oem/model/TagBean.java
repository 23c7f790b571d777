package com.fenrono.oem.model;

import java.util.List;

public class TagBean {
    private String tagName;
    private List<String> tagValues;

    public String getTagName() {
        return tagName;
    }

    public List<String> getTagValues() {
        return tagValues;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setTagValues(List<String> tagValues) {
        this.tagValues = tagValues;
    }
}
