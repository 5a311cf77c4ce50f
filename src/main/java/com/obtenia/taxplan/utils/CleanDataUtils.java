/*
 * Measures and clears the app's cache: both public methods cover the internal cache directory and,
 * when external storage is mounted, the external cache directory too. getTotalCacheSize sums file
 * lengths recursively and formats the byte count; clearAllCache empties the directories but keeps
 * the directories themselves.
 */
package com.obtenia.taxplan.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 缓存大小计算和清除
 */
public class CleanDataUtils {

    /**
     * 应用缓存（内部和外部缓存目录）的总大小，如 0K、12KB、1.5MB
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * 清除内部和外部缓存目录里的所有文件
     */
    public static void clearAllCache(Context context) {
        deleteDirContent(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDirContent(context.getExternalCacheDir());
        }
    }

    private static void deleteDirContent(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Children are emptied first because File.delete fails on a non-empty directory.
                deleteDirContent(file);
            }
            file.delete();
        }
    }

    private static long getFolderSize(File file) {
        long size = 0;
        if (file == null) {
            return size;
        }
        File[] files = file.listFiles();
        if (files == null) {
            // listFiles returns null for a plain file or an unreadable directory; a plain file
            // counts by its own length.
            return file.isFile() ? file.length() : 0;
        }
        for (File child : files) {
            if (child.isDirectory()) {
                size += getFolderSize(child);
            } else {
                size += child.length();
            }
        }
        return size;
    }

    /**
     * 格式化大小：不足1KB显示0K，其余最多保留两位小数
     */
    private static String getFormatSize(double size) {
        // Example: 1536 bytes gives 1.5KB, 900 bytes is under 1 KB and gives 0K, and 3145728 bytes
        // gives 3MB.
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return format(kiloByte) + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return format(megaByte) + "MB";
        }
        return format(gigaByte) + "GB";
    }

    private static String format(double value) {
        // Rounds HALF_UP to two places, then drops trailing zeros and keeps plain notation, e.g.
        // 1.50 becomes "1.5" and 100.00 becomes "100" rather than "1E+2".
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
