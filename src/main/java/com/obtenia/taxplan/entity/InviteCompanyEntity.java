/*
 * Holds a count plus a list of company-style rows, each a set of xc-prefixed Strings with an int
 * xcId, all reached through pass-through getters and setters. Unlike in AccountDetailsEntitiy, the
 * count here is a double.
 */
package com.obtenia.taxplan.entity;

import java.io.Serializable;
import java.util.List;

public class InviteCompanyEntity implements Serializable {
    /**
     * total is a double, so using it as a list size or index needs a cast that drops any fraction;
     * for example, (int) 3.7 gives 3. It is not tied to rows.size().
     */
    private double total;
    private List<RowsBean> rows;

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * Keeps the caller's list reference. A null list is stored as is, so getRows can return null.
     * For Java serialization, the list and its rows must be serializable.
     */
    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Carries the same fields as CompanyInfoEntity except xcCompanyLogo and xcCompanyImg, which
     * this row type has no field for.
     */
    public static class RowsBean implements Serializable {
        /**
         * Times stay Strings, so ordering rows by createTime compares text, not instants.
         */
        private String createTime;
        private String updateTime;
        private String xcAddress;
        private String xcArea;
        private String xcCity;
        private String xcCompanyShortName;
        private String xcContactPerson;
        private String xcContactPhone;
        /**
         * xcId defaults to 0 when unset, and the String fields default to null.
         */
        private int xcId;
        private String xcProvince;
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

        public String getXcUsername() {
            return xcUsername;
        }

        public void setXcUsername(String xcUsername) {
            this.xcUsername = xcUsername;
        }
    }
}
