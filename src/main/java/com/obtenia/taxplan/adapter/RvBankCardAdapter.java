/*
 * Lists bank cards. Each row shows a background image, a round bank logo, the bank name, a
 * card-kind label and a masked number. The status field picks one of two modes. With status 0 only
 * the delete area responds to clicks. With any other status the whole card responds, and a check
 * mark appears on the card whose id equals bankId. In both modes the adapter's onClick reads the
 * row position from the clicked view's tag and passes the view and position to the listener set
 * through setOnItemClickListener.
 */
package com.obtenia.taxplan.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obtenia.taxplan.R;
import com.obtenia.taxplan.entity.BankCardListEntity;
import com.obtenia.taxplan.widget.GlideCircleTransUtils;

import java.util.List;

public class RvBankCardAdapter extends RecyclerView.Adapter<RvBankCardAdapter.MyViewHolder> implements View.OnClickListener {

    private final Context context;
    private final List<BankCardListEntity> bankCardListEntities;
    /**
     * 0 selects delete mode; any other value selects pick mode.
     */
    private final int status;
    /**
     * Id of the card to mark as chosen in pick mode; 0 marks no card.
     */
    private final int bankId;
    /**
     * Stays null until setOnItemClickListener is called, and clicks are dropped while it is null.
     */
    private OnItemClickListener mOnItemClickListener = null;


    public RvBankCardAdapter(Context context, List<BankCardListEntity> bankCardListEntities, int status, int bankId) {
        this.context = context;

        this.bankCardListEntities = bankCardListEntities;

        this.status = status;

        this.bankId = bankId;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View inflate = LayoutInflater.from(context).inflate(R.layout.bank_card_rv, parent, false);

        MyViewHolder myViewHolder = new MyViewHolder(inflate);

        return myViewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        BankCardListEntity bankCardListEntity = this.bankCardListEntities.get(position);

        // If the background fails to load, the bank_bg mipmap is shown instead.
        Glide.with(context).load(bankCardListEntity.getXbcBankBackgroundPic()).error(R.mipmap.bank_bg).into(holder.mIvBgBankCardRv);

        // The logo is cropped through GlideCircleTransUtils and has no error image.
        Glide.with(context).load(bankCardListEntity.getXbcBankLogo()).transform(new GlideCircleTransUtils(context)).into(holder.mIvIconBankCardRv);

        holder.mTvNameBankCardRv.setText(bankCardListEntity.getXbcBankName());

        // Only type 1 gets the debit-card label "借记卡"; any other value, 0 included, gets "贷记卡".
        if (bankCardListEntity.getXbcBankType() == 1)
            holder.mTvBankCardTypeBankCardRv.setText("借记卡");
        else
            holder.mTvBankCardTypeBankCardRv.setText("贷记卡");

        // A null number, or one of four characters or fewer, leaves the number text as it was.
        if (bankCardListEntity.getXbcNumber() != null && bankCardListEntity.getXbcNumber().length() > 4) {
            String xbcNumber = bankCardListEntity.getXbcNumber();
            // Takes the last four characters, e.g. "6222020012345678" shows "5678" after the mask.
            String substring = xbcNumber.substring(xbcNumber.length() - 4, xbcNumber.length());
            holder.mTvBankCardNumberBankCardRv.setText("**** **** **** **** " + substring);
        }

        // Delete mode: the delete area is shown and carries the position for onClick.
        if (status == 0) {
            holder.mIvChooseBankCardRv.setVisibility(View.GONE);
            holder.mRlDeleteBankCardRv.setVisibility(View.VISIBLE);
            holder.mRlDeleteBankCardRv.setOnClickListener(this);
            holder.mRlDeleteBankCardRv.setTag(position);
            // Holders are recycled, so a card row that was bound in pick mode would otherwise keep
            // its click listener.
            holder.mLlBankCardRv.setOnClickListener(null);

        } else {
            holder.mRlDeleteBankCardRv.setVisibility(View.GONE);
            // With bankId 0 no row gets a check mark; otherwise only the card whose id equals
            // bankId does. For example, bankId 7 marks only the card with id 7.
            if (bankId == 0) {
                holder.mIvChooseBankCardRv.setVisibility(View.GONE);
            } else if (bankCardListEntity.getXbcId() == bankId) {
                holder.mIvChooseBankCardRv.setVisibility(View.VISIBLE);
            } else {
                holder.mIvChooseBankCardRv.setVisibility(View.GONE);
            }

            // Drops a delete listener that a recycled holder may still carry from delete mode.
            holder.mRlDeleteBankCardRv.setOnClickListener(null);

            holder.mLlBankCardRv.setOnClickListener(this);
            // onClick reads this tag, so the listener gets the card's list position.
            holder.mLlBankCardRv.setTag(position);

        }
    }

    @Override
    public void onClick(View v) {

        // The clicked view is the delete area in delete mode and the card row in pick mode, so the
        // listener can tell the two apart by the view. The tag holds the boxed position set in
        // onBindViewHolder.
        if (mOnItemClickListener != null) {

            //注意这里使用getTag方法获取数据

            mOnItemClickListener.onItemClick(v, (int) v.getTag());

        }
    }

    /**
     * Can be set at any time, because onClick reads the field on every click.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {

        this.mOnItemClickListener = listener;

    }

    public interface OnItemClickListener {

        public void onItemClick(View view, int position);

    }

    @Override
    public int getItemCount() {

        return this.bankCardListEntities == null ? 0 : this.bankCardListEntities.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIvChooseBankCardRv;
        private ImageView mIvBgBankCardRv;
        private LinearLayout mLlBankCardRv;
        private ImageView mIvIconBankCardRv;
        private TextView mTvNameBankCardRv;
        private RelativeLayout mRlDeleteBankCardRv;
        private TextView mTvBankCardTypeBankCardRv;
        private TextView mTvBankCardNumberBankCardRv;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Each view is found by id and cast, so the row layout must declare these ids with
            // these view types.
            mIvChooseBankCardRv = (ImageView) itemView.findViewById(R.id.iv_choose_bank_card_rv);
            mIvBgBankCardRv = (ImageView) itemView.findViewById(R.id.iv_bg_bank_card_rv);
            mLlBankCardRv = (LinearLayout) itemView.findViewById(R.id.ll_bank_card_rv);
            mIvIconBankCardRv = (ImageView) itemView.findViewById(R.id.iv_icon_bank_card_rv);
            mTvNameBankCardRv = (TextView) itemView.findViewById(R.id.tv_name_bank_card_rv);
            mRlDeleteBankCardRv = (RelativeLayout) itemView.findViewById(R.id.rl_delete_bank_card_rv);
            mTvBankCardTypeBankCardRv = (TextView) itemView.findViewById(R.id.tv_bank_card_type_bank_card_rv);
            mTvBankCardNumberBankCardRv = (TextView) itemView.findViewById(R.id.tv_bank_card_number_bank_card_rv);
        }
    }
}
