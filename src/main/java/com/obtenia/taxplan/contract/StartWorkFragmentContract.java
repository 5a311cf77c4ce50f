/*
 * Groups the MVP interfaces for the start-work fragment, which loads task details and posts the
 * start of work, both with a form map. The model adds an OnHttpCallBack for replies; the presenter
 * versions take only the map.
 */
package com.obtenia.taxplan.contract;

import com.obtenia.taxplan.base.BasePresenter;
import com.obtenia.taxplan.base.BaseView;
import com.obtenia.taxplan.utils.RetrofitUtils;
import com.obtenia.taxplan.widget.NetRequestResult;

import java.util.Map;

public class StartWorkFragmentContract {
    public interface StartWorkFragmentModel {
        void postTaskDetail(Map<String, Object> parm, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack);

        void postStartClockIn(Map<String, Object> parm, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack);
    }

    public interface StartWorkFragmentView extends BaseView {
    }

    public interface StartWorkFragmentPresenter extends BasePresenter {
        void postTaskDetail(Map<String, Object> parm);

        void postStartClockIn(Map<String, Object> parm);
    }
}
