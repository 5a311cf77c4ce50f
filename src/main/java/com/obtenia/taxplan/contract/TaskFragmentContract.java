/*
 * Groups the MVP interfaces for the task fragment: fetching task counts, a task list and a message
 * count, all three with a form map.
 */
package com.obtenia.taxplan.contract;

import com.obtenia.taxplan.base.BasePresenter;
import com.obtenia.taxplan.base.BaseView;
import com.obtenia.taxplan.utils.RetrofitUtils;
import com.obtenia.taxplan.widget.NetRequestResult;

import java.util.Map;

public class TaskFragmentContract {
    public interface TaskFragmentModel {
        void postTaskNumber(Map<String, Object> parm, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack);

        /**
         * The three model methods share one shape, a map plus an OnHttpCallBack, so each result
         * comes back separately through the callback passed with its own request.
         */
        void postTaskList(Map<String, Object> parm, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack);

        void postMessageNumber(Map<String, Object> parm, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack);
    }

    public interface TaskFragmentView extends BaseView {
    }

    public interface TaskFragmentPresenter extends BasePresenter {
        void postTaskNumber(Map<String, Object> parm);

        void postTaskList(Map<String, Object> parm);

        void postMessageNumber(Map<String, Object> parm);
    }
}
