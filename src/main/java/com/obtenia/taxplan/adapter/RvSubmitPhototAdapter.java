/*
 * A photo grid with at most three slots. Each path in the list gets a thumbnail with a visible
 * delete icon. While there are fewer than three photos, one extra slot after them shows the photo
 * placeholder. The image and the delete icon of every slot both use the adapter as click listener
 * and carry the slot position as tag. The listener therefore gets the tapped view, image or delete
 * icon, and its index.
 */
package com.obtenia.taxplan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obtenia.taxplan.R;

import java.util.List;

public class RvSubmitPhototAdapter extends RecyclerView.Adapter<RvSubmitPhototAdapter.ViewHolder> implements View.OnClickListener {

    private final Context context;
    private final List<String> list;
    /**
     * Stays null until set, and clicks are dropped while it is null.
     */
    private OnItemClickListener mOnItemClickListener = null;

    public RvSubmitPhototAdapter(Context context, List<String> list) {

        this.context = context;
        this.list = list;
    }

    @Override
    public RvSubmitPhototAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View inflate = LayoutInflater.from(context).inflate(R.layout.image_view, parent, false);

        RvSubmitPhototAdapter.ViewHolder viewHolder = new RvSubmitPhototAdapter.ViewHolder(inflate);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RvSubmitPhototAdapter.ViewHolder holder, int position) {

        // Positions 3 and up only hide the delete icon.
        if (position < 3) {

            if (position < list.size()) {

                String s = list.get(position);

                // Clears the Integer position tag left by an earlier bind of this holder before
                // Glide uses the view.
                holder.mIvPhoto.setTag(null);

                Glide.with(context)
                        .load(s).skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .error(R.mipmap.photo).into(holder.mIvPhoto);

                // Only slots that hold a real photo show the delete icon.
                holder.mIvDetele.setVisibility(View.VISIBLE);

            } else {

                // This is the slot just past the last photo. With 2 photos the count is 3, and
                // position 2 shows the placeholder with no delete icon.
                if (list.size() < 3) {

                    holder.mIvPhoto.setTag(null);

                    Glide.with(context)
                            .load(R.mipmap.photo).skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .error(R.mipmap.photo).into(holder.mIvPhoto);
                    holder.mIvDetele.setVisibility(View.GONE);

                } else {
                    holder.mIvDetele.setVisibility(View.GONE);
                }
            }

        } else {

            holder.mIvDetele.setVisibility(View.GONE);
        }

        // Set on every bind, placeholder slot included, so a tap on any slot reaches onClick with
        // its position.
        holder.mIvPhoto.setOnClickListener(this);

        holder.mIvPhoto.setTag(position);

        holder.mIvDetele.setOnClickListener(this);

        holder.mIvDetele.setTag(position);
    }

    @Override
    public void onClick(View v) {

        // The tag is the boxed position set in onBindViewHolder. A position equal to the list size
        // means the placeholder slot was tapped.
        if (mOnItemClickListener != null) {

            //注意这里使用getTag方法获取数据

            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {

        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {

        public void onItemClick(View view, int position);
    }

    @Override
    public int getItemCount() {

        if (list != null) {

            // Exactly 3 photos give 3 slots with no placeholder. Sizes 0 to 2 add one slot, so an
            // empty list still shows one placeholder. A null list shows nothing.
            if (list.size() == 3)
                return list.size();
            else if (list.size() < 3)
                return list.size() + 1;
            else
                return 0;
        } else

            return 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIvPhoto;
        private ImageView mIvDetele;

        public ViewHolder(View itemView) {

            super(itemView);

            mIvPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
            // The delete icon's id is spelled iv_detele in the image_view layout.
            mIvDetele = (ImageView) itemView.findViewById(R.id.iv_detele);
        }
    }
}
