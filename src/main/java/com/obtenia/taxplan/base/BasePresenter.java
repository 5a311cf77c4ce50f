/*
 * Lifecycle hooks a presenter implements: resume, pause and destroy callbacks.
 */
package com.obtenia.taxplan.base;

public interface BasePresenter {
    /**
     * Presenter恢复时调用
     */
    void resume();

    /**
     * Presenter销毁时调用
     */
    void destroy();

    /**
     * Presenter暂停时调用
     */
    void pause();
}
