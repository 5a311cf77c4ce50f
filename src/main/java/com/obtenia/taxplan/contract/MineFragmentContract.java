/*
 * Groups the MVP interfaces for the "mine" fragment: loading the user's info and two separate
 * contract lookups.
 */
package com.obtenia.taxplan.contract;

import com.obtenia.taxplan.base.BasePresenter;
import com.obtenia.taxplan.base.BaseView;
import com.obtenia.taxplan.utils.RetrofitUtils;
import com.obtenia.taxplan.widget.NetRequestResult;

import java.util.Map;

public class MineFragmentContract {
    public interface MineFragmentModel {
        void getMineInfo(String token, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack);

        /**
         * This lookup takes only the token, while postGetContractUrl below takes a form map. The
         * two cannot be swapped without changing what the caller passes.
         */
        void getContractUrl(String token, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack);

        void postGetContractUrl(Map<String, Object> parm, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack);
    }

    public interface MineFragmentView extends BaseView {
    }

    public interface MineFragmentPresenter extends BasePresenter {
        void getMineInfo(String token);

        void getContractUrl(String token);

        void postGetContractUrl(Map<String, Object> parm);
    }
}
