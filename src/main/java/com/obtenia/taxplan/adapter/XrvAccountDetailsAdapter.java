/*
 * Binds the same earnings_details_list row as EarningsDetailsAdapter, but for
 * AccountDetailsEntitiy.RowsBean items, and the holder finds its views with findViewById instead
 * of ButterKnife. The entry type picks the labels. Type 0 shows an income row with a "+" amount
 * and a hidden status view. Type 1 shows a withdrawal row with a "-" amount and a status text
 * taken from the status code. The time shown skips its first five characters.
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

import com.obtenia.taxplan.R;
import com.obtenia.taxplan.entity.AccountDetailsEntitiy;

import java.util.List;

public class XrvAccountDetailsAdapter extends RecyclerView.Adapter<XrvAccountDetailsAdapter.MyViewHolder> {

    private final Context context;
    /**
     * Used as passed. A null list gives a count of zero, so onBindViewHolder is never asked to
     * read from it.
     */
    private final List<AccountDetailsEntitiy.RowsBean> detailsList;

    public XrvAccountDetailsAdapter(Context context, List<AccountDetailsEntitiy.RowsBean> detailsList) {

        this.context = context;

        this.detailsList = detailsList;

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

        AccountDetailsEntitiy.RowsBean bean = detailsList.get(position);

        // Income entry. A money value of "8" shows "+8", and a null or empty value shows "+0". The
        // status view is hidden.
        if (bean.getXbdType() == 0) {
            holder.tvTypeEarningsDetailsList.setText("收入");
            holder.tvStatusEarningsDetailsList.setVisibility(View.GONE);
            holder.tvMoneyEarningsDetailsList.setText(TextUtils.isEmpty(bean.getXbdMoney()) ? "+0" : "+" + bean.getXbdMoney());
        } else if (bean.getXbdType() == 1) {
            // Withdrawal entry, with the status view shown. Status 0 shows "提现中" and status 1
            // shows "已提现".
            holder.tvTypeEarningsDetailsList.setText("提现");
            holder.tvStatusEarningsDetailsList.setVisibility(View.VISIBLE);
            if (bean.getXbdStatus() == 0) {
                holder.tvStatusEarningsDetailsList.setText("提现中");
            } else if (bean.getXbdStatus() == 1) {
                holder.tvStatusEarningsDetailsList.setText("已提现");
            }

            // Withdrawals show a minus sign: "15.00" becomes "-15.00", and empty becomes "-0".
            holder.tvMoneyEarningsDetailsList.setText(TextUtils.isEmpty(bean.getXbdMoney()) ? "-0" : "-" + bean.getXbdMoney());
        }

        if (!TextUtils.isEmpty(bean.getXbdTime())) {
            String xbdTime = bean.getXbdTime();
            // Skips the first five characters, so a "YYYY-MM-DD hh:mm" value shows as "MM-DD
            // hh:mm". An empty or null time clears the text instead.
            String substring = xbdTime.substring(5, xbdTime.length());
            holder.tvTimeEarningsDetailsList.setText(substring);
        } else
            holder.tvTimeEarningsDetailsList.setText("");

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return detailsList != null ? detailsList.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTypeEarningsDetailsList;
        private TextView tvStatusEarningsDetailsList;
        private TextView tvMoneyEarningsDetailsList;
        private TextView tvTimeEarningsDetailsList;

        public MyViewHolder(View itemView) {

            super(itemView);

            // Each id must exist in earnings_details_list as a TextView, or the cast or a later
            // call fails.
            tvTypeEarningsDetailsList = (TextView) itemView.findViewById(R.id.tv_type_earnings_details_list);

            tvStatusEarningsDetailsList = (TextView) itemView.findViewById(R.id.tv_status_earnings_details_list);

            tvMoneyEarningsDetailsList = (TextView) itemView.findViewById(R.id.tv_money_earnings_details_list);

            tvTimeEarningsDetailsList = (TextView) itemView.findViewById(R.id.tv_time_earnings_details_list);
        }
    }
}
