/*
 * Groups the MVP interfaces for the task-details fragment: loading the user's info by token,
 * loading a task's details and accepting the task. The last two take a form map.
 */
package com.obtenia.taxplan.contract;

import com.obtenia.taxplan.base.BasePresenter;
import com.obtenia.taxplan.base.BaseView;
import com.obtenia.taxplan.utils.RetrofitUtils;
import com.obtenia.taxplan.widget.NetRequestResult;

import java.util.Map;

public class TaskDetailsFragemntContract {
    public interface TaskDetailsFragemntModel {
        void getMineInfo(String token, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack);

        void postTaskDetail(Map<String, Object> parm, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack);

        /**
         * Accepting a task takes a form map, like the detail load. These interfaces set no order
         * between loading details and accepting.
         */
        void postTaskReceive(Map<String, Object> parm, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack);
    }

    public interface TaskDetailsFragemntView extends BaseView {
    }

    public interface TaskDetailsFragemntPresenter extends BasePresenter {
        void getMineInfo(String token);

        void postTaskDetail(Map<String, Object> parm);

        void postTaskReceive(Map<String, Object> parm);
    }
}
