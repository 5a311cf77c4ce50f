/*
 * Holds a count together with a list of row objects, and each row is a flat set of values reached
 * through getter and setter pairs. Nothing is computed, validated or parsed here.
 */
package com.obtenia.taxplan.entity;

import java.io.Serializable;
import java.util.List;

public class AccountDetailsEntitiy implements Serializable {

    /**
     * total is set separately from rows, so nothing keeps it equal to rows.size(). A new instance
     * has total 0 and rows null.
     */
    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getRows. For Java serialization of this object, the list and each RowsBean element must be
     * serializable.
     */
    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean implements Serializable {

        private int xbdId;
        /**
         * The amount stays a String, so callers must do any arithmetic or formatting.
         */
        private String xbdMoney;
        private int xbdStatus;
        private String xbdTime;
        private int xbdType;
        private int xbdUserId;
        private int xbdXbId;

        public int getXbdId() {
            return xbdId;
        }

        public void setXbdId(int xbdId) {
            this.xbdId = xbdId;
        }

        public String getXbdMoney() {
            return xbdMoney;
        }

        public void setXbdMoney(String xbdMoney) {
            this.xbdMoney = xbdMoney;
        }

        public int getXbdStatus() {
            return xbdStatus;
        }

        public void setXbdStatus(int xbdStatus) {
            this.xbdStatus = xbdStatus;
        }

        public String getXbdTime() {
            return xbdTime;
        }

        public void setXbdTime(String xbdTime) {
            this.xbdTime = xbdTime;
        }

        public int getXbdType() {
            return xbdType;
        }

        public void setXbdType(int xbdType) {
            this.xbdType = xbdType;
        }

        public int getXbdUserId() {
            return xbdUserId;
        }

        public void setXbdUserId(int xbdUserId) {
            this.xbdUserId = xbdUserId;
        }

        public int getXbdXbId() {
            return xbdXbId;
        }

        public void setXbdXbId(int xbdXbId) {
            this.xbdXbId = xbdXbId;
        }
    }
}
