// Stand-in for the Baidu Map SDK's MapView (the SDK is not available to this build): a plain view
// that draws a solid placeholder and keeps, through its BaiduMap, what the code gives it.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * 地图视图（占位）
 */
public class MapView extends View {

    private final BaiduMap map = new BaiduMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * The placeholder draws no zoom controls either way.
     */
    public void showZoomControls(boolean show) {
    }

    /**
     * These do nothing here; the Baidu MapView pauses, resumes and frees its rendering in them.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(0xE8, 0xEC, 0xE0));
    }
}
