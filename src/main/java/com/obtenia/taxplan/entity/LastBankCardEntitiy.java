/*
 * Holds one set of xbc-prefixed values with pass-through getters and setters and no checks. It
 * matches BankCardListEntity field for field except that it has no xbcBankType, so code converting
 * between the two must supply or drop that value.
 */
package com.obtenia.taxplan.entity;

import java.io.Serializable;

public class LastBankCardEntitiy implements Serializable {

    /**
     * The add time is a String, so it is neither parsed nor compared as a date here.
     */
    private String xbcAddTime;
    private String xbcBankBackgroundPic;
    private String xbcBankLogo;
    private String xbcBankName;
    /**
     * xbcId and xbcUserId read as 0 until set, the same as a stored 0.
     */
    private int xbcId;
    private String xbcIdNumber;
    private String xbcMobile;
    private String xbcName;
    /**
     * The card number is a String, which keeps every digit as given, including leading zeros and
     * lengths past the int range.
     */
    private String xbcNumber;
    private int xbcUserId;

    public String getXbcAddTime() {
        return xbcAddTime;
    }

    public void setXbcAddTime(String xbcAddTime) {
        this.xbcAddTime = xbcAddTime;
    }

    public String getXbcBankBackgroundPic() {
        return xbcBankBackgroundPic;
    }

    public void setXbcBankBackgroundPic(String xbcBankBackgroundPic) {
        this.xbcBankBackgroundPic = xbcBankBackgroundPic;
    }

    public String getXbcBankLogo() {
        return xbcBankLogo;
    }

    public void setXbcBankLogo(String xbcBankLogo) {
        this.xbcBankLogo = xbcBankLogo;
    }

    public String getXbcBankName() {
        return xbcBankName;
    }

    public void setXbcBankName(String xbcBankName) {
        this.xbcBankName = xbcBankName;
    }

    public int getXbcId() {
        return xbcId;
    }

    public void setXbcId(int xbcId) {
        this.xbcId = xbcId;
    }

    public String getXbcIdNumber() {
        return xbcIdNumber;
    }

    public void setXbcIdNumber(String xbcIdNumber) {
        this.xbcIdNumber = xbcIdNumber;
    }

    public String getXbcMobile() {
        return xbcMobile;
    }

    public void setXbcMobile(String xbcMobile) {
        this.xbcMobile = xbcMobile;
    }

    public String getXbcName() {
        return xbcName;
    }

    public void setXbcName(String xbcName) {
        this.xbcName = xbcName;
    }

    public String getXbcNumber() {
        return xbcNumber;
    }

    public void setXbcNumber(String xbcNumber) {
        this.xbcNumber = xbcNumber;
    }

    public int getXbcUserId() {
        return xbcUserId;
    }

    public void setXbcUserId(int xbcUserId) {
        this.xbcUserId = xbcUserId;
    }
}
