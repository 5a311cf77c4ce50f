/*
 * Backs the task-details fragment with three requests: loading a task, accepting it and loading
 * the user's profile. Every callback hides the loading indicator first. On code 1 it hands data to
 * the view; otherwise it shows the server message or failure string, but only when that text is
 * non-empty. Task-detail and profile replies are converted from their untyped payload into
 * entities through a Gson round trip. Acceptance returns no data to the view and only triggers a
 * status change in it.
 */
package com.obtenia.taxplan.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obtenia.taxplan.contract.TaskDetailsFragemntContract;
import com.obtenia.taxplan.entity.MineEntity;
import com.obtenia.taxplan.entity.TaskDetailEntity;
import com.obtenia.taxplan.model.TaskDetailsFragemntModel;
import com.obtenia.taxplan.utils.JsonUtils;
import com.obtenia.taxplan.utils.RetrofitUtils;
import com.obtenia.taxplan.view.task.taskdetail.TaskDetailsFragment;
import com.obtenia.taxplan.widget.NetRequestResult;

import java.util.Map;

/**
 * <p>
 * 描述：任务详情的Presenter
 */

public class TaskDetailsFragmentPresenter implements TaskDetailsFragemntContract.TaskDetailsFragemntPresenter {

    // 任务详情的View
    private final TaskDetailsFragment taskDetailsFragmentView;

    // 任务详情的Model
    private final TaskDetailsFragemntModel taskDetailsFragemntModel;

    // 通过构造函数初始化任务详情的View
    public TaskDetailsFragmentPresenter(TaskDetailsFragment taskDetailsFragment) {
        this.taskDetailsFragmentView = taskDetailsFragment;
        // The model is created here, so the presenter owns the model that serves all three
        // requests below.
        this.taskDetailsFragemntModel = new TaskDetailsFragemntModel();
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
        taskDetailsFragemntModel.postTaskDetail(params, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult result) {
                taskDetailsFragmentView.hideLoading();
                if (result.getCode() == 1) {
                    // The payload is serialized with default Gson, which leaves out null fields,
                    // and the text is then parsed as TaskDetailEntity before setData.
                    Object data = result.getData();
                    Gson gson = new GsonBuilder().create();
                    String jsonString = gson.toJson(data); //序列化
                    TaskDetailEntity taskDetailEntity = JsonUtils.json2Object(jsonString,
                            TaskDetailEntity.class);
                    taskDetailsFragmentView.setData(taskDetailEntity);
                } else {
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        taskDetailsFragmentView.showMsg(result.getMessage());
                    }
                }
            }

            @Override
            public void onFaild(String s) {
                taskDetailsFragmentView.hideLoading();
                if (!TextUtils.isEmpty(s)) {
                    // Transport failures hide the loader and show their text only when it is
                    // non-empty.
                    taskDetailsFragmentView.showMsg(s);
                }
            }
        });
    }

    /**
     * <p>
     * 描述：接受任务
     *
     * @param params
     */
    @Override
    public void postTaskReceive(Map<String, Object> params) {
        taskDetailsFragemntModel.postTaskReceive(params, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult result) {
                taskDetailsFragmentView.hideLoading();
                if (result.getCode() == 1) {
                    // Acceptance makes no use of the reply's payload. On code 1 the view shows a
                    // confirmation, then changeStatus updates its display of the task's state.
                    taskDetailsFragmentView.showMsg("任务接受成功");
                    taskDetailsFragmentView.changeStatus();
                } else {
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        taskDetailsFragmentView.showMsg(result.getMessage());
                    }
                }
            }

            @Override
            public void onFaild(String s) {
                // A failed acceptance hides the loader and leaves the status unchanged, showing
                // the error only if it has text.
                taskDetailsFragmentView.hideLoading();
                if (!TextUtils.isEmpty(s)) {
                    taskDetailsFragmentView.showMsg(s);
                }
            }
        });
    }

    /**
     * <p>
     * 描述：获取个人信息数据
     *
     * @param token
     */
    @Override
    public void getMineInfo(String token) {
        taskDetailsFragemntModel.getMineInfo(token, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult result) {
                taskDetailsFragmentView.hideLoading();
                if (result.getCode() == 1) {
                    Object data = result.getData();
                    // Unlike the profile load in the personal-info presenter, this Gson is built
                    // without serializeNulls. Null payload fields are therefore absent from the
                    // JSON text handed to JsonUtils, rather than present as explicit nulls.
                    Gson gson = new GsonBuilder().create();
                    String jsonString = gson.toJson(data); //序列化
                    MineEntity mineEntity = JsonUtils.json2Object(jsonString, MineEntity.class); //反序列化
                    taskDetailsFragmentView.saveData(mineEntity);
                } else {
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        taskDetailsFragmentView.showMsg(result.getMessage());
                    }
                }
            }

            @Override
            public void onFaild(String s) {
                // Profile load failures follow the same rule: hide the loader, then show the
                // message only when it is non-empty.
                taskDetailsFragmentView.hideLoading();
                if (!TextUtils.isEmpty(s)) {
                    taskDetailsFragmentView.showMsg(s);
                }
            }
        });    }
}
