/*
 * Groups the MVP interfaces for a company-details screen, which both loads a company's details and
 * deletes it. Both operations take a form map: the model adds an OnHttpCallBack for the reply, and
 * the presenter takes only the map.
 */
package com.obtenia.taxplan.contract;

import com.obtenia.taxplan.base.BasePresenter;
import com.obtenia.taxplan.base.BaseView;
import com.obtenia.taxplan.utils.RetrofitUtils;
import com.obtenia.taxplan.widget.NetRequestResult;

import java.util.Map;

public class CompanyDetailsActivityContract {
    public interface CompanyDetailsActivityModel {
        void postDeleteCompany(Map<String, Object> parm, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack);

        void postCompanyDetail(Map<String, Object> parm, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack);
    }

    public interface CompanyDetailsActivityView extends BaseView {
    }

    public interface CompanyDetailsActivityPresenter extends BasePresenter {
        void postDeleteCompany(Map<String, Object> parm);

        void postCompanyDetail(Map<String, Object> parm);
    }
}
