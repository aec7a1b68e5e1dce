/*
 * Callback that hands back a photo file together with a Uri.
 */
package com.fenbemex.helper;

import android.net.Uri;

import java.io.File;

public interface OReturnPhotoFileListener {
    /**
     * 回调拍完照后裁减后图片
     *
     * @param file 拍照后生成的图片
     */
    void returnFile(File file, Uri cutUri);
}
