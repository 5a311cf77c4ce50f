/*
 * Groups the MVP interfaces for the personal-info screen: loading the profile, uploading one
 * picture and posting changed fields.
 */
package com.obtenia.taxplan.contract;

import com.obtenia.taxplan.base.BasePresenter;
import com.obtenia.taxplan.base.BaseView;
import com.obtenia.taxplan.utils.RetrofitUtils;
import com.obtenia.taxplan.widget.NetRequestResult;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

public class PersonInfoActivityContract {
    public interface PersonInfoActivityModel {
        void getMineInfo(String token, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack);

        /**
         * This is the only call in these contracts whose callback carries a raw ResponseBody
         * instead of NetRequestResult, matching ServiceApi's postUpLoadPic, so its handler must
         * read and parse the body itself.
         */
        void postUpLoadPic(MultipartBody.Part file, String token, RetrofitUtils.OnHttpCallBack<ResponseBody> onHttpCallBack);

        void postUserInfoUpData(Map<String, Object> parm, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack);
    }

    public interface PersonInfoActivityView extends BaseView {
    }

    public interface PersonInfoActivityPresenter extends BasePresenter {
        void getMineInfo(String token);

        void postUpLoadPic(MultipartBody.Part file, String token);

        void postUserInfoUpData(Map<String, Object> parm);
    }
}
