package com.fenrono.oem.event;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 客户自定义标签保存成功: 选中的标签和客户 id
 */
public class TagSetSuccessEvent {

    private List<String> tagSet;
    private int custId;

    public TagSetSuccessEvent(Set<String> tagSet, int custId) {
        this.tagSet = new ArrayList<>(tagSet);
        this.custId = custId;
    }

    public List<String> getTagSet() {
        return tagSet;
    }

    public int getCustId() {
        return custId;
    }
}
