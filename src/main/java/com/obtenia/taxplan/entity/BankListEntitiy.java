/*
 * Holds one entry made of sjs-prefixed values: an int id, three double-typed numbers, and Strings
 * for the name, three value slots, a type code, a remark and two dates. Each field has a matching
 * getter and setter that pass the value in or out unchanged. There is no ordering, lookup or
 * validation.
 */
package com.obtenia.taxplan.entity;

import java.io.Serializable;

public class BankListEntitiy implements Serializable {

    private String sjsDictionaryItemCreateDate;
    /**
     * sjsDictionaryItemId is an int while the parent and type id below are doubles. Comparing one
     * entry's item id with another's parent therefore mixes int and double, and every int converts
     * to double exactly.
     */
    private int sjsDictionaryItemId;
    private String sjsDictionaryItemName;
    private double sjsDictionaryItemParent;
    /**
     * The sort value is a double, so callers that order entries by it can use Double.compare,
     * which also places NaN consistently.
     */
    private double sjsDictionaryItemSort;
    private String sjsDictionaryItemUpdateDate;
    private String sjsDictionaryItemValue;
    /**
     * Value, Value2 and Value3 are three independent slots with no fallback between them. An unset
     * slot reads as null.
     */
    private String sjsDictionaryItemValue2;
    private String sjsDictionaryTypeCode;
    private double sjsDictionaryTypeId;
    /**
     * The getter and setter keep this exact spelling, sjsCictionaryRemark, so any code or mapper
     * that addresses the property must use it as written.
     */
    private String sjsCictionaryRemark;
    private String sjsDictionaryItemValue3;

    public String getSjsDictionaryItemCreateDate() {
        return sjsDictionaryItemCreateDate;
    }

    public void setSjsDictionaryItemCreateDate(String sjsDictionaryItemCreateDate) {
        this.sjsDictionaryItemCreateDate = sjsDictionaryItemCreateDate;
    }

    public int getSjsDictionaryItemId() {
        return sjsDictionaryItemId;
    }

    public void setSjsDictionaryItemId(int sjsDictionaryItemId) {
        this.sjsDictionaryItemId = sjsDictionaryItemId;
    }

    public String getSjsDictionaryItemName() {
        return sjsDictionaryItemName;
    }

    public void setSjsDictionaryItemName(String sjsDictionaryItemName) {
        this.sjsDictionaryItemName = sjsDictionaryItemName;
    }

    public double getSjsDictionaryItemParent() {
        return sjsDictionaryItemParent;
    }

    public void setSjsDictionaryItemParent(double sjsDictionaryItemParent) {
        this.sjsDictionaryItemParent = sjsDictionaryItemParent;
    }

    public double getSjsDictionaryItemSort() {
        return sjsDictionaryItemSort;
    }

    public void setSjsDictionaryItemSort(double sjsDictionaryItemSort) {
        this.sjsDictionaryItemSort = sjsDictionaryItemSort;
    }

    public String getSjsDictionaryItemUpdateDate() {
        return sjsDictionaryItemUpdateDate;
    }

    public void setSjsDictionaryItemUpdateDate(String sjsDictionaryItemUpdateDate) {
        this.sjsDictionaryItemUpdateDate = sjsDictionaryItemUpdateDate;
    }

    public String getSjsDictionaryItemValue() {
        return sjsDictionaryItemValue;
    }

    public void setSjsDictionaryItemValue(String sjsDictionaryItemValue) {
        this.sjsDictionaryItemValue = sjsDictionaryItemValue;
    }

    public String getSjsDictionaryItemValue2() {
        return sjsDictionaryItemValue2;
    }

    public void setSjsDictionaryItemValue2(String sjsDictionaryItemValue2) {
        this.sjsDictionaryItemValue2 = sjsDictionaryItemValue2;
    }

    public String getSjsDictionaryTypeCode() {
        return sjsDictionaryTypeCode;
    }

    public void setSjsDictionaryTypeCode(String sjsDictionaryTypeCode) {
        this.sjsDictionaryTypeCode = sjsDictionaryTypeCode;
    }

    public double getSjsDictionaryTypeId() {
        return sjsDictionaryTypeId;
    }

    public void setSjsDictionaryTypeId(double sjsDictionaryTypeId) {
        this.sjsDictionaryTypeId = sjsDictionaryTypeId;
    }

    public String getSjsCictionaryRemark() {
        return sjsCictionaryRemark;
    }

    public void setSjsCictionaryRemark(String sjsCictionaryRemark) {
        this.sjsCictionaryRemark = sjsCictionaryRemark;
    }

    public String getSjsDictionaryItemValue3() {
        return sjsDictionaryItemValue3;
    }

    public void setSjsDictionaryItemValue3(String sjsDictionaryItemValue3) {
        this.sjsDictionaryItemValue3 = sjsDictionaryItemValue3;
    }
}
