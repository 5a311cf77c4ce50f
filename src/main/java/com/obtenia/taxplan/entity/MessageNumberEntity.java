/*
 * Wraps the unread message count; a missing value reads as 0 because the field is a primitive int.
 */
package com.obtenia.taxplan.entity;

import java.io.Serializable;

/**
 * 未读消息数
 */
public class MessageNumberEntity implements Serializable {

    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
