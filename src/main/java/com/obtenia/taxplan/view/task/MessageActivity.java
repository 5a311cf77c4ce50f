/*
 * Shows the user's messages as a paged list and opens the task behind a tapped task message.
 * initView sets up the list and asks the presenter for page 1. The refresh and load-more listeners
 * post the same token, page and rows map, with page reset to 1 or advanced by one. They also set
 * isRefresh and isLoadMore, which the view callbacks setData, requestError and hideLoading read to
 * decide whether to replace or append msgList and which list indicator to stop. The adapter is
 * created on the first non-empty result and shares msgList, so later results reach it through
 * notifyDataSetChanged.
 */
package com.obtenia.taxplan.view.task;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.obtenia.taxplan.R;
import com.obtenia.taxplan.adapter.XrvMessageAdapter;
import com.obtenia.taxplan.base.BaseActivity;
import com.obtenia.taxplan.config.AppData;
import com.obtenia.taxplan.contract.MessageActivityContract;
import com.obtenia.taxplan.entity.MessageEntitiy;
import com.obtenia.taxplan.presenter.MessageActivityPresenter;
import com.obtenia.taxplan.utils.TitleBarBuilder;
import com.obtenia.taxplan.utils.ToastUtils;
import com.obtenia.taxplan.view.task.taskdetail.TaskDetailsActivity;
import com.obtenia.taxplan.widget.LoadingDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageActivity extends BaseActivity implements MessageActivityContract.MessageActivityView {

    @BindView(R.id.xrv_msg_activity)
    XRecyclerView xrvMsgActivity;
    @BindView(R.id.ll_no_msg_msg_activity)
    LinearLayout llNoMsgMsgActivity;
    @BindView(R.id.ll_no_netwprk_msg_activity)
    LinearLayout llNoNetwprkMsgActivity;
    private MessageActivityPresenter messageActivityPresenter;
    /**
     * One-based page number sent with every list request: reset to 1 on refresh, raised before
     * each load more, and lowered again when a load more fails.
     */
    private int page = 1;
    private int rows = 20;
    /**
     * The listeners always set these two flags as an opposite pair. The initial state counts as a
     * refresh, so the first result replaces the list rather than appending to it.
     */
    private boolean isRefresh = true;
    private boolean isLoadMore = false;
    /**
     * This is the same list object the adapter is built with, so it is only cleared and appended
     * in place and never reassigned.
     */
    private List<MessageEntitiy.RowsBean> msgList = new ArrayList<>();
    private XrvMessageAdapter xrvMessageAdapter;
    private LoadingDialog loadingDialog;

    @Override
    protected void initView() {
        initTitle();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        xrvMsgActivity.setLayoutManager(manager);
        // An empty hint means the footer shows no text once setNoMore(true) has been called.
        xrvMsgActivity.getDefaultFootView().setNoMoreHint("");
        xrvMsgActivity.setLoadingMoreProgressStyle(2);
        // The presenter must exist before the listeners can fire and before the first postMessage
        // below.
        messageActivityPresenter = new MessageActivityPresenter(this);
        initLiatener();
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppData.INSTANCE.getLoginToken());
        map.put("page", page);
        map.put("rows", rows);
        // The blocking dialog is shown only for this first load; refresh and load more rely on the
        // list's own indicators, and hideLoading dismisses whichever is showing.
        showLoading();
        messageActivityPresenter.postMessage(map);
    }

    private void initLiatener() {
        xrvMsgActivity.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                isLoadMore = false;
                page = 1;
                Map<String, Object> map = new HashMap<>();
                map.put("token", AppData.INSTANCE.getLoginToken());
                map.put("page", page);
                map.put("rows", rows);
                messageActivityPresenter.postMessage(map);
            }

            @Override
            public void onLoadMore() {
                isRefresh = false;
                isLoadMore = true;
                // The page is raised before the request is built, so after page 1 the first load
                // more asks for page 2 with the same 20 rows.
                page++;
                Map<String, Object> map = new HashMap<>();
                map.put("token", AppData.INSTANCE.getLoginToken());
                map.put("page", page);
                map.put("rows", rows);
                messageActivityPresenter.postMessage(map);
            }
        });
    }

    private void initTitle() {
        new TitleBarBuilder(this, R.id.title_msg_activity)
                .setLeftIcon(R.mipmap.back)
                .setLeftIconLitener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setCenterTitleText("我的消息")
                .setStatusBarColor(isSetting);
    }

    /**
     * A refresh clears msgList first so the result replaces it, and a load more appends. An empty
     * load-more page only marks the end: for example, page 3 returning 0 rows calls
     * setNoMore(true) and leaves the rows already shown visible. The empty view appears only when
     * the combined list is empty.
     */
    public void setData(MessageEntitiy messageEntitiy) {
        List<MessageEntitiy.RowsBean> rows = messageEntitiy.getRows();
        if (isRefresh) {
            msgList.clear();
        }
        if (isLoadMore && rows.size() == 0) {
            xrvMsgActivity.setNoMore(true);
        }
        msgList.addAll(rows);
        if (msgList.size() == 0) {
            xrvMsgActivity.setVisibility(View.GONE);
            llNoMsgMsgActivity.setVisibility(View.VISIBLE);
            llNoNetwprkMsgActivity.setVisibility(View.GONE);
        } else {
            xrvMsgActivity.setVisibility(View.VISIBLE);
            llNoMsgMsgActivity.setVisibility(View.GONE);
            llNoNetwprkMsgActivity.setVisibility(View.GONE);
            // The adapter and its click listener are set up once, on the first non-empty result;
            // later calls only notify the adapter.
            if (xrvMessageAdapter == null) {
                xrvMessageAdapter = new XrvMessageAdapter(this, msgList);
                xrvMsgActivity.setAdapter(xrvMessageAdapter);
                xrvMessageAdapter.setOnItemClickListener(new XrvMessageAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The position is looked up directly in msgList, so adapter positions must
                        // match msgList indexes.
                        MessageEntitiy.RowsBean rowsBean = msgList.get(position);
                        int xmMessageType = rowsBean.getXmMessageType();
                        // Only messages of type 0 respond to a tap; taps on other types do
                        // nothing.
                        if (xmMessageType == 0) {//0 任务
                            int xmReadStatus = rowsBean.getXmReadStatus();//0 未读 1 已读
                            // The read-status update is sent only for unread messages, so
                            // reopening an already-read message posts nothing.
                            if (xmReadStatus == 0) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("token", AppData.INSTANCE.getLoginToken());
                                map.put("xmId", rowsBean.getXmId());
                                map.put("xmReadStatus", 1);
                                messageActivityPresenter.postMessageUpdate(map);
                            }
                            int xmTaskId = rowsBean.getXmTaskId();
                            Intent intent = new Intent(MessageActivity.this, TaskDetailsActivity.class);
                            // The task id goes to TaskDetailsActivity under the extra key
                            // "taskId".
                            intent.putExtra("taskId", xmTaskId);
                            startActivity(intent);
                            xrvMessageAdapter.isClick(true);
                            xrvMessageAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
            xrvMessageAdapter.notifyDataSetChanged();
        }
    }

    public void requestError() {
        // A failed load more keeps the pages shown and asks for the same page next time
        if (isLoadMore) {
            page--;
            return;
        }
        // A failed first load or refresh replaces the whole list area with the no-network view.
        xrvMsgActivity.setVisibility(View.GONE);
        llNoMsgMsgActivity.setVisibility(View.GONE);
        llNoNetwprkMsgActivity.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        // The dialog is built on first use and reused; it cannot be cancelled by the user, so only
        // hideLoading closes it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog.Builder(this)
                    .setMessage("加载中...")
                    .setCancelable(false)
                    .setCancelOutside(false)
                    .create();
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
        }
        // Only the indicator that matches the current request type is stopped. The first load has
        // isRefresh set, so refreshComplete is called for it as well.
        if (xrvMsgActivity != null) {
            if (isRefresh)
                xrvMsgActivity.refreshComplete();
            if (isLoadMore)
                xrvMsgActivity.loadMoreComplete();
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.showToastS(this, msg);
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.message_activity;
    }

}
