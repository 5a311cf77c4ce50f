// Stand-in for multi-image-selector's MultiImageSelector (the library is not available to this
// build): it starts the small picker MultiImageSelectorActivity, which returns the chosen image
// paths as an ArrayList<String> extra "select_result".
package me.nereo.multi_image_selector;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * 图片选择器的入口
 */
public class MultiImageSelector {

    private int count = 9;

    private MultiImageSelector() {
    }

    public static MultiImageSelector create(Context context) {
        return new MultiImageSelector();
    }

    /**
     * The picker here lists the pictures only; it has no camera tile either way.
     */
    public MultiImageSelector showCamera(boolean show) {
        return this;
    }

    /**
     * 最多选择的图片数
     */
    public MultiImageSelector count(int count) {
        this.count = count;
        return this;
    }

    /**
     * 多选（up to {@link #count}），the picker's only mode here.
     */
    public MultiImageSelector multi() {
        return this;
    }

    /**
     * The chosen paths come back to the fragment's onActivityResult with requestCode.
     */
    public void start(Fragment fragment, int requestCode) {
        // Only the count is passed on; the camera and mode choices are dropped here.
        Intent intent = new Intent(fragment.getActivity(), MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, count);
        fragment.startActivityForResult(intent, requestCode);
    }
}
