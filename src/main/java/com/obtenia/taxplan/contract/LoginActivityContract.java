/*
 * Groups the MVP interfaces for the login screen: requesting a verification code and logging in,
 * both with a form map. Nothing in these signatures forces the code request to come before login;
 * any such order is left to the implementation.
 */
package com.obtenia.taxplan.contract;

import com.obtenia.taxplan.base.BasePresenter;
import com.obtenia.taxplan.base.BaseView;
import com.obtenia.taxplan.utils.RetrofitUtils;
import com.obtenia.taxplan.widget.NetRequestResult;

import java.util.Map;

public class LoginActivityContract {
    public interface LoginActivityModel {
        void postLogin(Map<String, Object> parm, RetrofitUtils.OnHttpCallBack<NetRequestResult> httpCallBack);

        void postGetVerification(Map<String, Object> parm, RetrofitUtils.OnHttpCallBack<NetRequestResult> httpCallBack);
    }

    public interface LoginActivityView extends BaseView {
    }

    public interface LoginActivityPresenter extends BasePresenter {
        void postLogin(Map<String, Object> parm);

        void postGetVerification(Map<String, Object> parm);
    }
}
