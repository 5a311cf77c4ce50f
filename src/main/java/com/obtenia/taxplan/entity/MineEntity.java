/*
 * Profile data for the personal page: avatar address, nickname, sex, phone and ID number,
 * Serializable so it can travel in a Bundle. Unlike LoginEntity.UserBean, sex here is an int, so
 * code moving values between the two has to convert, e.g. the text "0" to 0.
 */
package com.obtenia.taxplan.entity;

import java.io.Serializable;

/**
 * 个人信息
 */
public class MineEntity implements Serializable {

    private String headImg;
    private String userName;
    /**
     * 0是男，其他是女
     */
    private int userSex;
    private String userPhone;
    private String idNumber;

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserSex() {
        return userSex;
    }

    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }
}
