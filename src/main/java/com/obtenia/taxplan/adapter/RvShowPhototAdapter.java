/*
 * Shows up to three images, one for each path in the list, loaded with Glide. Memory and disk
 * caching are both off, so every bind loads the image again, and a failed load shows the photo
 * mipmap.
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

public class RvShowPhototAdapter extends RecyclerView.Adapter<RvShowPhototAdapter.ViewHolder> {

    private final Context context;
    private final List<String> list;

    public RvShowPhototAdapter(Context context, List<String> list) {

        this.context = context;
        this.list = list;
    }

    @Override
    public RvShowPhototAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View inflate = LayoutInflater.from(context).inflate(R.layout.rv_pic, parent, false);

        RvShowPhototAdapter.ViewHolder viewHolder = new RvShowPhototAdapter.ViewHolder(inflate);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RvShowPhototAdapter.ViewHolder holder, int position) {

        String s = list.get(position);

        // Clears any tag on the view before Glide uses it, since Glide keeps its request in the
        // view's tag.
        holder.mIvPhoto.setTag(null);

        Glide.with(context)
                .load(s).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(R.mipmap.photo).into(holder.mIvPhoto);
    }

    @Override
    public int getItemCount() {

        // The count is capped at three: sizes 0 to 2 show that many items, and a size of 5 shows
        // 3. A null list shows nothing.
        if (list != null) {
            if (list.size() < 3)
                return list.size();
            else
                return 3;
        } else
            return 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIvPhoto;

        public ViewHolder(View itemView) {
            super(itemView);
            mIvPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
        }
    }
}
