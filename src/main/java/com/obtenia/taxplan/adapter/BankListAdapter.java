/*
 * Supplies a list with one row per bank entity, showing only its dictionary item name. getView
 * inflates bank_list_item once for each row view and caches its TextView in a ViewHolder kept as
 * the row's tag, so later calls for a recycled row only set new text.
 */
package com.obtenia.taxplan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obtenia.taxplan.R;
import com.obtenia.taxplan.entity.BankListEntitiy;

import java.util.List;

/**
 * 选择银行列表，每行显示银行名称
 */
public class BankListAdapter extends BaseAdapter {

    private final Context context;
    private final List<BankListEntitiy> bankListEntitiys;

    public BankListAdapter(Context context, List<BankListEntitiy> bankListEntitiys) {
        this.context = context;
        this.bankListEntitiys = bankListEntitiys;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return bankListEntitiys == null ? 0 : bankListEntitiys.size();
    }

    @Override
    public Object getItem(int position) {
        return bankListEntitiys.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing parent with attachToRoot false lets the row take its layout params from the
            // list without being added to it, which AdapterView does not allow.
            convertView = LayoutInflater.from(context).inflate(R.layout.bank_list_item, parent, false);
            holder = new ViewHolder();
            holder.mTvNameBankListItem = (TextView) convertView.findViewById(R.id.tv_name_bank_list_item);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries the holder set in the branch above, so findViewById
            // runs only once per row view.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mTvNameBankListItem.setText(bankListEntitiys.get(position).getSjsDictionaryItemName());
        return convertView;
    }

    static class ViewHolder {
        TextView mTvNameBankListItem;
    }
}
