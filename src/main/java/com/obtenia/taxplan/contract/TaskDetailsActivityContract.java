/*
 * Declares empty MVP interfaces for the task-details activity, so its view and presenter carry
 * only what BaseView and BasePresenter declare.
 */
package com.obtenia.taxplan.contract;

import com.obtenia.taxplan.base.BasePresenter;
import com.obtenia.taxplan.base.BaseView;

public class TaskDetailsActivityContract {
    public interface TaskDetailsActivityModel {
    }

    public interface TaskDetailsActivityView extends BaseView {
    }

    public interface TaskDetailsActivityPresenter extends BasePresenter {
    }
}
