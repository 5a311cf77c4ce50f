/*
 * Shows balance entries in a RecyclerView with one row per bean. Rows come from
 * earnings_details_list, and the holder constructor fills its @BindView fields through
 * ButterKnife. onBindViewHolder sets the labels by entry type. Type 0 gets an income label, a "+"
 * amount and a hidden status view. Type 1 gets a withdrawal label, a "-" amount and a visible
 * status text chosen by status code. The time is shown without its first five characters.
 */
package com.obtenia.taxplan.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtenia.taxplan.R;
import com.obtenia.taxplan.entity.EarningsEntity;

import java.util.List;

public class EarningsDetailsAdapter extends RecyclerView.Adapter<EarningsDetailsAdapter.MyViewHolder> {

    private final Context context;
    /**
     * Held by reference rather than copied. A null list is treated as empty by getItemCount.
     */
    private final List<EarningsEntity.XfbBalanceDetailsBean> detailsBeanList;

    public EarningsDetailsAdapter(Context context, List<EarningsEntity.XfbBalanceDetailsBean> detailsBeanList) {

        this.context = context;

        this.detailsBeanList = detailsBeanList;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View inflate = LayoutInflater.from(context).inflate(R.layout.earnings_details_list, parent, false);

        MyViewHolder myViewHolder = new MyViewHolder(inflate);

        return myViewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        EarningsEntity.XfbBalanceDetailsBean bean = detailsBeanList.get(position);

        // Type 0 is an income row. A money value of "12.50" shows as "+12.50", and a null or empty
        // value shows as "+0". The status view is hidden because income has no status.
        if (bean.getXbdType() == 0) {
            holder.tvTypeEarningsDetailsList.setText("收入");
            holder.tvStatusEarningsDetailsList.setVisibility(View.GONE);
            holder.tvMoneyEarningsDetailsList.setText(TextUtils.isEmpty(bean.getXbdMoney()) ? "+0" : "+" + bean.getXbdMoney());
        } else if (bean.getXbdType() == 1) {
            // Type 1 is a withdrawal row. Status 0 shows the pending label "提现中" and status 1
            // shows the done label "已提现".
            holder.tvTypeEarningsDetailsList.setText("提现");
            holder.tvStatusEarningsDetailsList.setVisibility(View.VISIBLE);
            if (bean.getXbdStatus() == 0) {
                holder.tvStatusEarningsDetailsList.setText("提现中");
            } else if (bean.getXbdStatus() == 1) {
                holder.tvStatusEarningsDetailsList.setText("已提现");
            }

            // The same money rule as income, with a minus sign: "30" shows "-30", and empty shows
            // "-0".
            holder.tvMoneyEarningsDetailsList.setText(TextUtils.isEmpty(bean.getXbdMoney()) ? "-0" : "-" + bean.getXbdMoney());
        }

        if (!TextUtils.isEmpty(bean.getXbdTime())) {
            String xbdTime = bean.getXbdTime();
            // Drops the first five characters, so a value shaped "YYYY-MM-DD hh:mm" shows as
            // "MM-DD hh:mm".
            String substring = xbdTime.substring(5, xbdTime.length());
            holder.tvTimeEarningsDetailsList.setText(substring);
        } else
            holder.tvTimeEarningsDetailsList.setText("");

    }

    @Override
    public int getItemCount() {

        // A null list yields zero rows, so the RecyclerView asks for no bind.
        return detailsBeanList == null ? 0 : detailsBeanList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_type_earnings_details_list)
        TextView tvTypeEarningsDetailsList;
        @BindView(R.id.tv_status_earnings_details_list)
        TextView tvStatusEarningsDetailsList;
        @BindView(R.id.tv_money_earnings_details_list)
        TextView tvMoneyEarningsDetailsList;
        @BindView(R.id.tv_time_earnings_details_list)
        TextView tvTimeEarningsDetailsList;

        public MyViewHolder(View itemView) {

            super(itemView);

            // Fills the four @BindView fields from itemView through the generated binding, so they
            // are set before any onBindViewHolder call.
            ButterKnife.bind(MyViewHolder.this, itemView);

        }
    }
}
