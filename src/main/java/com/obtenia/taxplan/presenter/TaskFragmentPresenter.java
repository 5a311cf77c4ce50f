/*
 * Feeds the task-centre fragment with three independent requests: task counts, the task list and
 * the message count. Each request passes a parameter map to the model. On a code-1 reply it turns
 * the payload into a typed entity through a Gson round trip, writing the payload to JSON and
 * parsing it back, and hands that entity to the view. Only the list request touches the loading
 * indicator and calls requestError. The two count requests leave both alone and, when they fail,
 * just show any non-empty message.
 */
package com.obtenia.taxplan.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obtenia.taxplan.contract.TaskFragmentContract;
import com.obtenia.taxplan.entity.MessageNumberEntity;
import com.obtenia.taxplan.entity.TaskListEntity;
import com.obtenia.taxplan.entity.TaskNumberEntity;
import com.obtenia.taxplan.model.TaskFragmentModel;
import com.obtenia.taxplan.utils.JsonUtils;
import com.obtenia.taxplan.utils.RetrofitUtils;
import com.obtenia.taxplan.view.task.TaskFragment;
import com.obtenia.taxplan.widget.NetRequestResult;

import java.util.Map;

/**
 * <p>
 * 描述：任务中心的presenter
 */

public class TaskFragmentPresenter implements TaskFragmentContract.TaskFragmentPresenter {

    // 全局的任务中心的View
    private final TaskFragment taskFragmentView;

    // 全局的任务中心的Model
    private final TaskFragmentModel taskFragmentModel;

    // 通过构造函数初始化任务中心的View
    public TaskFragmentPresenter(TaskFragment taskFragment) {
        this.taskFragmentView = taskFragment;
        // The model is created here and shared by all three requests below; this presenter holds
        // no other state.
        this.taskFragmentModel = new TaskFragmentModel();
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
     * 描述：获取任务的数量
     *
     * @param params
     */
    @Override
    public void postTaskNumber(Map<String, Object> params) {
        // Neither callback here calls hideLoading, so this count request, whenever it finishes,
        // never closes the indicator that the list request manages.
        taskFragmentModel.postTaskNumber(params, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult result) {
                if (result.getCode() == 1) {
                    Object data = result.getData();
                    Gson gson = new GsonBuilder().create();
                    String jsonString = gson.toJson(data); //序列化
                    // The counts payload becomes TaskNumberEntity and goes to saveData; a null
                    // payload field is dropped by default Gson when the payload is written back to
                    // JSON.
                    TaskNumberEntity taskNumberEntity = JsonUtils.json2Object(jsonString, TaskNumberEntity.class); //反序列化
                    taskFragmentView.saveData(taskNumberEntity);
                } else {
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        taskFragmentView.showMsg(result.getMessage());
                    }
                }
            }

            @Override
            public void onFaild(String s) {
                if (!TextUtils.isEmpty(s)) {
                    taskFragmentView.showMsg(s);
                }
            }

        });
    }

    /**
     * <p>
     * 描述：获取任务列表的信息
     *
     * @param params
     */
    @Override
    public void postTaskList(Map<String, Object> params) {
        taskFragmentModel.postTaskList(params, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult result) {
                // hideLoading runs before any branching, so the indicator closes on every outcome
                // of the list request, whether it succeeds or fails.
                taskFragmentView.hideLoading();
                if (result.getCode() == 1) {
                    Object data = result.getData();
                    Gson gson = new GsonBuilder().create();
                    String jsonString = gson.toJson(data); //序列化
                    TaskListEntity taskListEntity = JsonUtils.json2Object(jsonString, TaskListEntity.class); //反序列化
                    taskFragmentView.setTaskListData(taskListEntity);
                } else {
                    // requestError is called on a non-1 code and also on a transport failure,
                    // before any message is shown. This lets the view react to the failure even
                    // when there is no message text to show.
                    taskFragmentView.requestError();
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        taskFragmentView.showMsg(result.getMessage());
                    }
                }
            }

            @Override
            public void onFaild(String s) {
                taskFragmentView.hideLoading();
                // The same order as a non-1 code: hide the loader, signal the error to the view,
                // then show any non-empty failure text.
                taskFragmentView.requestError();
                if (!TextUtils.isEmpty(s)) {
                    taskFragmentView.showMsg(s);
                }
            }


        });
    }

    /**
     * <p>
     * 描述：消息的数量
     *
     * @param params
     */
    @Override
    public void postMessageNumber(Map<String, Object> params) {
        taskFragmentModel.postMessageNumber(params, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult result) {
                // Like the task count, the message count never touches the loading indicator or
                // the error state; on code 1 its entity goes to setMessageCount.
                if (result.getCode() == 1) {
                    Object data = result.getData();
                    Gson gson = new GsonBuilder().create();
                    String jsonString = gson.toJson(data); //序列化
                    MessageNumberEntity messageNumberEntity = JsonUtils.json2Object(jsonString, MessageNumberEntity.class); //反序列化
                    taskFragmentView.setMessageCount(messageNumberEntity);
                } else {
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        taskFragmentView.showMsg(result.getMessage());
                    }
                }
            }

            @Override
            public void onFaild(String s) {
                // A failed message-count request only shows its text when it is non-empty, and the
                // count already displayed stays unchanged.
                if (!TextUtils.isEmpty(s)) {
                    taskFragmentView.showMsg(s);
                }
            }
        });
    }
}
