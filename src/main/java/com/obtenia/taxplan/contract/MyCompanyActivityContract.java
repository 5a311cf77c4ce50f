/*
 * Groups the MVP interfaces for the my-company screen: posting an invitation query and adding a
 * company, each with a form map. The model's callback parameter is named httpCallBack, and the
 * presenter methods omit it.
 */
package com.obtenia.taxplan.contract;

import com.obtenia.taxplan.base.BasePresenter;
import com.obtenia.taxplan.base.BaseView;
import com.obtenia.taxplan.utils.RetrofitUtils;
import com.obtenia.taxplan.widget.NetRequestResult;

import java.util.Map;

public class MyCompanyActivityContract {
    public interface MyCompanyActivityModel {
        void postInviteCompany(Map<String, Object> parm, RetrofitUtils.OnHttpCallBack<NetRequestResult> httpCallBack);

        void postAddCompany(Map<String, Object> parm, RetrofitUtils.OnHttpCallBack<NetRequestResult> httpCallBack);
    }

    public interface MyCompanyActivityView extends BaseView {
    }

    public interface MyCompanyActivityPresenter extends BasePresenter {
        void postInviteCompany(Map<String, Object> parm);

        void postAddCompany(Map<String, Object> parm);
    }
}
