/*
 * Groups the MVP interfaces for the withdrawal screen: posting a withdrawal form map and looking
 * up the last card used.
 */
package com.obtenia.taxplan.contract;

import com.obtenia.taxplan.base.BasePresenter;
import com.obtenia.taxplan.base.BaseView;
import com.obtenia.taxplan.utils.RetrofitUtils;
import com.obtenia.taxplan.widget.NetRequestResult;

import java.util.Map;

public class ApplyWithdrawActivityContract {
    public interface ApplyWithdrawActivityModel {
        void postApplyWithDraw(Map<String, Object> parm, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack);

        /**
         * Unlike the withdrawal post, this lookup passes the token alone, matching ServiceApi's
         * GET calls that send it as a query parameter.
         */
        void getLastBankCard(String token, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack);
    }

    public interface ApplyWithdrawActivityView extends BaseView {
    }

    public interface ApplyWithdrawActivityPresenter extends BasePresenter {
        void postApplyWithDraw(Map<String, Object> parm);

        void getLastBankCard(String token);
    }
}
