/*
 * Drives the end-of-work step of a task. On creation it requests the task detail through the
 * presenter, and setData then shows one of three panels based on the accepted record's step value.
 * At step 2 the user adds up to three photos from the camera or a multi-image picker.
 * onActivityResult turns each photo into a multipart part, stored in step with a preview list that
 * the grid adapter draws. Submit sends those parts, a remark and the address worked out in setData
 * through the presenter. Later steps show the stored end-of-work time, place, remark and images.
 */
package com.obtenia.taxplan.view.task.taskdetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtenia.taxplan.R;
import com.obtenia.taxplan.adapter.RvShowPhototAdapter;
import com.obtenia.taxplan.adapter.RvSubmitPhototAdapter;
import com.obtenia.taxplan.base.App;
import com.obtenia.taxplan.base.BaseFragment;
import com.obtenia.taxplan.config.AppData;
import com.obtenia.taxplan.contract.FinishWorkFragmentContract;
import com.obtenia.taxplan.entity.TaskDetailEntity;
import com.obtenia.taxplan.presenter.FinishWorkFragmentPresenter;
import com.obtenia.taxplan.utils.ToastUtils;
import com.obtenia.taxplan.utils.UploadingImageUtils;
import com.obtenia.taxplan.widget.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 工作结束Fragment 继承于BaseFragment
 */
public class FinishWorkFragment extends BaseFragment implements FinishWorkFragmentContract.FinishWorkFragmentView, View.OnClickListener {
    private View view;
    private TaskDetailsActivity mActivity;
    private RelativeLayout rlSubmitFinishWorkFragment;
    private EditText etFinishWorkFragment;
    private TextView tvNumberFinishWorkFragment;
    private RecyclerView rvSubmitFinishWorkFragment;
    private TextView tvAddressFinishWorkFragment;
    private TextView tvSubmitFinishWorkFragment;
    private LinearLayout llShowFinishWorkFragment;
    private TextView tvClockInTimeFinishWorkFragment;
    private TextView tvClockInAddressFinishWorkFragment;
    private TextView tvWorkRemarkFinishWorkFragment;
    private RecyclerView rvShowPhotoFinishWorkFragment;
    private LinearLayout llNoFinishWorkFragment;
    /**
     * Request codes passed to startActivityForResult; onActivityResult switches on them to tell a
     * camera capture from a gallery pick.
     */
    private static final int CAMERA = 0;//使用摄像头拍照
    private static final int GRALLERY = 1;//使用相册
    private FinishWorkFragmentPresenter finishWorkFragmentPresenter;
    /**
     * Kept index-aligned with xrvPhotoList: every add appends to both, and a delete removes the
     * same position from both, so an entry must never go into only one list.
     */
    private List<MultipartBody.Part> uploadPhotoList = new ArrayList<>();//服务器端需要的list集合 上传的图片都存在这里
    private List<String> xrvPhotoList = new ArrayList<>();//用于添加照片显示
    private RvSubmitPhototAdapter rvSubmitPhototAdapter;
    private LoadingDialog loadingDialog;
    private PopupWindow takePhotoPopup;
    private TextView mTvCameraPop;
    private TextView mTvGalleryPop;
    private TextView mTvCancelPop;
    /**
     * Set each time the camera is launched and read back in onActivityResult. It always holds the
     * file-scheme Uri of the target file, even on Android N and later where the camera itself
     * receives a FileProvider Uri.
     */
    private Uri imageUri;
    /**
     * Filled only in the step 2 branch of setData; otherwise it stays null, and that null is what
     * onClick would pass to the presenter.
     */
    private String address;
    private RvShowPhototAdapter rvShowPhototAdapter;
    /**
     * The same list instance is handed to the display adapter, so setData clears and refills it in
     * place rather than replacing it.
     */
    private List<String> showPicList = new ArrayList<>();
    /**
     * Raised on every camera tap so each capture gets its own file name (photo1.jpg, photo2.jpg,
     * ...) and does not overwrite an earlier shot. It is never reset while this fragment instance
     * lives.
     */
    int photoIndex = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent; initView must run only after this assignment because it looks
        // up every child through view.
        view = LayoutInflater.from(getActivity()).inflate(getLayoutRes(), null);
        initView();
        return view;
    }

    @Override
    protected void initView() {
        // The host must be a TaskDetailsActivity or this cast throws; the static task id is also
        // read from that class.
        mActivity = (TaskDetailsActivity) getActivity();
        rlSubmitFinishWorkFragment = (RelativeLayout) view.findViewById(R.id.rl_submit_finish_work_fragment);
        etFinishWorkFragment = (EditText) view.findViewById(R.id.et_finish_work_fragment);
        tvNumberFinishWorkFragment = (TextView) view.findViewById(R.id.tv_number_finish_work_fragment);
        rvSubmitFinishWorkFragment = (RecyclerView) view.findViewById(R.id.rv_submit_finish_work_fragment);
        tvAddressFinishWorkFragment = (TextView) view.findViewById(R.id.tv_address_finish_work_fragment);
        tvSubmitFinishWorkFragment = (TextView) view.findViewById(R.id.tv_submit_finish_work_fragment);
        llShowFinishWorkFragment = (LinearLayout) view.findViewById(R.id.ll_show_finish_work_fragment);
        tvClockInTimeFinishWorkFragment = (TextView) view.findViewById(R.id.tv_clock_in_time_finish_work_fragment);
        tvClockInAddressFinishWorkFragment = (TextView) view.findViewById(R.id.tv_clock_in_address_finish_work_fragment);
        tvWorkRemarkFinishWorkFragment = (TextView) view.findViewById(R.id.tv_work_remark_finish_work_fragment);
        rvShowPhotoFinishWorkFragment = (RecyclerView) view.findViewById(R.id.rv_show_photo_finish_work_fragment);
        llNoFinishWorkFragment = (LinearLayout) view.findViewById(R.id.ll_no_finish_work_fragment);
        //点击事件的设置
        tvSubmitFinishWorkFragment.setOnClickListener(this);
        //presenter的初始化
        finishWorkFragmentPresenter = new FinishWorkFragmentPresenter(this);
        //设置 RecyclerView 动态网格的行与列
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
        // Three columns for both grids, matching the three-photo limit.
        rvSubmitFinishWorkFragment.setLayoutManager(gridLayoutManager);
        GridLayoutManager showGridLayoutManager = new GridLayoutManager(mActivity, 3);
        rvShowPhotoFinishWorkFragment.setLayoutManager(showGridLayoutManager);
        //请求任务详情接口
        Map<String, Object> dataService = new HashMap<>();
        dataService.put("token", AppData.INSTANCE.getLoginToken());
        dataService.put("taskId", TaskDetailsActivity.getTaskDetailsId());
        // The loading dialog is shown before the request is sent; only hideLoading dismisses it.
        showLoading();
        finishWorkFragmentPresenter.postTaskDetail(dataService);
        // The submit adapter is built before initListener because that method registers on it and
        // would otherwise hit a null reference.
        rvSubmitPhototAdapter = new RvSubmitPhototAdapter(mActivity, xrvPhotoList);
        rvSubmitFinishWorkFragment.setAdapter(rvSubmitPhototAdapter);
        initListener();
    }

    private void initListener() {
        rvSubmitPhototAdapter.setOnItemClickListener(new RvSubmitPhototAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_photo:
                        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        // Blocks the picker popup once three previews exist; the gallery limit
                        // below is also derived from this size.
                        if (xrvPhotoList.size() < 3) {
                            showPhotoPopupWindow();
                        } else {
                            showMsg("最大上传图片为3张");
                        }
                        break;
                    case R.id.iv_detele:
                        // Removes the same position from both lists so the previews and the upload
                        // parts stay paired.
                        xrvPhotoList.remove(position);
                        uploadPhotoList.remove(position);
                        rvSubmitPhototAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }


    /**
     * Repeats the detail request made in initView with the same token and task id, so setData runs
     * again with fresh data.
     */
    public void refreshData() {
        Map<String, Object> dataService = new HashMap<>();
        dataService.put("token", AppData.INSTANCE.getLoginToken());
        dataService.put("taskId", TaskDetailsActivity.getTaskDetailsId());
        showLoading();
        finishWorkFragmentPresenter.postTaskDetail(dataService);
    }


    @Override
    public void onClick(View view) {
        // At least one photo is required to submit; the remark is optional.
        if (uploadPhotoList.size() == 0) {
            showMsg("请上传工作结束图片");
        } else {
            // The text is trimmed first, so a remark of only spaces counts as empty and the
            // default message is sent instead.
            String trimStr = TextUtils.isEmpty(etFinishWorkFragment.getText().toString().trim()) ? "工作已经完成了哦~" : etFinishWorkFragment.getText().toString().trim();
            showLoading();
            finishWorkFragmentPresenter.postMoreUploadPic(uploadPhotoList, trimStr, address, AppData.INSTANCE.getLoginToken());
        }
    }

    /**
     * 数据的展示
     */
    public void setData(TaskDetailEntity taskDetailEntity) {
        TaskDetailEntity.JobTaskAcceptBean jobTaskAccept = taskDetailEntity.getJobTaskAccept();
        // Step 0 or 1 means work has not started and shows the placeholder. Step 2 shows the
        // submit form. Any other value, for example 3, shows the recorded end-of-work results.
        int xjtaStep = jobTaskAccept.getXjtaStep();
        switch (xjtaStep) {
            //任务还没开始的状态 显示的页面
            case 0:
            case 1:
                //当前为未开始状态
                llNoFinishWorkFragment.setVisibility(View.VISIBLE);
                rlSubmitFinishWorkFragment.setVisibility(View.GONE);
                llShowFinishWorkFragment.setVisibility(View.GONE);
                break;
            //任务结束的状态 2为工作结束
            case 2:
                rlSubmitFinishWorkFragment.setVisibility(View.VISIBLE);
                llShowFinishWorkFragment.setVisibility(View.GONE);
                llNoFinishWorkFragment.setVisibility(View.GONE);
                // Province, city, district and street are joined with no separators. This needs
                // the location service to already hold a location, since getMbdLocation is called
                // four times without a null check.
                address = App.getInstance().mLocalLocationService.getMbdLocation().getProvince()
                        + App.getInstance().mLocalLocationService.getMbdLocation().getCity()
                        + App.getInstance().mLocalLocationService.getMbdLocation().getDistrict()
                        + App.getInstance().mLocalLocationService.getMbdLocation().getStreet();
                tvAddressFinishWorkFragment.setText(address);
                break;
            default:
                rlSubmitFinishWorkFragment.setVisibility(View.GONE);
                llShowFinishWorkFragment.setVisibility(View.VISIBLE);
                llNoFinishWorkFragment.setVisibility(View.GONE);
                // Null or empty fields are shown as an empty string.
                tvClockInTimeFinishWorkFragment.setText(TextUtils.isEmpty(jobTaskAccept.getXjtaEndworkDate()) ? "" : jobTaskAccept.getXjtaEndworkDate());
                tvClockInAddressFinishWorkFragment.setText(TextUtils.isEmpty(jobTaskAccept.getXjtaEndworkLoc()) ? "" : jobTaskAccept.getXjtaEndworkLoc());
                tvWorkRemarkFinishWorkFragment.setText(TextUtils.isEmpty(jobTaskAccept.getXjtaEndworkRemark()) ? "" : jobTaskAccept.getXjtaEndworkRemark());
                // When the image field is empty, showPicList and the grid keep whatever an earlier
                // call put there.
                if (!TextUtils.isEmpty(jobTaskAccept.getXjtaEndworkImage())) {
                    showPicList.clear();
                    String xjtaEndworkImage = jobTaskAccept.getXjtaEndworkImage();
                    // Splits the comma list and drops one leading space from each entry. For
                    // example, "a.jpg, b.jpg" splits to "a.jpg" and " b.jpg", which becomes
                    // "b.jpg". An entry made of a single space is kept as it is, because its
                    // length must be over 1 to be trimmed.
                    if (xjtaEndworkImage.contains(",")) {
                        String[] split = xjtaEndworkImage.split(",");
                        for (int i = 0; i < split.length; i++) {
                            String pic = split[i];
                            if (pic.length() > 1 && pic.substring(0, 1).equals(" ")) {
                                String substring = pic.substring(1, pic.length());
                                showPicList.add(substring);
                            } else {
                                showPicList.add(pic);
                            }
                        }
                    } else {
                        showPicList.add(xjtaEndworkImage);
                    }
                    // The display adapter is created on the first call only; later calls just
                    // notify it, which works because showPicList is the same list instance.
                    if (rvShowPhototAdapter == null) {
                        rvShowPhototAdapter = new RvShowPhototAdapter(mActivity, showPicList);
                        rvShowPhotoFinishWorkFragment.setAdapter(rvShowPhototAdapter);
                    }
                    rvShowPhototAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * 显示拍照弹出窗
     */
    public void showPhotoPopupWindow() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.take_photo_show_popup, null);
        // A new focusable full-screen popup is built on each call, and the three fields below are
        // rebound to its views.
        takePhotoPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mTvCameraPop = (TextView) view.findViewById(R.id.tv_camera_pop);
        mTvGalleryPop = (TextView) view.findViewById(R.id.tv_gallery_pop);
        mTvCancelPop = (TextView) view.findViewById(R.id.tv_cancel_pop);
        mTvCameraPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Incremented before the name is built, so the first capture is photo1.jpg in the
                // external storage root.
                photoIndex++;
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                //根据文件地址创建文件
                File file = new File(Environment.getExternalStorageDirectory()
                        + File.separator + "photo" + photoIndex + ".jpg");
                //把文件地址转换成Uri格式
                imageUri = Uri.fromFile(file);
                //设置系统相机拍摄照片完成后图片文件的存放地址
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // From Android N, a file-scheme Uri can't be handed to another app, so the
                    // camera gets a FileProvider Uri under the "com.obtenia.taxplan" authority
                    // plus write permission. setFlags replaces any flags already on the intent.
                    intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Uri uri = FileProvider.getUriForFile(mActivity, "com.obtenia.taxplan", file);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                } else {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                }
                startActivityForResult(intent, CAMERA);
                takePhotoPopup.dismiss();
            }
        });
        mTvGalleryPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker limit is the number of free slots: with one photo already added,
                // count is 3 - 1 = 2.
                int num = xrvPhotoList.size();
                MultiImageSelector.create(mActivity)
                        .showCamera(false)
                        .count(3 - num)
                        .multi()
                        .start(FinishWorkFragment.this, GRALLERY);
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            //相机
            case CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    // A cancelled capture gives a result other than RESULT_OK and adds nothing;
                    // the stored imageUri is simply left unused.
                    if (xrvPhotoList.size() < 3) {
                        //获取图片的真实路径
                        String path = imageUri.getPath();
                        File file = UploadingImageUtils.getFileByPath(mActivity, path);
                        // If the utility's file does not exist, it falls back to a plain File on
                        // the same path.
                        if (!file.exists()) {
                            file = new File(path);
                        }
                        // Each photo becomes a form part named "files" that carries the file's own
                        // name, so every image goes up under the same field name.
                        RequestBody requestFile =
                                RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        //multipart的准备
                        MultipartBody.Part body =
                                MultipartBody.Part.createFormData("files", file.getName(), requestFile);
                        if (xrvPhotoList.size() < 3) {
                            uploadPhotoList.add(body);
                            // Camera previews store the Uri string, while gallery previews store
                            // the raw path; the adapter receives both kinds in one list.
                            xrvPhotoList.add(imageUri.toString());
                            rvSubmitPhototAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            //相册
            case GRALLERY:
                // A cancelled picker returns null data, so nothing is added; resultCode is not
                // checked in this branch.
                if (data != null) {
                    List<String> pathList = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                    // The size is checked once, before the loop. The total stays at three only
                    // because the picker was limited to 3 minus the current size; for example, one
                    // existing photo plus two picked gives three.
                    if (xrvPhotoList.size() < 3) {
                        for (int i = 0; i < pathList.size(); i++) {
                            //获取图片的真实路径
                            String path = pathList.get(i);
                            File file = UploadingImageUtils.getFileByPath(mActivity, path);
                            if (!file.exists()) {
                                file = new File(path);
                            }
                            RequestBody requestFile =
                                    RequestBody.create(MediaType.parse("multipart/form-data"), file);
                            //multipart的准备
                            MultipartBody.Part body =
                                    MultipartBody.Part.createFormData("files", file.getName(), requestFile);
                            uploadPhotoList.add(body);
                            xrvPhotoList.add(pathList.get(i));
                        }
                        // One notify after the loop refreshes the grid for every picked image at
                        // once.
                        rvSubmitPhototAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    @Override
    public void showLoading() {
        // The dialog is built once and reused. It can't be cancelled by a back press or an outside
        // touch, so it stays up until hideLoading is called.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog.Builder(mActivity)
                    .setMessage("加载中...")
                    .setCancelOutside(false)
                    .setCancelable(false)
                    .create();
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // Does nothing when no dialog was ever built or when it is not currently showing, so extra
        // calls have no effect.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showMsg(String msg) {
        // Messages such as the three-photo limit or the missing-photo prompt are shown as toasts
        // tied to the host activity.
        ToastUtils.showToastS(mActivity, msg);
    }

    @Override
    protected int getLayoutRes() {
        // The layout that onCreateView inflates and that initView searches for every view id.
        return R.layout.finish_work_fragment;
    }
}
