/*
 * Only takePhoto uses the listener; the other methods do not. Photos go to a timestamped .jpg
 * under the FileUtils image folder, and the camera gets a FileProvider URI to that file.
 * compressBitmap decodes twice, once for the bounds and once at the chosen sample size. saveImage
 * writes a bitmap as JPEG. Both return null on any failure.
 */
package com.fenbemex.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import zzsk.com.basic_module.utils.file.FileUtils;

/**
 * Picture helpers for uploads: the system crop (result bitmap in the extra "data"), reading a
 * picked image at a reduced size, and saving a bitmap to a JPEG file.
 */
public class PhotoUtils {
    private OReturnPhotoFileListener listener;

    public void setListener(OReturnPhotoFileListener listener) {
        this.listener = listener;
    }

    /**
     * Opens the camera writing to a new file under the image folder; the file goes to the listener.
     */
    public void takePhoto(Activity activity, int requestCode) {
        File file = new File(FileUtils.checkDirPath(FileUtils.filePath + FileUtils.imagepath),
                System.currentTimeMillis() + ".jpg");
        // The authority string must match a provider declared for this app, or getUriForFile
        // throws.
        Uri uri = FileProvider.getUriForFile(activity, "com.fenbemex.fileProvider", file);
        // The file and URI are reported before the camera starts, because the camera writes to
        // this URI and the caller needs them to find the photo afterwards.
        if (listener != null) listener.returnFile(file, uri);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Grants the camera app write access to the content URI so it can save there.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    public void selectPhoto(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    public static void cropPhoto(Activity activity, int requestCode, Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // Grants the crop activity read access so it can open a content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // Crops to a square, scales it to 300 by 300 px and returns it inline as a bitmap rather
        // than a file.
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Decodes the image at uri, scaled down by powers of two to at most about 1024 px.
     */
    public static Bitmap compressBitmap(Context context, Uri uri, BitmapFactory.Options options) {
        try {
            // An options object from the caller skips the bounds pass and is used as it is.
            if (options == null) {
                options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                InputStream in = context.getContentResolver().openInputStream(uri);
                BitmapFactory.decodeStream(in, null, options);
                in.close();
                int size = 1;
                while (Math.max(options.outWidth, options.outHeight) / size > 1024) size *= 2;
                options.inSampleSize = size;
                options.inJustDecodeBounds = false;
            }
            // The stream is opened again because the bounds pass consumed the first one.
            InputStream in = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static File saveImage(Bitmap bitmap) {
        // A null bitmap returns null before any file is made.
        if (bitmap == null) return null;
        File file = new File(FileUtils.checkDirPath(FileUtils.filePath + FileUtils.imagepath),
                System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Quality 80 of 100 trades file size against detail.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
