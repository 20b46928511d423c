/*
 * Measures and empties the app's cache folders by walking them recursively. The size methods sum
 * file lengths through getFolderSize, and getFormatSize turns the total into a short text with a
 * unit. The clear method empties each folder through deleteContents.
 */
package com.dorrivex.xiaobl_android.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 缓存大小与清理
 * Covers the app's internal cache folder and, when external storage is mounted, its external
 * cache folder. Clearing deletes what is inside them; the folders themselves stay.
 */
public class DataCleanManager {

    /**
     * 获取缓存总大小，如 "1.25MB"
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalCacheDir can return null; getFolderSize counts a null folder as zero
            // bytes.
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * 清除全部缓存
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    /**
     * Depth first: each subdirectory is emptied before its own delete call, because File.delete
     * removes a directory only when it is empty. A null, non-directory or unlistable folder is
     * left untouched, and failed deletes are ignored.
     */
    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }

    /**
     * Returns the length of a single file or the recursive sum for a directory. A null or missing
     * file counts as 0, and so do the contents of a directory that cannot be listed.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 格式化大小：B、KB、MB、GB，保留两位小数
     */
    private static String getFormatSize(double size) {
        // Each unit divides the previous one by 1024. For example, 1,310,720 bytes is 1280 KB and
        // then 1.25 MB; that is below 1 GB, so the result is "1.25MB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            // Below 1024 bytes the count is shown whole, so 500 gives "500B" and 0 gives "0B".
            return (long) size + "B";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Rounded HALF_UP to two places and always printed with both digits, so 1536 bytes is
            // 1.5 KB, shown as "1.50KB".
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, RoundingMode.HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, RoundingMode.HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(Double.toString(gigaByte)).setScale(2, RoundingMode.HALF_UP).toPlainString() + "GB";
    }
}
