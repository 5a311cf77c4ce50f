/*
 * Carries one set of xbc-prefixed values, mostly Strings plus three ints, through plain getter and
 * setter pairs with no checks or conversion. LastBankCardEntitiy has the same fields except
 * xbcBankType.
 */
package com.obtenia.taxplan.entity;

import java.io.Serializable;

public class BankCardListEntity implements Serializable {

    /**
     * Kept as a String, so no date parsing or time-zone handling happens here.
     */
    private String xbcAddTime;
    private String xbcBankBackgroundPic;
    private String xbcBankLogo;
    private String xbcBankName;
    /**
     * The int fields default to 0 when never set, so an unset xbcBankType, xbcId or xbcUserId
     * reads the same as a stored 0.
     */
    private int xbcBankType;
    private int xbcId;
    private String xbcIdNumber;
    private String xbcMobile;
    private String xbcName;
    /**
     * xbcNumber and xbcIdNumber are Strings, which keeps leading zeros and lengths beyond the int
     * range exactly as set.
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

    public int getXbcBankType() {
        return xbcBankType;
    }

    public void setXbcBankType(int xbcBankType) {
        this.xbcBankType = xbcBankType;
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

    /**
     * Setters accept null and empty strings alike, so any format checks must happen before calling
     * them.
     */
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
