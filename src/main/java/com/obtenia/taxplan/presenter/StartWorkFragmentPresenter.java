/*
 * Serves the start-work fragment of a task's detail screen with two requests: loading the task's
 * details and clocking in. Each method passes its parameter map to the model with a callback,
 * which hides the loading indicator before acting on the reply. Code 1 means success. Any other
 * code shows the server message when one is present, and transport failures show their error
 * string in the same way. A successful clock-in does not hand its reply to the view; it only asks
 * the fragment to refresh.
 */
package com.obtenia.taxplan.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obtenia.taxplan.contract.StartWorkFragmentContract;
import com.obtenia.taxplan.entity.TaskDetailEntity;
import com.obtenia.taxplan.model.StartWorkFragmentModel;
import com.obtenia.taxplan.utils.JsonUtils;
import com.obtenia.taxplan.utils.RetrofitUtils;
import com.obtenia.taxplan.view.task.taskdetail.StartWorkFragment;
import com.obtenia.taxplan.widget.NetRequestResult;

import java.util.Map;

/**
 * <p>
 * 描述：开始工作的Presenter
 */

public class StartWorkFragmentPresenter implements StartWorkFragmentContract.StartWorkFragmentPresenter {

    // 全局的开始工作的View
    private final StartWorkFragment startWorkFragmentView;

    // 全局的开始工作的Model
    private final StartWorkFragmentModel startWorkFragmentModel;

    // 通过构造函数初始化开始工作的View
    public StartWorkFragmentPresenter(StartWorkFragment startWorkFragment) {
        this.startWorkFragmentView = startWorkFragment;
        // The model is constructed here and belongs to this presenter for its whole life.
        this.startWorkFragmentModel = new StartWorkFragmentModel();
    }

    @Override
    public void destroy() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    /**
     * <p>
     * 描述：获取任务详情
     *
     * @param params
     */
    @Override
    public void postTaskDetail(Map<String, Object> params) {
        startWorkFragmentModel.postTaskDetail(params, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult result) {
                startWorkFragmentView.hideLoading();
                if (result.getCode() == 1) {
                    // The task details arrive as an untyped object. They are serialized with
                    // default Gson, which drops null fields, and the resulting text is parsed into
                    // TaskDetailEntity through JsonUtils before setData.
                    Object data = result.getData();
                    Gson gson = new GsonBuilder().create();
                    String jsonString = gson.toJson(data); //序列化
                    TaskDetailEntity taskDetailEntity = JsonUtils.json2Object(jsonString,
                            TaskDetailEntity.class);
                    startWorkFragmentView.setData(taskDetailEntity);
                } else {
                    // A non-1 code with an empty message hides the loader and shows nothing else.
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        startWorkFragmentView.showMsg(result.getMessage());
                    }
                }
            }

            @Override
            public void onFaild(String s) {
                startWorkFragmentView.hideLoading();
                if (!TextUtils.isEmpty(s)) {
                    startWorkFragmentView.showMsg(s);
                }
            }
        });
    }

    /**
     * <p>
     * 描述：开始工作
     *
     * @param params
     */
    @Override
    public void postStartClockIn(Map<String, Object> params) {
        startWorkFragmentModel.postStartClockIn(params, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult result) {
                startWorkFragmentView.hideLoading();
                if (result.getCode() == 1) {
                    Object data = result.getData();
                    Gson gson = new GsonBuilder().create();
                    String jsonString = gson.toJson(data); //序列化
                    // On success the view gets only a confirmation message and a refreshData call;
                    // nothing from the reply is passed to it, so any updated state must come
                    // through refreshData.
                    startWorkFragmentView.showMsg("打卡成功");
                    startWorkFragmentView.refreshData();
                } else {
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        startWorkFragmentView.showMsg(result.getMessage());
                    }
                }
            }

            @Override
            public void onFaild(String s) {
                // Failures hide the loader and show the error text only when it is non-empty.
                startWorkFragmentView.hideLoading();
                if (!TextUtils.isEmpty(s)) {
                    startWorkFragmentView.showMsg(s);
                }
            }
        });
    }
}
