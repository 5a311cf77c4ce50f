/*
 * Shows the signed-in user's profile (avatar, nickname, sex, phone, ID number) and sends edits
 * through PersonInfoActivityPresenter. initView asks the presenter for the current profile using
 * the login token. saveData fills the form from the returned MineEntity and then disables the save
 * button, so it stays off until the user changes something. Text watchers and the sex radio group
 * copy edits into fields and re-enable the button; a camera or gallery pick uploads the image, and
 * setImage records an image address. The save click gathers these fields into one map for
 * postUserInfoUpData, and a loading dialog is shown before each presenter call.
 */
package com.obtenia.taxplan.view.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obtenia.taxplan.R;
import com.obtenia.taxplan.base.BaseActivity;
import com.obtenia.taxplan.config.AppData;
import com.obtenia.taxplan.contract.PersonInfoActivityContract;
import com.obtenia.taxplan.entity.MineEntity;
import com.obtenia.taxplan.presenter.PersonInfoActivityPresenter;
import com.obtenia.taxplan.utils.ImageUtils;
import com.obtenia.taxplan.utils.TitleBarBuilder;
import com.obtenia.taxplan.utils.ToastUtils;
import com.obtenia.taxplan.utils.UploadingImageUtils;
import com.obtenia.taxplan.widget.GlideCircleTransUtils;
import com.obtenia.taxplan.widget.LoadingDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 功能：个人信息页面
 */
public class PersonInfoActivity extends BaseActivity implements
                                                     PersonInfoActivityContract.PersonInfoActivityView {

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult to tell
     * a camera shot from a gallery pick.
     */
    private static final int CAMERA   = 0;
    private static final int GRALLERY = 1;


    /**
     * A new popup is built on every showPhotoPopupWindow call and replaces this reference.
     */
    private PopupWindow       takePhotoPopup;
    private TextView          mTvCameraPop, mTvGalleryPop, mTvCancelPop;
    /**
     * Kept as a file Uri even on newer systems, because onActivityResult reads the photo path back
     * from it.
     */
    private Uri               imageUri; // 拍照后照片路径的Uri
    private PersonInfoActivityPresenter personInfoActivityPresenter; //个人信息p层

    /**
     * Only when this is true does the save request carry headImg; it is set by a loaded avatar, an
     * uploaded image or a returned photo.
     */
    private boolean isChangeHead = false; //是否改变头像
    private boolean isChangeSex  = false;//是否改变性别
    private int     chooseSex    = 0; //0是男1是女

    /**
     * Sent as headImg on save; filled from the loaded profile or from setImage.
     */
    private String upDataHeadIcon; //上传成功的图片地址

    private String name; //用户昵称
    private String phone;  //用户手机号
    private String idCode; //用户身份证号

    private LoadingDialog loadingDialog;

    @BindView(R.id.iv_head_person_info_activity)
    ImageView ivHeadPersonInfoActivity; //用户头像
    @BindView(R.id.ll_head_person_info_activity)
    LinearLayout llHeadPersonInfoActivity; //修改用户头像点击区域
    @BindView(R.id.et_name_person_info_activity)
    EditText     etNamePersonInfoActivity; //用户昵称
    @BindView(R.id.rb_boy_person_info_activity)
    RadioButton  rbBoyPersonInfoActivity; //男
    @BindView(R.id.rb_girl_person_info_activity)
    RadioButton  rbGirlPersonInfoActivity; //女
    @BindView(R.id.rg_sex_person_info_activity)
    RadioGroup   rgSexPersonInfoActivity;  //性别选择
    @BindView(R.id.et_phone_person_info_activity)
    EditText     etPhonePersonInfoActivity; //用户手机号
    @BindView(R.id.et_id_code_person_info_activity)
    EditText     etIdCodePersonInfoActivity; //身份证号
    @BindView(R.id.btn_commit_person_info_activity)
    Button      btnCommitPersonInfoActivity; //保存

    @Override
    protected int getContentView() {
        return R.layout.person_info_activity;
    }


    @Override
    protected void initView() {
        // initListener must run before the boy radio button is checked below, so that this check
        // goes through the group listener like a user tap.
        initTitle();
        initListener();
        etNamePersonInfoActivity.addTextChangedListener(new MyTextWatcher(R.id.et_name_person_info_activity));
        etPhonePersonInfoActivity.addTextChangedListener(new MyTextWatcher(R.id.et_phone_person_info_activity));
        etIdCodePersonInfoActivity.addTextChangedListener(new MyTextWatcher(R.id.et_id_code_person_info_activity));
        // Defaults to male before the profile arrives. Nothing in this class resets isChangeSex to
        // false, so from here on userSex is sent with every save.
        isChangeSex = true;
        chooseSex = 0;
        rbBoyPersonInfoActivity.setChecked(true);
        personInfoActivityPresenter = new PersonInfoActivityPresenter(this);
        // The dialog stays up until hideLoading is called; it cannot be cancelled by the user.
        showLoading();
        personInfoActivityPresenter.getMineInfo(AppData.INSTANCE.getLoginToken());
    }

    private void initListener() {
        // Each sex choice records 0 for boy or 1 for girl and enables the save button. Ids other
        // than the two buttons are ignored.
        rgSexPersonInfoActivity.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rb_boy_person_info_activity:
                        isChangeSex = true;
                        chooseSex = 0;
                        setBtnEnabled(true);
                        break;
                    case R.id.rb_girl_person_info_activity:
                        isChangeSex = true;
                        chooseSex = 1;
                        setBtnEnabled(true);
                        break;
                }
            }
        });
    }

    /**
     * Raised before every camera launch so each shot is written to a new file name: the first is
     * photo1.jpg, the second photo2.jpg.
     */
    int photoCount = 0;

    private void initTitle() {

        // Builds the title bar with a back icon that only closes this screen.
        new TitleBarBuilder(this, R.id.title_person_info_activity)
                .setLeftIcon(R.mipmap.back)
                .setLeftIconLitener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setCenterTitleText("个人信息")
                .setStatusBarColor(isSetting);
    }

    @OnClick({R.id.ll_head_person_info_activity, R.id.btn_commit_person_info_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_head_person_info_activity:
                // The head row only opens the camera/gallery chooser; the upload happens later in
                // onActivityResult.
                showPhotoPopupWindow();
                break;
            case R.id.btn_commit_person_info_activity:
                // token and userId are always sent. The text fields are always present too, as ""
                // when the field is null (never edited) or empty. For example, a user who never
                // touched the name box sends userName "".
                Map<String, Object> map = new HashMap<>();
                map.put("token", AppData.INSTANCE.getLoginToken());
                map.put("userId", AppData.INSTANCE.getUserId());
                // Without an avatar change, headImg is left out of the map rather than sent empty.
                if (isChangeHead) {
                    map.put("headImg", upDataHeadIcon);
                }
                if (!TextUtils.isEmpty(name)) {
                    map.put("userName", name);
                } else {
                    map.put("userName", "");
                }
                if (isChangeSex) {
                    map.put("userSex", chooseSex);
                }
                if (!TextUtils.isEmpty(phone)) {
                    map.put("userPhone", phone);
                } else {
                    map.put("userPhone", "");
                }
                if (!TextUtils.isEmpty(idCode)) {
                    map.put("idNumber", idCode);
                } else {
                    map.put("idNumber", "");
                }
                // Both the upload and this save share the same lazily built dialog.
                showLoading();
                personInfoActivityPresenter.postUserInfoUpData(map);
                break;
        }
    }

    @Override
    public Context getContext() {
        return null;
    }

    /**
     * One watcher per edit box; the view id chosen at construction decides which field
     * afterTextChanged writes.
     */
    class MyTextWatcher implements TextWatcher {
        private final int id;

        public MyTextWatcher(int id) {
            this.id = id;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Any keystroke, including text set by saveData, enables the button; saveData disables
            // it again afterwards.
            setBtnEnabled(true);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            setBtnEnabled(true);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Stores the trimmed text, so "  Li " is saved as "Li" and all-space input becomes "",
            // which onViewClicked sends as "".
            switch (id) {
                case R.id.et_name_person_info_activity: //用户昵称
                    name = s.toString().trim();
                    break;
                case R.id.et_phone_person_info_activity://用户手机号
                    phone = s.toString().trim();
                    break;
                case R.id.et_id_code_person_info_activity: //身份证号
                    idCode = s.toString().trim();
                    break;
            }
        }
    }

    /**
     * load web img change person img
     *
     * @param url
     */
    public void setImage(String url) {
        // Keeps the address for the next save, shows it cropped to a circle, and falls back to the
        // default head icon if loading fails.
        upDataHeadIcon = url;
        Glide.with(this).load(url)
             .transform(new GlideCircleTransUtils(this))
             .error(R.mipmap.head)
             .into(ivHeadPersonInfoActivity);
        // Marks the avatar as changed and enables saving, so the next commit includes headImg.
        isChangeHead = true;
        setBtnEnabled(true);
    }

    /**
     * 显示获取到的个人信息
     */
    public void saveData(MineEntity mineEntity) {
        // An existing avatar address is kept and isChangeHead is set, so a later save re-sends the
        // same address.
        if (!TextUtils.isEmpty(mineEntity.getHeadImg())) {
            upDataHeadIcon = mineEntity.getHeadImg();
            Glide.with(PersonInfoActivity.this)
                 .load(mineEntity.getHeadImg())
                 .error(R.mipmap.head)
                 .transform(new GlideCircleTransUtils(PersonInfoActivity.this))
                 .into(ivHeadPersonInfoActivity);
            isChangeHead = true;
        } else {
            // With no stored avatar, the default head icon is shown and isChangeHead keeps its
            // current value.
            Glide.with(PersonInfoActivity.this)
                 .load(R.mipmap.head)
                 .transform(new GlideCircleTransUtils(PersonInfoActivity.this))
                 .into(ivHeadPersonInfoActivity);
        }

        // setText fires the text watchers, which fills name, phone and idCode just as typing
        // would.
        etNamePersonInfoActivity.setText(TextUtils.isEmpty(mineEntity.getUserName()) ? "" : mineEntity.getUserName());
        // Only 0 maps to boy; any other stored value, such as 1 or 2, selects girl.
        if (mineEntity.getUserSex() == 0) {
            isChangeSex = true;
            chooseSex = 0;
            rbBoyPersonInfoActivity.setChecked(true);
        } else {
            isChangeSex = true;
            chooseSex = 1;
            rbGirlPersonInfoActivity.setChecked(true);
        }

        etPhonePersonInfoActivity.setText(TextUtils.isEmpty(mineEntity.getUserPhone()) ? "" : mineEntity.getUserPhone());
        etIdCodePersonInfoActivity.setText(TextUtils.isEmpty(mineEntity.getIdNumber()) ? "" : mineEntity.getIdNumber());
        // Must come last: the setText and setChecked calls above have already enabled the button
        // through the listeners.
        setBtnEnabled(false);
    }

    /**
     * 控制button是否为灰色
     * @param flag
     */
    public void setBtnEnabled(boolean flag) {
        // Enabled means the save button can be tapped; disabled shows it greyed.
        if (flag) {
            btnCommitPersonInfoActivity.setEnabled(true);
        } else {
            btnCommitPersonInfoActivity.setEnabled(false);
        }
    }

    @Override
    public void showLoading() {
        // Built once on first use and reused for every later request; back presses and outside
        // taps do not close it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog.Builder(PersonInfoActivity.this)
                    .setMessage("加载中...")
                    .setCancelable(false)
                    .setCancelOutside(false).create();
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // Safe to call when no dialog was ever built or it is already closed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.showToastS(PersonInfoActivity.this,msg);
    }


    public void showPhotoPopupWindow() {
        View view = LayoutInflater.from(PersonInfoActivity.this).inflate(R.layout.take_photo_show_popup, null);
        // Full-screen and focusable, so taps go to the popup until one of its three options
        // dismisses it.
        takePhotoPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mTvCameraPop = (TextView) view.findViewById(R.id.tv_camera_pop);
        mTvGalleryPop = (TextView) view.findViewById(R.id.tv_gallery_pop);
        mTvCancelPop = (TextView) view.findViewById(R.id.tv_cancel_pop);
        mTvCameraPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                photoCount++;
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The photo is written to the root of external storage under the counter-based
                // name.
                String path = Environment.getExternalStorageDirectory() + File.separator + "photo" + photoCount + ".jpg";
                imageUri = Uri.fromFile(new File(path));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(PersonInfoActivity.this, "com.obtenia.taxplan",
                            new File(path)));
                } else {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                }
                // The popup is closed only after the camera activity has been requested.
                startActivityForResult(intent, CAMERA);
                takePhotoPopup.dismiss();
            }
        });
        mTvGalleryPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the system picker limited to image types in external media storage.
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, GRALLERY);
                takePhotoPopup.dismiss();
            }
        });
        mTvCancelPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takePhotoPopup.dismiss();
            }
        });
        takePhotoPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches turn the chosen image into a multipart part named "file" and upload it
        // with the login token. The presenter handles the server's reply.
        switch (requestCode) {
            case CAMERA: // 从拍照获取图片
                // A cancelled camera shot does nothing, so the previous avatar and flags stay as
                // they were.
                if (resultCode == RESULT_OK) {
                    isChangeHead = true;
                    // Reads back the path saved before launching the camera; after recreation this
                    // value comes from onRestoreInstanceState.
                    String picPath = imageUri.getPath();
                    File file = UploadingImageUtils.getFileByPath(PersonInfoActivity.this, picPath);
                    // If the helper's file is missing, the raw path is used instead.
                    if (!file.exists()){
                        file = new File(picPath);
                    }
                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    //创建 multipart.body.Part  后台接口参数名为file  file文件名
                    MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                    showLoading();
                    personInfoActivityPresenter.postUpLoadPic(part, AppData.INSTANCE.getLoginToken());
                }
                break;
            case GRALLERY:// 从相册获取图片
                // The gallery branch checks only for returned data, not resultCode.
                if (data != null) {
                    Uri uri = data.getData();
                    isChangeHead = true;
                    // Converts the picker's content Uri into a file path before the same
                    // lookup-and-fallback used for camera photos.
                    String picPath = ImageUtils.getFilePathByFileUri( this,uri);
                    File file = UploadingImageUtils.getFileByPath(PersonInfoActivity.this, picPath);
                    if (!file.exists()){
                        file = new File(picPath);
                    }
                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    //创建 multipart.body.Part  后台接口参数名为file
                    MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                    showLoading();
                    personInfoActivityPresenter.postUpLoadPic(part, AppData.INSTANCE.getLoginToken());
                }
                break;
        }
    }

    // The camera may outlast this screen: keep where its photo goes
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("imageUri", imageUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads the value saved in onSaveInstanceState under the same "imageUri" key; the two keys
        // must match.
        imageUri = savedInstanceState.getParcelable("imageUri");
    }

}
