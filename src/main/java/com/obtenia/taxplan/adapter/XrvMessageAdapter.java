/*
 * Shows a list of message rows in a RecyclerView, each inflated from msg_item. onBindViewHolder
 * maps a row's message type to an icon and to a label placed before its creation time, fills in
 * the content text and decides whether the unread dot shows. Each row's container gets the adapter
 * itself as its click listener, with the row position as its tag. onClick then passes that
 * position to the OnItemClickListener the caller set. The isClick flag is shared by all rows and
 * is only read at bind time.
 */
package com.obtenia.taxplan.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtenia.taxplan.R;
import com.obtenia.taxplan.entity.MessageEntitiy;

import java.util.List;

public class XrvMessageAdapter extends RecyclerView.Adapter<XrvMessageAdapter.MyViewHolder> implements View.OnClickListener{

    private final List<MessageEntitiy.RowsBean> msgList;
    private final Context context;
    /**
     * Stays null until setOnItemClickListener is called, and clicks are dropped while it is null.
     */
    private XrvMessageAdapter.OnItemClickListener mOnItemClickListener = null;
    /**
     * When true, unread task-publish rows hide their dot; rows of the other two types hide it
     * regardless.
     */
    private boolean isClick = false;

    public XrvMessageAdapter(Context context, List<MessageEntitiy.RowsBean> msgList){
        this.context = context;
        this.msgList = msgList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.msg_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        MessageEntitiy.RowsBean rowsBean = msgList.get(i);

        // Must be non-null, because the switch unboxes it. Types other than 0, 1 and 2 match no
        // case, so the icon, time text and dot keep what the recycled holder last showed.
        Integer messageType = rowsBean.getXmMessageType();
        String createTime = rowsBean.getCreateTime();
        switch (messageType){

            // 任务发布
            case 0:
                myViewHolder.mIvMessageActivity.setBackground(context.getResources().getDrawable(R.mipmap.msg_task));
                myViewHolder.mTvTimeMessageActivity.setText("任务发布" + "  "+ createTime);
                Integer xmReadStatus = rowsBean.getXmReadStatus();
                // The read status is unboxed, so it must be non-null. For example, type 0 with
                // status 0 and isClick false shows the dot, and any other combination hides it.
                if (xmReadStatus == 0){
                    if (isClick){
                        myViewHolder.mIvDotMsgItem.setVisibility(View.GONE);
                    } else {
                        myViewHolder.mIvDotMsgItem.setVisibility(View.VISIBLE);
                    }
                }else {
                    myViewHolder.mIvDotMsgItem.setVisibility(View.GONE);
                }
                break;
            case 1:
                myViewHolder.mIvMessageActivity.setBackground(context.getResources().getDrawable(R.mipmap.msg_withdraww));
                myViewHolder.mTvTimeMessageActivity.setText("余额提现" + "  "+ createTime);
                myViewHolder.mIvDotMsgItem.setVisibility(View.GONE);
                break;
            case 2:
                myViewHolder.mIvMessageActivity.setBackground(context.getResources().getDrawable(R.mipmap.msg_money));
                myViewHolder.mTvTimeMessageActivity.setText("任务佣金" + "  "+ createTime);
                myViewHolder.mIvDotMsgItem.setVisibility(View.GONE);
                break;
        }


        String msgInfo = rowsBean.getXmMessageContent();
        myViewHolder.mTvInfoMessageActivity.setText(TextUtils.isEmpty(msgInfo)?"":msgInfo);

        myViewHolder.mLlMessageItem.setOnClickListener(this);
        // The position is stored as an Integer tag so the shared onClick can tell rows apart; it
        // is the position at the time of binding.
        myViewHolder.mLlMessageItem.setTag(i);
    }

    /**
     * Only rows bound after this call change, so the caller must refresh the list to update the
     * dots already on screen.
     */
    public void isClick(boolean isClick){
        this.isClick = isClick;
    }

    @Override
    public void onClick(View v){
        if (mOnItemClickListener != null) {
            // The cast relies on the tag set in onBindViewHolder, so the view must be a row
            // container bound by this adapter.
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    public void setOnItemClickListener(XrvMessageAdapter.OnItemClickListener onItemClickListener){
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return msgList == null ? 0 : msgList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout mLlMessageItem;
        private ImageView mIvMessageActivity;
        private TextView mTvTimeMessageActivity;
        private TextView mTvInfoMessageActivity;
        private ImageView mIvDotMsgItem;


        public MyViewHolder(View v) {
            super(v);
            mLlMessageItem = v.findViewById(R.id.ll_message_item);
            mIvMessageActivity = v.findViewById(R.id.iv_message_activity);
            mTvTimeMessageActivity = v.findViewById(R.id.tv_time_message_activity);
            mTvInfoMessageActivity = v.findViewById(R.id.tv_info_message_activity);
            mIvDotMsgItem = v.findViewById(R.id.iv_dot_msg_item);
        }
    }

    public interface OnItemClickListener {
         void onItemClick(View view, int position);
    }
}
