/*
 * A plain serializable holder for a reply's code, message and data, with no checks. data is an
 * untyped Object, so callers must cast it themselves.
 */
package com.obtenia.taxplan.widget;

import java.io.Serializable;

/**
 * 服务器返回的统一结构：code为1表示成功，message为提示信息，data为数据
 */
public class NetRequestResult implements Serializable {

    private int code;
    private String message;
    private Object data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
