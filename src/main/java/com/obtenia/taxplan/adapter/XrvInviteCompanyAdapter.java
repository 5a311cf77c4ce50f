/*
 * Lists invited companies by name. Tapping a row opens CompanyDetailsActivity and passes that
 * row's id as the "companyId" extra. A null or empty name shows the placeholder label "未设置".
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtenia.taxplan.R;
import com.obtenia.taxplan.entity.InviteCompanyEntity;
import com.obtenia.taxplan.view.mine.CompanyDetailsActivity;

import java.util.List;

public class XrvInviteCompanyAdapter extends RecyclerView.Adapter<XrvInviteCompanyAdapter.MyViewHolder> {

    private final Context context;
    /**
     * Held by reference. A null list counts as empty.
     */
    private final List<InviteCompanyEntity.RowsBean> inviteCompanyList;

    public XrvInviteCompanyAdapter(Context context, List<InviteCompanyEntity.RowsBean> inviteCompanyList) {

        this.context = context;
        this.inviteCompanyList = inviteCompanyList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View inflate = LayoutInflater.from(context).inflate(R.layout.invite_company_list, parent, false);

        MyViewHolder myViewHolder = new MyViewHolder(inflate);

        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        InviteCompanyEntity.RowsBean rowsBean = inviteCompanyList.get(position);

        // TextUtils.isEmpty covers both null and "", so both show the placeholder label.
        holder.mTvNameInviteCompanyList.setText(TextUtils.isEmpty(rowsBean.getXcUsername()) ? "未设置" : rowsBean.getXcUsername());

        // A new listener is set on each bind and replaces the one left on a recycled holder, so
        // the id sent always belongs to the row shown now.
        holder.mRlInviteCompanyList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, CompanyDetailsActivity.class);

                // The receiving activity reads the id under the key "companyId".
                intent.putExtra("companyId", rowsBean.getXcId());

                context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {

        // A null list gives zero rows.
        return inviteCompanyList == null ? 0 : inviteCompanyList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout mRlInviteCompanyList;
        private TextView mTvNameInviteCompanyList;

        public MyViewHolder(View itemView) {
            super(itemView);

            mRlInviteCompanyList = (RelativeLayout) itemView.findViewById(R.id.rl_invite_company_list);

            mTvNameInviteCompanyList = (TextView) itemView.findViewById(R.id.tv_name_invite_company_list);

        }
    }
}
