/*
 * Prepares an image for upload: it reads the size first without decoding pixels, picks a
 * power-of-two sample size, decodes the reduced bitmap and writes it as an 80-quality JPEG to a
 * new file in the cache directory.
 */
package com.obtenia.taxplan.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * 上传前的图片处理：缩小并压缩到缓存目录
 */
public class UploadingImageUtils {

    /**
     * 长边不超过这个像素数
     */
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    /**
     * 把路径上的图片缩放、压缩成jpg放进缓存目录并返回该文件；
     * 图片读不出或写失败时返回的文件不存在（调用处会改用原图）
     */
    public static File getFileByPath(Context context, String path) {
        File target = new File(context.getCacheDir(), "upload_" + System.nanoTime() + ".jpg");
        if (path == null) {
            return target;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles until the long side fits, e.g. for 4000x3000: 4000 is over 1280, 2000 is still
        // over and 1000 fits, so sampleSize is 4. If the bounds read fails, the sizes are -1 and
        // the loop does not run.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return target;
        }
        try {
            OutputStream out = new FileOutputStream(target);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A partly written file is removed, so the caller sees a missing file rather than a
            // broken one.
            target.delete();
        } finally {
            // Frees the pixel memory right away on every path once a bitmap was decoded.
            bitmap.recycle();
        }
        return target;
    }
}
