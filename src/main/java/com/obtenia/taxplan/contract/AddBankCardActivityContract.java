/*
 * Groups the MVP interfaces for binding a bank card. The model forwards a form map and reports
 * through an OnHttpCallBack; the presenter takes only the map, so results must reach the screen
 * through BaseView.
 */
package com.obtenia.taxplan.contract;

import com.obtenia.taxplan.base.BasePresenter;
import com.obtenia.taxplan.base.BaseView;
import com.obtenia.taxplan.utils.RetrofitUtils;
import com.obtenia.taxplan.widget.NetRequestResult;

import java.util.Map;

public class AddBankCardActivityContract {
    public interface AddBankCardActivityModel {
        void postBindingBanksCard(Map<String, Object> parm, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack);
    }

    public interface AddBankCardActivityView extends BaseView {
    }

    public interface AddBankCardActivityPresenter extends BasePresenter {
        void postBindingBanksCard(Map<String, Object> parm);
    }
}
