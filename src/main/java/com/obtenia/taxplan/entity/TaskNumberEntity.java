/*
 * Holds task counts by category as plain ints that start at 0 and are stored exactly as set.
 * totalTask is its own field, not a sum of the others, so keeping it consistent with the category
 * counts is up to the caller. No setter rejects negative values.
 */
package com.obtenia.taxplan.entity;

import java.io.Serializable;

public class TaskNumberEntity implements Serializable {

    private int acceptedTask;
    private int checkingTask;
    private int completedTask;
    private int newTask;
    private int notAcceptedTask;
    private int reviewTask;
    /**
     * Set independently of the other counts; for example, after setNewTask(3) alone, getTotalTask
     * still returns 0.
     */
    private int totalTask;

    public int getAcceptedTask() {
        return acceptedTask;
    }

    public void setAcceptedTask(int acceptedTask) {
        this.acceptedTask = acceptedTask;
    }

    public int getCheckingTask() {
        return checkingTask;
    }

    public void setCheckingTask(int checkingTask) {
        this.checkingTask = checkingTask;
    }

    public int getCompletedTask() {
        return completedTask;
    }

    public void setCompletedTask(int completedTask) {
        this.completedTask = completedTask;
    }

    public int getNewTask() {
        return newTask;
    }

    public void setNewTask(int newTask) {
        this.newTask = newTask;
    }

    public int getNotAcceptedTask() {
        return notAcceptedTask;
    }

    public void setNotAcceptedTask(int notAcceptedTask) {
        this.notAcceptedTask = notAcceptedTask;
    }

    public int getReviewTask() {
        return reviewTask;
    }

    public void setReviewTask(int reviewTask) {
        this.reviewTask = reviewTask;
    }

    public int getTotalTask() {
        return totalTask;
    }

    public void setTotalTask(int totalTask) {
        this.totalTask = totalTask;
    }
}
