/*
 * Groups the MVP interfaces for the bank-card list screen, whose two operations both take the
 * token directly instead of a form map.
 */
package com.obtenia.taxplan.contract;

import com.obtenia.taxplan.base.BasePresenter;
import com.obtenia.taxplan.base.BaseView;
import com.obtenia.taxplan.utils.RetrofitUtils;
import com.obtenia.taxplan.widget.NetRequestResult;

public class BankCardActivityContract {
    public interface BankCardActivityModel {
        void getBankCardList(String token, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack);

        /**
         * Takes the token and card id as separate arguments, the same pair that ServiceApi's
         * getDeleteBankCard sends as query parameters.
         */
        void postDeleteBankCard(String token, int xbcId, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack);
    }

    public interface BankCardActivityView extends BaseView {
    }

    public interface BankCardActivityPresenter extends BasePresenter {
        void getBankCardList(String token);

        void postDeleteBankCard(String token, int xbcId);
    }
}
