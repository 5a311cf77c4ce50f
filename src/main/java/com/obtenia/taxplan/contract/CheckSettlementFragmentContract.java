/*
 * Groups the MVP interfaces for the check-settlement fragment, whose one operation posts a form
 * map for task details. The model reports through an OnHttpCallBack, and the presenter version
 * takes only the map.
 */
package com.obtenia.taxplan.contract;

import com.obtenia.taxplan.base.BasePresenter;
import com.obtenia.taxplan.base.BaseView;
import com.obtenia.taxplan.utils.RetrofitUtils;
import com.obtenia.taxplan.widget.NetRequestResult;

import java.util.Map;

public class CheckSettlementFragmentContract {
    public interface CheckSettlementFragmentModel {
        void postTaskDetail(Map<String, Object> parm, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack);
    }

    public interface CheckSettlementFragmentView extends BaseView {
    }

    public interface CheckSettlementFragmentPresenter extends BasePresenter {
        void postTaskDetail(Map<String, Object> parm);
    }
}
