/*
 * Groups the MVP interfaces for the account-details screen. The model posts a form map and answers
 * through an OnHttpCallBack, while the presenter method takes the same map with no callback.
 */
package com.obtenia.taxplan.contract;

import com.obtenia.taxplan.base.BasePresenter;
import com.obtenia.taxplan.base.BaseView;
import com.obtenia.taxplan.utils.RetrofitUtils;
import com.obtenia.taxplan.widget.NetRequestResult;

import java.util.Map;

public class AccountDetailsActivityContract {
    public interface AccountDetailsActivityModel {
        void postAccountDetails(Map<String, Object> parm, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack);
    }

    public interface AccountDetailsActivityView extends BaseView {
    }

    public interface AccountDetailsActivityPresenter extends BasePresenter {
        void postAccountDetails(Map<String, Object> parm);
    }
}
