/*
 * Keeps one record of xc-prefixed text values plus an int xcId and two timestamp strings, each
 * reached through a getter and setter that pass values through unchanged.
 * InviteCompanyEntity.RowsBean has the same fields except xcCompanyLogo and xcCompanyImg. Copying
 * from this class to that one loses those two values, and copying the other way leaves them null.
 */
package com.obtenia.taxplan.entity;

import java.io.Serializable;

public class CompanyInfoEntity implements Serializable {

    /**
     * createTime and updateTime are plain Strings, and nothing here orders them or checks that
     * updateTime is not earlier.
     */
    private String createTime;
    private String updateTime;
    private String xcAddress;
    private String xcArea;
    private String xcCity;
    private String xcCompanyShortName;
    private String xcContactPerson;
    /**
     * The phone is a String, so formatting characters and leading zeros are kept exactly as set.
     */
    private String xcContactPhone;
    /**
     * xcId is the only numeric field and defaults to 0 on a new instance.
     */
    private int xcId;
    private String xcProvince;
    /**
     * Logo and image are Strings whose content is not interpreted here. Null is accepted and
     * returned as is.
     */
    private String xcCompanyLogo;
    private String xcCompanyImg;
    private String xcUsername;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getXcAddress() {
        return xcAddress;
    }

    public void setXcAddress(String xcAddress) {
        this.xcAddress = xcAddress;
    }

    public String getXcArea() {
        return xcArea;
    }

    public void setXcArea(String xcArea) {
        this.xcArea = xcArea;
    }

    public String getXcCity() {
        return xcCity;
    }

    public void setXcCity(String xcCity) {
        this.xcCity = xcCity;
    }

    public String getXcCompanyShortName() {
        return xcCompanyShortName;
    }

    public void setXcCompanyShortName(String xcCompanyShortName) {
        this.xcCompanyShortName = xcCompanyShortName;
    }

    public String getXcContactPerson() {
        return xcContactPerson;
    }

    public void setXcContactPerson(String xcContactPerson) {
        this.xcContactPerson = xcContactPerson;
    }

    public String getXcContactPhone() {
        return xcContactPhone;
    }

    public void setXcContactPhone(String xcContactPhone) {
        this.xcContactPhone = xcContactPhone;
    }

    public int getXcId() {
        return xcId;
    }

    public void setXcId(int xcId) {
        this.xcId = xcId;
    }

    public String getXcProvince() {
        return xcProvince;
    }

    public void setXcProvince(String xcProvince) {
        this.xcProvince = xcProvince;
    }

    public String getXcCompanyLogo() {
        return xcCompanyLogo;
    }

    public void setXcCompanyLogo(String xcCompanyLogo) {
        this.xcCompanyLogo = xcCompanyLogo;
    }

    public String getXcCompanyImg() {
        return xcCompanyImg;
    }

    public void setXcCompanyImg(String xcCompanyImg) {
        this.xcCompanyImg = xcCompanyImg;
    }

    public String getXcUsername() {
        return xcUsername;
    }

    public void setXcUsername(String xcUsername) {
        this.xcUsername = xcUsername;
    }
}
