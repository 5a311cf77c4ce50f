/*
 * Fetches one task's details for the settlement check screen and hands them to
 * CheckSettlementFragment. postTaskDetail forwards the parameter map to
 * CheckSettlementFragmentModel. A code-1 reply is turned into a TaskDetailEntity and passed to
 * setData, while any other code or a failure only shows the message when it is not empty. No state
 * besides the view and the model is kept, and the lifecycle hooks are empty.
 */
package com.obtenia.taxplan.presenter;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.obtenia.taxplan.contract.CheckSettlementFragmentContract;
import com.obtenia.taxplan.entity.TaskDetailEntity;
import com.obtenia.taxplan.model.CheckSettlementFragmentModel;
import com.obtenia.taxplan.utils.JsonUtils;
import com.obtenia.taxplan.utils.RetrofitUtils;
import com.obtenia.taxplan.view.task.taskdetail.CheckSettlementFragment;
import com.obtenia.taxplan.widget.NetRequestResult;

import java.util.Map;

public class CheckSettlementFragmentPresenter implements CheckSettlementFragmentContract.CheckSettlementFragmentPresenter {

    private final CheckSettlementFragment checkSettlementFragmentView;
    private final CheckSettlementFragmentModel checkSettlementFragmentModel;

    public CheckSettlementFragmentPresenter(CheckSettlementFragment checkSettlementFragment) {
        this.checkSettlementFragmentView = checkSettlementFragment;
        checkSettlementFragmentModel = new CheckSettlementFragmentModel();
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

    @Override
    public void postTaskDetail(Map<String, Object> map) {
        checkSettlementFragmentModel.postTaskDetail(map, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult result) {
                checkSettlementFragmentView.hideLoading();
                // Code 1 is the only success value. Unlike AccountDetailsActivityPresenter, this
                // presenter makes no requestError call for other codes or failures.
                if (result.getCode() == 1) {
                    Object data = result.getData();
                    // Writing getData() back to JSON lets JsonUtils map the untyped data onto
                    // TaskDetailEntity.
                    String json = new GsonBuilder().create().toJson(data);
                    TaskDetailEntity taskDetailEntity = JsonUtils.json2Object(json, TaskDetailEntity.class);
                    checkSettlementFragmentView.setData(taskDetailEntity);
                } else {
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        checkSettlementFragmentView.showMsg(result.getMessage());
                    }
                }
            }

            @Override
            public void onFaild(String error) {
                checkSettlementFragmentView.hideLoading();
                if (!TextUtils.isEmpty(error)) {
                    checkSettlementFragmentView.showMsg(error);
                }
            }
        });
    }
}
