/*
 * Reads, checks and writes files under a folder on external storage whose path is fixed when the
 * class loads. Bare names are appended to filePath, so apkpath and imagepath are joined with a
 * file name to reach the subfolders. checkDexCrcValue checks that a downloaded archive is whole
 * before use. drawablePanth renders a resource to a cached png, creating its folder through
 * checkDirPath.
 */
package zzsk.com.basic_module.utils.file;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.v4.content.ContextCompat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.ShowUtils;

/**
 * Files under the app folder on external storage. Names passed without a folder are relative to
 * filePath.
 */
public class FileUtils {

    /**
     * Ends with a slash so names can be joined by plain concatenation. The path is read once, at
     * class load.
     */
    public static String filePath = Environment.getExternalStorageDirectory().getPath() + "/fenbemex/";
    public static String apkpath = "apk/";
    public static String imagepath = "image/";

    private static File file(String name) {
        // Plain concatenation: "apk/app.apk" becomes filePath + "apk/app.apk".
        return new File(filePath + name);
    }

    public static boolean fileIsExists(String name) {
        return file(name).exists();
    }

    public static void deleFile(String name) {
        // The boolean result of delete is ignored, so a missing file goes unreported.
        file(name).delete();
    }

    /**
     * Takes a full path, not a name relative to filePath.
     */
    public static void makeRootDirectory(String path) {
        new File(path).mkdirs();
    }

    /**
     * Makes the folder if needed and returns its path; an empty path gives "".
     */
    public static String checkDirPath(String dirPath) {
        if (dirPath == null || dirPath.isEmpty()) return "";
        new File(dirPath).mkdirs();
        return dirPath;
    }

    public static String readTextFromSDcard(String name) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Any failure, a missing file included, is logged and gives an empty string, so callers
        // cannot tell an empty file from an error.
        try (InputStream in = new FileInputStream(file(name))) {
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            // Bytes are decoded once at the end, so a multi-byte character split across two buffer
            // reads is not broken.
            return out.toString("UTF-8");
        } catch (IOException e) {
            ShowUtils.showErrorLog(e);
            return "";
        }
    }

    /**
     * Whether a downloaded apk is whole: it opens as a zip holding classes.dex and every entry's
     * data matches its stored CRC.
     */
    public static boolean checkDexCrcValue(Context context, String name) {
        try (ZipFile zip = new ZipFile(file(name))) {
            // An archive without classes.dex fails at once, before any data is read.
            if (zip.getEntry("classes.dex") == null) return false;
            byte[] buf = new byte[8192];
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // Directory entries hold no data to check.
                if (entry.isDirectory()) continue;
                CRC32 crc = new CRC32();
                try (InputStream in = zip.getInputStream(entry)) {
                    int n;
                    while ((n = in.read(buf)) > 0) crc.update(buf, 0, n);
                }
                // Reading each entry fully and comparing its CRC32 catches truncated or corrupted
                // data. The first mismatch ends the check.
                if (crc.getValue() != entry.getCrc()) return false;
            }
            return true;
        } catch (IOException e) {
            // A file that is missing or not a valid zip throws when opened, and is reported as not
            // whole.
            return false;
        }
    }

    /**
     * Writes the drawable to a png under filePath + imagepath and returns the file's path.
     */
    public static String drawablePanth(int drawableId) {
        File out = new File(checkDirPath(filePath + imagepath), "drawable_" + drawableId + ".png");
        // Cached by resource id: once the png exists, its path is returned without drawing again.
        if (out.exists()) return out.getPath();
        Drawable drawable = ContextCompat.getDrawable(AppManager.context, drawableId);
        // Drawables without a fixed size, such as plain colours, report -1. The minimum of 1 keeps
        // createBitmap from rejecting the size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (IOException e) {
            ShowUtils.showErrorLog(e);
        }
        // The path is returned even when writing failed, so the file may not exist.
        return out.getPath();
    }
}
