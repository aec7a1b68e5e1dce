/*
 * Decodes a Base64 string into a Bitmap and returns null when decoding fails at any step.
 */
package com.fenbemex.view.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public class BitMap2ByteUtils {

    public static Bitmap stringtoBitmap(String datas){
        Bitmap bitmap=null;
        try {
            String string = datas;
            // Base64.DEFAULT decoding; a bad input or a null string throws, and the catch below
            // turns that into a null return. decodeByteArray also returns null for bytes that are
            // not an image.
            byte[] bitmapByte = Base64.decode(string, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;

    }
}
