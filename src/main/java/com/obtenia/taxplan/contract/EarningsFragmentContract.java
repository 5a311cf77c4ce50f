/*
 * Groups the MVP interfaces for the earnings fragment, whose single load takes only the token. The
 * model returns its NetRequestResult through an OnHttpCallBack; the presenter method has no
 * callback.
 */
package com.obtenia.taxplan.contract;

import com.obtenia.taxplan.base.BasePresenter;
import com.obtenia.taxplan.base.BaseView;
import com.obtenia.taxplan.utils.RetrofitUtils;
import com.obtenia.taxplan.widget.NetRequestResult;

public class EarningsFragmentContract {
    public interface EarningsFragmentModel {
        void getEarningsData(String token, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack);
    }

    public interface EarningsFragmentView extends BaseView {
    }

    public interface EarningsFragmentPresenter extends BasePresenter {
        void getEarningsData(String token);
    }
}
