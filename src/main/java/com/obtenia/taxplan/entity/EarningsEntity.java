/*
 * Groups three parts into one object: a per-month summary, a single balance record, and a list of
 * detail records. Each part is a nested static class with its own getter and setter pairs. The
 * outer object only holds references and does not compute balances from the details or check that
 * they agree. Amounts stay Strings throughout, so callers must parse them before any sum or
 * comparison.
 */
package com.obtenia.taxplan.entity;

import java.io.Serializable;
import java.util.List;

public class EarningsEntity implements Serializable {

    /**
     * Each of the three fields is null on a new instance and stays null until its setter runs, so
     * readers should check for null before dereferencing.
     */
    private CurrentMonthBalanceResponseBean currentMonthBalanceResponse;
    private XfbBalanceBean xfbBalance;
    /**
     * For Java serialization of this object, the list passed in and each of its elements must be
     * serializable. The nested classes implement Serializable.
     */
    private List<XfbBalanceDetailsBean> xfbBalanceDetails;

    public CurrentMonthBalanceResponseBean getCurrentMonthBalanceResponse() {
        return currentMonthBalanceResponse;
    }

    public void setCurrentMonthBalanceResponse(CurrentMonthBalanceResponseBean currentMonthBalanceResponse) {
        this.currentMonthBalanceResponse = currentMonthBalanceResponse;
    }

    public XfbBalanceBean getXfbBalance() {
        return xfbBalance;
    }

    public void setXfbBalance(XfbBalanceBean xfbBalance) {
        this.xfbBalance = xfbBalance;
    }

    public List<XfbBalanceDetailsBean> getXfbBalanceDetails() {
        return xfbBalanceDetails;
    }

    /**
     * Stores the given list reference, not a copy, so later edits to that list are visible through
     * getXfbBalanceDetails.
     */
    public void setXfbBalanceDetails(List<XfbBalanceDetailsBean> xfbBalanceDetails) {
        this.xfbBalanceDetails = xfbBalanceDetails;
    }

    public static class CurrentMonthBalanceResponseBean implements Serializable {

        /**
         * currentMonth is a String label, so it is neither parsed nor checked against the time of
         * any detail record.
         */
        private String currentMonth;
        private String income;
        private String outcome;

        public String getCurrentMonth() {
            return currentMonth;
        }

        public void setCurrentMonth(String currentMonth) {
            this.currentMonth = currentMonth;
        }

        public String getIncome() {
            return income;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public String getOutcome() {
            return outcome;
        }

        public void setOutcome(String outcome) {
            this.outcome = outcome;
        }
    }

    public static class XfbBalanceBean implements Serializable {

        private String xbChangeTime;
        /**
         * Here xbId and xbUserId are Strings, while xbdXbId and xbdUserId in
         * AccountDetailsEntitiy.RowsBean are ints. Converting between them needs parsing, and
         * Integer.parseInt throws NumberFormatException on null, empty or non-numeric text.
         */
        private String xbId;
        /**
         * Balance, income and withdrawal totals are three separate Strings, and nothing keeps them
         * consistent with one another.
         */
        private String xbTotalBalance;
        private String xbTotalIncome;
        private String xbTotalWithdrawDeposit;
        private String xbUserId;

        public String getXbChangeTime() {
            return xbChangeTime;
        }

        public void setXbChangeTime(String xbChangeTime) {
            this.xbChangeTime = xbChangeTime;
        }

        public String getXbId() {
            return xbId;
        }

        public void setXbId(String xbId) {
            this.xbId = xbId;
        }

        public String getXbTotalBalance() {
            return xbTotalBalance;
        }

        public void setXbTotalBalance(String xbTotalBalance) {
            this.xbTotalBalance = xbTotalBalance;
        }

        public String getXbTotalIncome() {
            return xbTotalIncome;
        }

        public void setXbTotalIncome(String xbTotalIncome) {
            this.xbTotalIncome = xbTotalIncome;
        }

        public String getXbTotalWithdrawDeposit() {
            return xbTotalWithdrawDeposit;
        }

        public void setXbTotalWithdrawDeposit(String xbTotalWithdrawDeposit) {
            this.xbTotalWithdrawDeposit = xbTotalWithdrawDeposit;
        }

        public String getXbUserId() {
            return xbUserId;
        }

        public void setXbUserId(String xbUserId) {
            this.xbUserId = xbUserId;
        }
    }

    public static class XfbBalanceDetailsBean implements Serializable {

        /**
         * Has the same field names as AccountDetailsEntitiy.RowsBean, but xbdId, xbdUserId and
         * xbdXbId are Strings here and ints there. Only xbdStatus and xbdType are ints in both.
         */
        private String xbdId;
        private String xbdMoney;
        private int xbdStatus;
        private String xbdTime;
        private int xbdType;
        private String xbdUserId;
        private String xbdXbId;

        public String getXbdId() {
            return xbdId;
        }

        public void setXbdId(String xbdId) {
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

        public String getXbdUserId() {
            return xbdUserId;
        }

        public void setXbdUserId(String xbdUserId) {
            this.xbdUserId = xbdUserId;
        }

        public String getXbdXbId() {
            return xbdXbId;
        }

        public void setXbdXbId(String xbdXbId) {
            this.xbdXbId = xbdXbId;
        }
    }
}
