/*
 * Models a list result of task acceptance rows. total carries a count and rows carries the
 * RowsBean entries. The two are set independently, so total need not equal rows.size(). RowsBean
 * holds nearly the same fields as TaskDetailEntity.JobTaskAcceptBean; it adds xjtaEndworkResult
 * and has no xjtaStartworked or xjtaEndRemark. Nothing is computed or validated, and each getter
 * returns what its setter stored.
 */
package com.obtenia.taxplan.entity;

import java.io.Serializable;
import java.util.List;

public class TaskListEntity implements Serializable {


    /**
     * Stored as given. setRows does not update it and setTotal does not check it against the list,
     * so, for example, total may be 40 while rows holds 10 entries.
     */
    private int total;
    /**
     * Null until setRows is called, so callers must check before iterating. The list is stored by
     * reference, not copied, so later changes to the caller's list show through getRows. Java
     * serialization of this object succeeds only if the list implementation passed in is itself
     * Serializable.
     */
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

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Like JobTaskAcceptBean, this row exposes xjtaId, xjtaTaskId and xjtaUserId as Integer, so
     * a null id is returned as null rather than throwing.
     */
    public static class RowsBean implements Serializable {
        private String xjtaJobNumber;
        private String xjtaAcceptDate;
        /**
         * The amount is kept as a String, so its format and precision are whatever the source
         * supplied; nothing here parses or rounds it.
         */
        private String xjtaChargingAmt;
        private int xjtaChargingMode;
        private String xjtaCompanyName;
        private String xjtaCreateDate;
        private String xjtaEndworkDate;
        private String xjtaEndworkImage;
        private String xjtaEndworkLoc;
        private String xjtaEndworkRemark;
        /**
         * Has no counterpart in JobTaskAcceptBean, so a row's result value has no matching field
         * in a detail record's acceptance part.
         */
        private String xjtaEndworkResult;
        private Integer xjtaId;
        private String xjtaJobExpireDate;
        private String xjtaJobName;
        private String xjtaJobStartDate;
        private int xjtaSalarySettlement;
        private String xjtaStartworkDate;
        private String xjtaStartworkImage;
        private String xjtaStartworkLoc;
        private int xjtaStatus;
        private int xjtaStep;
        private Integer xjtaTaskId;
        private Integer xjtaUserId;


        public String getXjtaJobNumber() {
            return xjtaJobNumber;
        }

        public void setXjtaJobNumber(String xjtaJobNumber) {
            this.xjtaJobNumber = xjtaJobNumber;
        }

        public String getXjtaAcceptDate() {
            return xjtaAcceptDate;
        }

        public void setXjtaAcceptDate(String xjtaAcceptDate) {
            this.xjtaAcceptDate = xjtaAcceptDate;
        }

        public String getXjtaChargingAmt() {
            return xjtaChargingAmt;
        }

        public void setXjtaChargingAmt(String xjtaChargingAmt) {
            this.xjtaChargingAmt = xjtaChargingAmt;
        }

        public int getXjtaChargingMode() {
            return xjtaChargingMode;
        }

        public void setXjtaChargingMode(int xjtaChargingMode) {
            this.xjtaChargingMode = xjtaChargingMode;
        }

        public String getXjtaCompanyName() {
            return xjtaCompanyName;
        }

        public void setXjtaCompanyName(String xjtaCompanyName) {
            this.xjtaCompanyName = xjtaCompanyName;
        }

        public String getXjtaCreateDate() {
            return xjtaCreateDate;
        }

        public void setXjtaCreateDate(String xjtaCreateDate) {
            this.xjtaCreateDate = xjtaCreateDate;
        }

        public String getXjtaEndworkDate() {
            return xjtaEndworkDate;
        }

        public void setXjtaEndworkDate(String xjtaEndworkDate) {
            this.xjtaEndworkDate = xjtaEndworkDate;
        }

        public String getXjtaEndworkImage() {
            return xjtaEndworkImage;
        }

        public void setXjtaEndworkImage(String xjtaEndworkImage) {
            this.xjtaEndworkImage = xjtaEndworkImage;
        }

        public String getXjtaEndworkLoc() {
            return xjtaEndworkLoc;
        }

        public void setXjtaEndworkLoc(String xjtaEndworkLoc) {
            this.xjtaEndworkLoc = xjtaEndworkLoc;
        }

        public String getXjtaEndworkRemark() {
            return xjtaEndworkRemark;
        }

        public void setXjtaEndworkRemark(String xjtaEndworkRemark) {
            this.xjtaEndworkRemark = xjtaEndworkRemark;
        }

        public String getXjtaEndworkResult() {
            return xjtaEndworkResult;
        }

        public void setXjtaEndworkResult(String xjtaEndworkResult) {
            this.xjtaEndworkResult = xjtaEndworkResult;
        }

        public Integer getXjtaId() {
            return xjtaId;
        }

        /**
         * Takes Integer, so passing null clears the id and getXjtaId then returns null.
         * setXjtaTaskId and setXjtaUserId behave the same way, unlike the int-taking setters of
         * JobTaskAcceptBean.
         */
        public void setXjtaId(Integer xjtaId) {
            this.xjtaId = xjtaId;
        }

        public String getXjtaJobExpireDate() {
            return xjtaJobExpireDate;
        }

        public void setXjtaJobExpireDate(String xjtaJobExpireDate) {
            this.xjtaJobExpireDate = xjtaJobExpireDate;
        }

        public String getXjtaJobName() {
            return xjtaJobName;
        }

        public void setXjtaJobName(String xjtaJobName) {
            this.xjtaJobName = xjtaJobName;
        }

        public String getXjtaJobStartDate() {
            return xjtaJobStartDate;
        }

        public void setXjtaJobStartDate(String xjtaJobStartDate) {
            this.xjtaJobStartDate = xjtaJobStartDate;
        }

        public int getXjtaSalarySettlement() {
            return xjtaSalarySettlement;
        }

        public void setXjtaSalarySettlement(int xjtaSalarySettlement) {
            this.xjtaSalarySettlement = xjtaSalarySettlement;
        }

        public String getXjtaStartworkDate() {
            return xjtaStartworkDate;
        }

        public void setXjtaStartworkDate(String xjtaStartworkDate) {
            this.xjtaStartworkDate = xjtaStartworkDate;
        }

        public String getXjtaStartworkImage() {
            return xjtaStartworkImage;
        }

        public void setXjtaStartworkImage(String xjtaStartworkImage) {
            this.xjtaStartworkImage = xjtaStartworkImage;
        }

        public String getXjtaStartworkLoc() {
            return xjtaStartworkLoc;
        }

        public void setXjtaStartworkLoc(String xjtaStartworkLoc) {
            this.xjtaStartworkLoc = xjtaStartworkLoc;
        }

        public int getXjtaStatus() {
            return xjtaStatus;
        }

        public void setXjtaStatus(int xjtaStatus) {
            this.xjtaStatus = xjtaStatus;
        }

        public int getXjtaStep() {
            return xjtaStep;
        }

        public void setXjtaStep(int xjtaStep) {
            this.xjtaStep = xjtaStep;
        }

        public Integer getXjtaTaskId() {
            return xjtaTaskId;
        }

        public void setXjtaTaskId(Integer xjtaTaskId) {
            this.xjtaTaskId = xjtaTaskId;
        }

        public Integer getXjtaUserId() {
            return xjtaUserId;
        }

        public void setXjtaUserId(Integer xjtaUserId) {
            this.xjtaUserId = xjtaUserId;
        }
    }
}
