/*
 * Drives the personal-info screen through three model requests: uploading an avatar image, saving
 * edited profile fields and loading the current profile. Every callback first hides the loading
 * indicator, then routes the outcome to the view. Upload replies are raw response bodies read as
 * text. The other two requests use the shared result wrapper, where code 1 means success and any
 * other code shows a non-empty server message. Saving also reaches beyond this screen, telling the
 * mine fragment to reload its data before this activity closes.
 */
package com.obtenia.taxplan.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obtenia.taxplan.contract.PersonInfoActivityContract;
import com.obtenia.taxplan.entity.MineEntity;
import com.obtenia.taxplan.model.PersonInfoActivityModel;
import com.obtenia.taxplan.utils.JsonUtils;
import com.obtenia.taxplan.utils.RetrofitUtils;
import com.obtenia.taxplan.view.mine.MineFragment;
import com.obtenia.taxplan.view.mine.PersonInfoActivity;
import com.obtenia.taxplan.widget.NetRequestResult;

import java.io.IOException;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

/**
 * <p>
 * 描述：个人信息的Presenter
 */

public class PersonInfoActivityPresenter implements PersonInfoActivityContract.PersonInfoActivityPresenter {

    // 全局的个人信息的View
    private final PersonInfoActivity personInfoActivityView;

    // 全局的个人信息的Model
    private final PersonInfoActivityModel personInfoActivityModel;

    // 通过构造函数初始化个人信息的View
    public PersonInfoActivityPresenter(PersonInfoActivity personInfoActivityView) {
        this.personInfoActivityView = personInfoActivityView;
        // The model is created here, so the presenter owns it, and its callbacks refer back to the
        // view held above.
        this.personInfoActivityModel = new PersonInfoActivityModel();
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
     * 描述：上传头像的图片
     *
     * @param file
     * @param token
     */
    @Override
    public void postUpLoadPic(MultipartBody.Part file, String token) {
        // This callback receives the raw ResponseBody rather than the result wrapper, so there is
        // no code to check; the body text itself is the outcome.
        personInfoActivityModel.postUpLoadPic(file, token, new RetrofitUtils.OnHttpCallBack<ResponseBody>() {
            @Override
            public void onSuccessful(ResponseBody responseBody) {
                personInfoActivityView.hideLoading();
                String result = null;
                try {
                    // string() reads the whole body as text. Non-empty text is handed to setImage
                    // unchanged, while an empty body is reported with the upload error message.
                    result = responseBody.string();
                    if (!TextUtils.isEmpty(result)) {
                        personInfoActivityView.setImage(result);
                    } else {
                        personInfoActivityView.showMsg("图片上传错误");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    personInfoActivityView.showMsg("图片上传错误");
                }

            }

            @Override
            public void onFaild(String s) {
                // Transport failures show their string only when it is non-empty; otherwise the
                // loader closes with no message.
                personInfoActivityView.hideLoading();
                if (!TextUtils.isEmpty(s)) {
                    personInfoActivityView.showMsg(s);
                }
            }
        });
    }

    /**
     * <p>
     * 描述：保存基本信息
     *
     * @param params
     */
    @Override
    public void postUserInfoUpData(Map<String, Object> params) {
        personInfoActivityModel.postUserInfoUpData(params, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult result) {
                personInfoActivityView.hideLoading();
                if (result.getCode() == 1) {
                    // The order is deliberate. The mine fragment is told through its static
                    // reference to reload its data while this activity is still open. Next the
                    // success message is shown, and only then does the activity finish. Any other
                    // code leaves the screen open so the user can correct the input.
                    MineFragment.mineFragment.refreshData();
                    personInfoActivityView.showMsg("保存成功");
                    personInfoActivityView.finish();
                } else {
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        personInfoActivityView.showMsg(result.getMessage());
                    }
                }
            }

            @Override
            public void onFaild(String s) {
                personInfoActivityView.hideLoading();
                if (!TextUtils.isEmpty(s)) {
                    personInfoActivityView.showMsg(s);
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
        personInfoActivityModel.getMineInfo(token, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult result) {
                personInfoActivityView.hideLoading();
                if (result.getCode() == 1) {
                    // The profile payload is turned into MineEntity by writing it to JSON text and
                    // parsing that text back, and saveData then receives the typed entity.
                    Object data = result.getData();
                    // Nulls are serialized here, so absent fields reach the entity as explicit
                    // JSON nulls.
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    String jsonString = gson.toJson(data); //序列化
                    MineEntity mineEntity = JsonUtils.json2Object(jsonString, MineEntity.class); //反序列化
                    personInfoActivityView.saveData(mineEntity);
                } else {
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        personInfoActivityView.showMsg(result.getMessage());
                    }
                }
            }

            @Override
            public void onFaild(String s) {
                // A failed profile load hides the loader and shows the error text only if it is
                // non-empty.
                personInfoActivityView.hideLoading();
                if (!TextUtils.isEmpty(s)) {
                    personInfoActivityView.showMsg(s);
                }
            }
        });
    }
}
