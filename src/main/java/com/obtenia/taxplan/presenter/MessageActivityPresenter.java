/*
 * Loads and updates messages for the message screen through MessageActivityModel. postMessage
 * parses code-1 data, with nulls kept, into MessageEntitiy for setData. On any other code or a
 * transport failure, it calls requestError before showing any non-empty message, so the view
 * learns of a failed load. postMessageUpdate neither hides the loading indicator nor reports
 * success; it only shows a message when the code is not 1 or the request fails. The lifecycle
 * hooks are empty.
 */
package com.obtenia.taxplan.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obtenia.taxplan.contract.MessageActivityContract;
import com.obtenia.taxplan.entity.MessageEntitiy;
import com.obtenia.taxplan.model.MessageActivityModel;
import com.obtenia.taxplan.utils.JsonUtils;
import com.obtenia.taxplan.utils.RetrofitUtils;
import com.obtenia.taxplan.view.task.MessageActivity;
import com.obtenia.taxplan.widget.NetRequestResult;

import java.util.Map;

public class MessageActivityPresenter implements MessageActivityContract.MessageActivityPresenter {
    private final MessageActivity messageActivityView;
    private final MessageActivityModel messageActivityModel;

    public MessageActivityPresenter(MessageActivity view) {
        this.messageActivityView = view;
        messageActivityModel = new MessageActivityModel();
    }

    @Override
    public void postMessage(Map<String, Object> params) {
        messageActivityModel.postMessage(params, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult result) {
                messageActivityView.hideLoading();
                if (result.getCode() == 1) {
                    Object data = result.getData();
                    // The generic data is written out with nulls preserved and read back as the
                    // typed message entity.
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    String s = gson.toJson(data);
                    MessageEntitiy messageEntitiy = JsonUtils.json2Object(s, MessageEntitiy.class);
                    messageActivityView.setData(messageEntitiy);
                } else {
                    // requestError is called even when the message is empty, so the failure always
                    // reaches the view.
                    messageActivityView.requestError();
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        messageActivityView.showMsg(result.getMessage());
                    }
                }
            }

            @Override
            public void onFaild(String message) {
                messageActivityView.hideLoading();
                // A transport failure takes the same path as a non-1 code: indicator hidden, then
                // requestError, then the optional message.
                messageActivityView.requestError();
                if (!TextUtils.isEmpty(message)) {
                    messageActivityView.showMsg(message);
                }
            }
        });
    }

    @Override
    public void postMessageUpdate(Map<String, Object> params) {
        messageActivityModel.postMessageUpdate(params, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult result) {
                // Only a non-1 code is handled; a successful update leaves the view unchanged.
                if (result.getCode() != 1) {
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        messageActivityView.showMsg(result.getMessage());
                    }
                }
            }

            @Override
            public void onFaild(String message) {
                if (!TextUtils.isEmpty(message)) {
                    messageActivityView.showMsg(message);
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
