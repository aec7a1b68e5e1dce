/*
 * Measures and clears the app's internal and external cache directories. getTotalCacheSize sums
 * file sizes under both through the recursive getFolderSize and formats the byte count with
 * getFormatSize, while clearAllCache removes both through the recursive deleteDir and shows a
 * toast. The external directory is read or deleted only while external storage reports mounted.
 */
package com.fenbemex.database;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

import zzsk.com.basic_module.utils.ShowUtils;

public class CacheUtil {
    /**
     * 删除内部缓存与外部缓存目录
     */
    public static boolean clearAllCache(Context ctx) {
        // The internal deletion result only affects the toast. The return value reflects only the
        // external directory, and is false when external storage isn't mounted.
        boolean internal = deleteDir(ctx.getCacheDir());
        boolean mounted = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        boolean b = mounted && deleteDir(ctx.getExternalCacheDir());
        ShowUtils.showToast(internal && (b || !mounted) ? "缓存清除成功" : "缓存清除失败");
        return b;
    }

    /**
     * Deletes children depth-first and stops at the first failure, leaving the rest in place; a
     * plain file skips the loop and is deleted directly, and null gives false. The directory
     * itself is deleted last, so the cache folder is removed, not just emptied.
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir != null && dir.delete();
    }

    public static long getFolderSize(File file) {
        long size = 0;
        // Any exception, such as a null listing for a null argument or a plain file, is printed
        // and the total gathered so far is returned, so an unreadable folder counts as 0.
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 格式化单位
     */
    public static String getFormatSize(double size) {
        // Each step divides by 1024 and the first unit below 1 wins: 1536 bytes gives kiloByte
        // 1.5, which is under 1 MB, so the result is 1.50KB; anything below 1024 bytes returns 0K.
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }

    public static String getTotalCacheSize(Context context) {
        long cacheSize = getFolderSize(context.getCacheDir());
        // Same mounted check as clearAllCache, so the size shown covers the same directories that
        // clearing touches.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }
}
