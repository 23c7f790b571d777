/*
 * Serializable holder for a user id and two flash card ids, one before and one after, with plain
 * getters and setters.
 */
package com.fenrono.oem.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape, and
 * changing the fields changes it.
 */
public class FlashCardData implements Serializable {
    private String userId; //	=	用户id
    private int beforeFlashCardId; //	=	前置闪卡Id
    private int laterFlashCardId; //	=	后置闪卡Id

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
