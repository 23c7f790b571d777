/*
 * Serializable holder of a user id string and two flash card ids. The int ids read 0 until set,
 * and userId reads null until set.
 */
package com.fenrono.windtalker.model;

import java.io.Serializable;

/**
 * 语音助手实体
 */

public class FlashCardData implements Serializable {
    private String userId;
    private int beforeFlashCardId;
    private int laterFlashCardId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getBeforeFlashCardId() {
        return beforeFlashCardId;
    }

    public void setBeforeFlashCardId(int beforeFlashCardId) {
        this.beforeFlashCardId = beforeFlashCardId;
    }

    public int getLaterFlashCardId() {
        return laterFlashCardId;
    }

    public void setLaterFlashCardId(int laterFlashCardId) {
        this.laterFlashCardId = laterFlashCardId;
    }
}
