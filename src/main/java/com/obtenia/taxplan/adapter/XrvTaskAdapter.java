/*
 * Shows task rows in a RecyclerView, each inflated from task_list. onBindViewHolder fills in the
 * job number and company name, using a placeholder when either is empty. It maps the numeric
 * status to a label, its colors and a button image, and it shows the per-order price only in
 * charging mode 1. It also builds a date range from the start and expire dates. The button opens
 * TaskDetailsActivity with the row's task id under the "taskId" extra, and rows are read straight
 * from the list reference passed to the constructor.
 */
package com.obtenia.taxplan.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtenia.taxplan.R;
import com.obtenia.taxplan.entity.TaskListEntity;
import com.obtenia.taxplan.view.task.taskdetail.TaskDetailsActivity;

import java.util.List;

public class XrvTaskAdapter extends RecyclerView.Adapter<XrvTaskAdapter.MyViewHolder> {
    private final List<TaskListEntity.RowsBean> taskList;
    private final Context context;
    /**
     * Shared by every row's button; each click replaces it with a new Intent before starting the
     * activity.
     */
    private Intent intent;
    public XrvTaskAdapter(Context context, List<TaskListEntity.RowsBean> taskList){
        this.context = context;
        this.taskList = taskList;
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.task_list, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        TaskListEntity.RowsBean rowsBean = taskList.get(i);
        // This placeholder keeps a leading space, unlike the company-name placeholder.
        myViewHolder.mTvTaskEncodeingTaskList.setText(TextUtils.isEmpty(rowsBean.getXjtaJobNumber())? " 未设置":rowsBean.getXjtaJobNumber());
        // Must be non-null, because the switch unboxes it. Status 0 gets the accept-task image,
        // and 1, 2 and 3 get the view-details image. Other values match no case, so the recycled
        // row keeps its label, colors and image.
        Integer status = rowsBean.getXjtaStatus();
        switch (status){
            case 0:
                myViewHolder.mTvStatusTaskList.setText("未接单");
                myViewHolder.mTvStatusTaskList.setTextColor(context.getResources().getColor(R.color.color_orange_FB865B));
                myViewHolder.mTvStatusTaskList.setBackgroundColor(context.getResources().getColor(R.color.color_orange_FFF2EE));
                myViewHolder.mIvBtnTaskList.setBackground(context.getResources().getDrawable(R.mipmap.accept_task));
                break;
            case 1:
                myViewHolder.mTvStatusTaskList.setText("已接单");
                myViewHolder.mTvStatusTaskList.setTextColor(context.getResources().getColor(R.color.color_green_46D3CB));
                myViewHolder.mTvStatusTaskList.setBackgroundColor(context.getResources().getColor(R.color.color_green_E6F9F8));
                myViewHolder.mIvBtnTaskList.setBackground(context.getResources().getDrawable(R.mipmap.view_details));
                break;
            case 2:
                myViewHolder.mTvStatusTaskList.setText("审核中");
                myViewHolder.mTvStatusTaskList.setTextColor(context.getResources().getColor(R.color.color_yellow_FBAB1B));
                myViewHolder.mTvStatusTaskList.setBackgroundColor(context.getResources().getColor(R.color.color_yellow_FEF6E7));
                myViewHolder.mIvBtnTaskList.setBackground(context.getResources().getDrawable(R.mipmap.view_details));
                break;
            case 3:
                myViewHolder.mTvStatusTaskList.setText("已完成");
                myViewHolder.mTvStatusTaskList.setTextColor(context.getResources().getColor(R.color.color_blue_0081FF));
                myViewHolder.mTvStatusTaskList.setBackgroundColor(context.getResources().getColor(R.color.color_blue_ECF0FF));
                myViewHolder.mIvBtnTaskList.setBackground(context.getResources().getDrawable(R.mipmap.view_details));
                break;

        }

        // Captured as final so the anonymous listener can read it. A new listener replaces the old
        // one on each bind, so a recycled row opens the task it currently shows.
        final Integer xjtaTaskId = rowsBean.getXjtaTaskId();
        myViewHolder.mIvBtnTaskList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(context, TaskDetailsActivity.class);
                intent.putExtra("taskId", xjtaTaskId);
                context.startActivity(intent);
            }
        });
        myViewHolder.mTvCompanyNameTaskList.setText(TextUtils.isEmpty(rowsBean.getXjtaCompanyName())? "未设置" : rowsBean.getXjtaCompanyName());

        // Must be non-null, because the comparison unboxes it. Mode 1 splits a bracketed label
        // around the amount view and shows 0 when the amount is empty. Any other mode shows only
        // the fixed label, clears the unit and hides the amount.
        Integer xjtaChargingMode = rowsBean.getXjtaChargingMode();
        if (xjtaChargingMode == 1){
            myViewHolder.mTvModeTaskList.setText("按单计费 (");
            myViewHolder.mTvUnitTaskList.setText("元/单)");
            myViewHolder.mTvMoneyTaskList.setVisibility(View.VISIBLE);
            myViewHolder.mTvMoneyTaskList.setText(TextUtils.isEmpty(rowsBean.getXjtaChargingAmt())? "0": rowsBean.getXjtaChargingAmt());
        }else {
            myViewHolder.mTvModeTaskList.setText("不限");
            myViewHolder.mTvUnitTaskList.setText("");
            myViewHolder.mTvMoneyTaskList.setVisibility(View.GONE);
        }

        // Stays empty when the start date is empty, even if an expire date exists.
        String xjtaTime = "";
        if (!TextUtils.isEmpty(rowsBean.getXjtaJobStartDate())){
            xjtaTime = rowsBean.getXjtaJobStartDate();
            // Only the text before the first space is kept, so a value of the form "D T" becomes
            // "D". The expire date is cut the same way, which gives "D1 - D2".
            if (xjtaTime.contains(" ")){
                String[] timePart = xjtaTime.split(" ");
                xjtaTime = "" + timePart[0];
            }else {
                xjtaTime = "" + xjtaTime;
            }
            // Without an expire date, the text is just the start part.
            if (!TextUtils.isEmpty(rowsBean.getXjtaJobExpireDate())){
                String expireDate = rowsBean.getXjtaJobExpireDate();
                if (expireDate.contains(" ")){
                    String[] timePart = expireDate.split(" ");
                    xjtaTime += " - " + timePart[0];
                }else {
                    xjtaTime += " - " + expireDate;
                }
            }
        }

        myViewHolder.mTvTimeTaskList.setText(xjtaTime);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return taskList == null ? 0 : taskList.size();
    }
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvTaskEncodeingTaskList;
        private TextView mTvStatusTaskList;
        /**
         * Its background switches between the accept image and the view-details image according to
         * status, and it is the row's only click target.
         */
        private ImageView mIvBtnTaskList;
        private TextView mTvCompanyNameTaskList;
        private TextView mTvModeTaskList;
        private TextView mTvMoneyTaskList;
        private TextView mTvUnitTaskList;
        private TextView mTvTimeTaskList;

        public MyViewHolder(View v) {
            super(v);
            mTvTaskEncodeingTaskList = v.findViewById(R.id.tv_task_encodeing_task_list);
            mTvStatusTaskList = v.findViewById(R.id.tv_status_task_list);
            mIvBtnTaskList = v.findViewById(R.id.iv_btn_task_list);
            mTvCompanyNameTaskList = v.findViewById(R.id.tv_company_name_task_list);
            mTvModeTaskList = v.findViewById(R.id.tv_mode_task_list);
            mTvMoneyTaskList = v.findViewById(R.id.tv_money_task_list);
            mTvUnitTaskList = v.findViewById(R.id.tv_unit_task_list);
            mTvTimeTaskList = v.findViewById(R.id.tv_time_task_list);
        }
    }
}
