/*
 * Models one page of messages: the overall total and the rows of that page. Each row holds an id,
 * type and read-status codes, the related task id, the text and the creation time as a string. The
 * numeric row fields are boxed Integers, so a value absent from the data stays null, and unboxing
 * it, for example comparing xmReadStatus == 0, throws NullPointerException.
 */
package com.obtenia.taxplan.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 一页消息和消息总数
 */
public class MessageEntitiy implements Serializable {

    /**
     * The count across all pages, not the size of rows; for example 35 with a page of 10 rows.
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

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean implements Serializable {
        private Integer xmId;
        /**
         * 0 任务发布，1 余额提现，2 任务佣金
         */
        private Integer xmMessageType;
        /**
         * 0 未读，1 已读
         */
        private Integer xmReadStatus;
        private Integer xmTaskId;
        private String xmMessageContent;
        /**
         * Kept as the raw text received, not parsed into a date.
         */
        private String createTime;

        public Integer getXmId() {
            return xmId;
        }

        public void setXmId(Integer xmId) {
            this.xmId = xmId;
        }

        public Integer getXmMessageType() {
            return xmMessageType;
        }

        public void setXmMessageType(Integer xmMessageType) {
            this.xmMessageType = xmMessageType;
        }

        public Integer getXmReadStatus() {
            return xmReadStatus;
        }

        public void setXmReadStatus(Integer xmReadStatus) {
            this.xmReadStatus = xmReadStatus;
        }

        public Integer getXmTaskId() {
            return xmTaskId;
        }

        public void setXmTaskId(Integer xmTaskId) {
            this.xmTaskId = xmTaskId;
        }

        public String getXmMessageContent() {
            return xmMessageContent;
        }

        public void setXmMessageContent(String xmMessageContent) {
            this.xmMessageContent = xmMessageContent;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
