/*
 * Groups the MVP interfaces that fetch a list of bank names using the token. The model replies
 * through an OnHttpCallBack, while the presenter takes only the token and leaves delivery to
 * BaseView.
 */
package com.obtenia.taxplan.contract;

import com.obtenia.taxplan.base.BasePresenter;
import com.obtenia.taxplan.base.BaseView;
import com.obtenia.taxplan.utils.RetrofitUtils;
import com.obtenia.taxplan.widget.NetRequestResult;

public class ChooseBackActivityContract {
    public interface ChooseBackActivityModel {
        void getBankNameList(String token, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack);
    }

    public interface ChooseBackActivityView extends BaseView {
    }

    public interface ChooseBackActivityPresenter extends BasePresenter {
        void getBankNameList(String token);
    }
}
