/*
 * Wraps one contract url string; being Serializable, it can travel in an Intent or Bundle.
 */
package com.obtenia.taxplan.entity;

import java.io.Serializable;

/**
 * 查看合同返回的合同地址
 */
public class ContractUrlEntity implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
