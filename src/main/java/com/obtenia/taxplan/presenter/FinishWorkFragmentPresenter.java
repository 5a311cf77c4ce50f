/*
 * Drives the finish-work step of a task: it loads task detail, uploads photos and submits the
 * end-of-work clock-in through FinishWorkFragmentModel. Uploading and clock-in are chained. Once
 * postMoreUploadPic succeeds, the returned image list is packed with the login token, the current
 * task id from TaskDetailsActivity, the location and the remark, and postEndClockIn is called; its
 * success shows a confirmation and refreshes the view. Each callback hides the loading indicator
 * and treats code 1 as success, while other codes and onFaild show any non-empty message. The Gson
 * instances here are built without serializeNulls, so null fields are left out of the intermediate
 * JSON.
 */
package com.obtenia.taxplan.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obtenia.taxplan.config.AppData;
import com.obtenia.taxplan.contract.FinishWorkFragmentContract;
import com.obtenia.taxplan.entity.TaskDetailEntity;
import com.obtenia.taxplan.model.FinishWorkFragmentModel;
import com.obtenia.taxplan.utils.JsonUtils;
import com.obtenia.taxplan.utils.RetrofitUtils;
import com.obtenia.taxplan.view.task.taskdetail.FinishWorkFragment;
import com.obtenia.taxplan.view.task.taskdetail.TaskDetailsActivity;
import com.obtenia.taxplan.widget.NetRequestResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class FinishWorkFragmentPresenter implements FinishWorkFragmentContract.FinishWorkFragmentPresenter {
    private final FinishWorkFragment finishWorkFragmentView;
    private final FinishWorkFragmentModel finishWorkFragmentModel;

    public FinishWorkFragmentPresenter(FinishWorkFragment view) {
        this.finishWorkFragmentView = view;
        finishWorkFragmentModel = new FinishWorkFragmentModel();

    }

    @Override
    public void postTaskDetail(Map<String, Object> params) {
        finishWorkFragmentModel.postTaskDetail(params, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult result) {
                finishWorkFragmentView.hideLoading();
                if (result.getCode() == 1) {
                    Object data = result.getData();
                    Gson gson = new GsonBuilder().create();
                    String s = gson.toJson(data);
                    // The generic data is re-serialized and parsed into TaskDetailEntity, then
                    // handed to setData.
                    TaskDetailEntity taskDetailEntity = JsonUtils.json2Object(s, TaskDetailEntity.class);
                    finishWorkFragmentView.setData(taskDetailEntity);

                } else {
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        finishWorkFragmentView.showMsg(result.getMessage());
                    }
                }
            }

            @Override
            public void onFaild(String message) {
                finishWorkFragmentView.hideLoading();
                if (!TextUtils.isEmpty(message)) {
                    finishWorkFragmentView.showMsg(message);
                }
            }
        });
    }

    @Override
    public void postEndClockIn(Map<String, Object> params) {
        finishWorkFragmentModel.postEndClockIn(params, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult result) {
                finishWorkFragmentView.hideLoading();
                if (result.getCode() == 1) {
                    Object data = result.getData();
                    Gson gson = new GsonBuilder().create();
                    String s = gson.toJson(data);
                    // On success the view shows a fixed confirmation and then reloads through
                    // refreshData, which is how the completed clock-in becomes visible.
                    finishWorkFragmentView.showMsg("提交成功");
                    finishWorkFragmentView.refreshData();
                } else {
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        finishWorkFragmentView.showMsg(result.getMessage());
                    }
                }
            }

            @Override
            public void onFaild(String message) {
                finishWorkFragmentView.hideLoading();
                if (!TextUtils.isEmpty(message)) {
                    finishWorkFragmentView.showMsg(message);
                }
            }
        });
    }

    @Override
    public void postMoreUploadPic(List<MultipartBody.Part> list, String remark, String location, String token) {
        // Only the image parts and the token go to the model; remark and location are captured by
        // the callback for the follow-up clock-in request.
        finishWorkFragmentModel.postMoreUploadPic(list, token, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult result) {
                finishWorkFragmentView.hideLoading();
                if (result.getCode() == 1) {
                    Object data = result.getData();
                    if (data != null) {
                        // Drops the first and last character of the data's string form. When data
                        // is a java.util.List, toString prints it as [a.jpg, b.jpg], so images
                        // becomes a.jpg, b.jpg, with the comma and space kept.
                        String images = data.toString().substring(1, data.toString().length() - 1);
                        Map<String, Object> params = new HashMap<>();
                        params.put("token", AppData.INSTANCE.getLoginToken());
                        // The task id comes from a static accessor on TaskDetailsActivity, not
                        // from this fragment.
                        params.put("taskId", TaskDetailsActivity.getTaskDetailsId());
                        params.put("location", location);
                        params.put("images", images);
                        params.put("remark", remark);
                        // The indicator was hidden at the top of this callback, so it is shown
                        // again here; postEndClockIn's callbacks hide it when the second request
                        // ends.
                        finishWorkFragmentView.showLoading();
                        postEndClockIn(params);
                    } else {
                        // A code-1 response with null data shows a fixed message and skips the
                        // clock-in entirely.
                        finishWorkFragmentView.showMsg("图片解析错误");
                    }
                } else {
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        finishWorkFragmentView.showMsg(result.getMessage());
                    }
                }
            }

            @Override
            public void onFaild(String message) {
                finishWorkFragmentView.hideLoading();
                if (!TextUtils.isEmpty(message)) {
                    finishWorkFragmentView.showMsg(message);
                }
            }
        });
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }
}
