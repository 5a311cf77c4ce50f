/*
 * Holds the detail of one job task as plain data: a TaskDetailEntity pairs a JobTaskBean
 * describing the task with a JobTaskAcceptBean describing its acceptance. Neither nested object
 * refers to the other. No method computes or checks anything, and each getter returns what its
 * setter last stored, so matching values across the two parts, such as job numbers or the task id,
 * is up to whoever fills them. The outer class and both nested types implement Serializable, so a
 * filled instance can be written with Java serialization as one object graph.
 */
package com.obtenia.taxplan.entity;

import java.io.Serializable;

/**
 * Carries one job task together with its acceptance record. Either field stays null until its
 * setter is called.
 */
public class TaskDetailEntity implements Serializable{

    /**
     * Task half of the pair; nothing here compares its xjtId with the acceptance record's
     * xjtaTaskId.
     */
    private JobTaskBean jobTask;
    private JobTaskAcceptBean jobTaskAccept;

    public JobTaskBean getJobTask() {
        return jobTask;
    }

    public void setJobTask(JobTaskBean jobTask) {
        this.jobTask = jobTask;
    }

    public JobTaskAcceptBean getJobTaskAccept() {
        return jobTaskAccept;
    }

    public void setJobTaskAccept(JobTaskAcceptBean jobTaskAccept) {
        this.jobTaskAccept = jobTaskAccept;
    }

    /**
     * Describes a posted job task. Dates, the charging amount and the contact phone are kept as
     * Strings exactly as set, with no parsing or formatting here. The mode ints are stored as
     * given and are not interpreted in this class.
     */
    public static class JobTaskBean implements Serializable {

        /**
         * Kept as text, so no rounding or arithmetic happens here; a caller that needs a number
         * must parse it and handle a null or malformed value itself.
         */
        private String xjtChargingAmt;
        /**
         * Read and written through getXjtChargingMode and setXjtChargingMode, so code that maps by
         * accessor sees a property named xjtChargingMode, while code that maps by field sees
         * xjtChargingModel.
         */
        private int xjtChargingModel;
        private int xjtCompanyId;
        private String xjtCompanyName;
        private String xjtContactPhone;
        private String xjtContactUser;
        private String xjtContent;
        private int xjtCount;
        private String xjtCreateDate;
        private int xjtCreateUser;
        private String xjtDevice;
        private int xjtDeviceModel;
        /**
         * Boxed, so it starts out null. It is only filled through setXjtId, which takes an int, so
         * once set it cannot be put back to null.
         */
        private Integer xjtId;
        private int xjtJobDateModel;
        /**
         * Start and expiry dates are independent strings; nothing here checks that one comes
         * before the other or that either is in any particular format.
         */
        private String xjtJobExpireDate;
        private String xjtJobName;
        private String xjtJobNumber;
        /**
         * Stored as given with no bounds check, so zero or a negative count is accepted unchanged.
         */
        private int xjtJobPeopleCount;
        private String xjtJobStartDate;
        private String xjtLocation;
        private int xjtLocationModel;
        private String xjtRequirement;
        private int xjtSettlementMode;

        public String getXjtChargingAmt() {
            return xjtChargingAmt;
        }

        public void setXjtChargingAmt(String xjtChargingAmt) {
            this.xjtChargingAmt = xjtChargingAmt;
        }

        public int getXjtChargingMode() {
            return xjtChargingModel;
        }

        public void setXjtChargingMode(int xjtChargingModel) {
            this.xjtChargingModel = xjtChargingModel;
        }

        public int getXjtCompanyId() {
            return xjtCompanyId;
        }

        public void setXjtCompanyId(int xjtCompanyId) {
            this.xjtCompanyId = xjtCompanyId;
        }

        public String getXjtCompanyName() {
            return xjtCompanyName;
        }

        public void setXjtCompanyName(String xjtCompanyName) {
            this.xjtCompanyName = xjtCompanyName;
        }

        public String getXjtContactPhone() {
            return xjtContactPhone;
        }

        public void setXjtContactPhone(String xjtContactPhone) {
            this.xjtContactPhone = xjtContactPhone;
        }

        public String getXjtContactUser() {
            return xjtContactUser;
        }

        public void setXjtContactUser(String xjtContactUser) {
            this.xjtContactUser = xjtContactUser;
        }

        public String getXjtContent() {
            return xjtContent;
        }

        public void setXjtContent(String xjtContent) {
            this.xjtContent = xjtContent;
        }

        public String getXjtCreateDate() {
            return xjtCreateDate;
        }

        public void setXjtCreateDate(String xjtCreateDate) {
            this.xjtCreateDate = xjtCreateDate;
        }

        public int getXjtCreateUser() {
            return xjtCreateUser;
        }

        public void setXjtCreateUser(int xjtCreateUser) {
            this.xjtCreateUser = xjtCreateUser;
        }

        public String getXjtDevice() {
            return xjtDevice;
        }

        public void setXjtDevice(String xjtDevice) {
            this.xjtDevice = xjtDevice;
        }

        /**
         * Unboxes xjtId into an int. On a fresh JobTaskBean, before setXjtId is called, this
         * throws NullPointerException instead of returning 0. Read it only after the id has been
         * set.
         */
        public int getXjtId() {
            return xjtId;
        }

        public void setXjtId(int xjtId) {
            this.xjtId = xjtId;
        }

        public String getXjtJobExpireDate() {
            return xjtJobExpireDate;
        }

        public void setXjtJobExpireDate(String xjtJobExpireDate) {
            this.xjtJobExpireDate = xjtJobExpireDate;
        }

        public String getXjtJobName() {
            return xjtJobName;
        }

        public void setXjtJobName(String xjtJobName) {
            this.xjtJobName = xjtJobName;
        }

        public String getXjtJobNumber() {
            return xjtJobNumber;
        }

        public void setXjtJobNumber(String xjtJobNumber) {
            this.xjtJobNumber = xjtJobNumber;
        }

        public int getXjtJobPeopleCount() {
            return xjtJobPeopleCount;
        }

        public void setXjtJobPeopleCount(int xjtJobPeopleCount) {
            this.xjtJobPeopleCount = xjtJobPeopleCount;
        }

        public String getXjtJobStartDate() {
            return xjtJobStartDate;
        }

        public void setXjtJobStartDate(String xjtJobStartDate) {
            this.xjtJobStartDate = xjtJobStartDate;
        }

        public String getXjtLocation() {
            return xjtLocation;
        }

        public void setXjtLocation(String xjtLocation) {
            this.xjtLocation = xjtLocation;
        }

        public String getXjtRequirement() {
            return xjtRequirement;
        }

        public void setXjtRequirement(String xjtRequirement) {
            this.xjtRequirement = xjtRequirement;
        }

        public int getXjtSettlementMode() {
            return xjtSettlementMode;
        }

        public void setXjtSettlementMode(int xjtSettlementMode) {
            this.xjtSettlementMode = xjtSettlementMode;
        }
    }

    /**
     * The acceptance record for a task. Its xjtaId, xjtaTaskId and xjtaUserId are boxed Integers,
     * so their getters return null until they are set.
     */
    public static class JobTaskAcceptBean implements Serializable {

        private String xjtaAcceptDate;
        /**
         * The acceptance record keeps its own copy of the charging amount and mode; nothing here
         * keeps them in step with the JobTaskBean values, so the two may differ.
         */
        private String xjtaChargingAmt;
        private int xjtaChargingMode;
        private String xjtaCompanyName;
        private String xjtaCreateDate;
        /**
         * End-of-work date, image and location are plain strings with no format check, and each
         * can be set without the others.
         */
        private String xjtaEndworkDate;
        private String xjtaEndworkImage;
        private String xjtaEndworkLoc;
        private String xjtaEndworkRemark;
        private Integer xjtaId;
        private String xjtaJobExpireDate;
        /**
         * Job name, number and start date are again copies held separately from the JobTaskBean
         * fields; changing one side leaves the other as it was.
         */
        private String xjtaJobName;
        private String xjtaJobNumber;
        private String xjtaJobStartDate;
        private int xjtaSalarySettlement;
        private String xjtaStartworkDate;
        private String xjtaStartworkImage;
        private String xjtaStartworkLoc;
        /**
         * An int rather than a boolean, so any value is stored. Nothing ties it to
         * xjtaStartworkDate being set.
         */
        private int xjtaStartworked;
        /**
         * Status and step are independent ints. No setter enforces an order of transitions between
         * their values.
         */
        private int xjtaStatus;
        private int xjtaStep;
        private Integer xjtaTaskId;
        private Integer xjtaUserId;

        public String getXjtaEndRemark() {
            return xjtaEndRemark;
        }

        public void setXjtaEndRemark(String xjtaEndRemark) {
            this.xjtaEndRemark = xjtaEndRemark;
        }

        /**
         * A field separate from xjtaEndworkRemark, declared after its accessors. Writing one
         * remark leaves the other unchanged, and each getter returns only its own field.
         */
        private String xjtaEndRemark;

        public int getXjtaStartworked() {
            return xjtaStartworked;
        }

        public void setXjtaStartworked(int xjtaStartworked) {
            this.xjtaStartworked = xjtaStartworked;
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

        public Integer getXjtaId() {
            return xjtaId;
        }

        /**
         * Takes an int and boxes it, so this setter cannot clear the id back to null.
         * setXjtaTaskId and setXjtaUserId work the same way, while RowsBean's matching setters
         * take Integer and do accept null.
         */
        public void setXjtaId(int xjtaId) {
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

        public String getXjtaJobNumber() {
            return xjtaJobNumber;
        }

        public void setXjtaJobNumber(String xjtaJobNumber) {
            this.xjtaJobNumber = xjtaJobNumber;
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

        public void setXjtaTaskId(int xjtaTaskId) {
            this.xjtaTaskId = xjtaTaskId;
        }

        public Integer getXjtaUserId() {
            return xjtaUserId;
        }

        public void setXjtaUserId(int xjtaUserId) {
            this.xjtaUserId = xjtaUserId;
        }
    }
}
