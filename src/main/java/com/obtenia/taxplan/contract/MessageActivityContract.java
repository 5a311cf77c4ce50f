/*
 * Groups the MVP interfaces for the message screen, which lists messages and updates them. Both
 * operations take a form map; the model adds an OnHttpCallBack, and the presenter relies on
 * BaseView to show results.
 */
package com.obtenia.taxplan.contract;

import com.obtenia.taxplan.base.BasePresenter;
import com.obtenia.taxplan.base.BaseView;
import com.obtenia.taxplan.utils.RetrofitUtils;
import com.obtenia.taxplan.widget.NetRequestResult;

import java.util.Map;

public class MessageActivityContract {
    public interface MessageActivityModel {
        void postMessage(Map<String, Object> parm, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack);

        void postMessageUpdate(Map<String, Object> parm, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack);
    }

    public interface MessageActivityView extends BaseView {
    }

    public interface MessageActivityPresenter extends BasePresenter {
        void postMessage(Map<String, Object> parm);

        void postMessageUpdate(Map<String, Object> parm);
    }
}
