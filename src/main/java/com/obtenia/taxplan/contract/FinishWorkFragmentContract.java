package com.obtenia.taxplan.contract;

import com.obtenia.taxplan.base.BasePresenter;
import com.obtenia.taxplan.base.BaseView;
import com.obtenia.taxplan.utils.RetrofitUtils;
import com.obtenia.taxplan.widget.NetRequestResult;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Task detail, end clock-in and multi-file upload share this model; each takes a callback that the
 * presenter supplies.
 */
public class FinishWorkFragmentContract {
    public interface FinishWorkFragmentModel {
        void postTaskDetail(Map<String, Object> parm, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack);

        void postEndClockIn(Map<String, Object> parm, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack);

        void postMoreUploadPic(List<MultipartBody.Part> part, String token, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack);
    }

    public interface FinishWorkFragmentView extends BaseView {
    }

    public interface FinishWorkFragmentPresenter extends BasePresenter {
        void postTaskDetail(Map<String, Object> parm);

        void postEndClockIn(Map<String, Object> parm);

        /**
         * Unlike the model's version, the presenter's upload also takes the remark and location,
         * which the model call has no parameter for, so the presenter must hold them itself.
         */
        void postMoreUploadPic(List<MultipartBody.Part> part, String remark, String location, String token);
    }
}
