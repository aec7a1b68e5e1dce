/*
 * Gives the loader a default createImageView that returns a new, plain ImageView; subclasses
 * supply displayImage.
 */
package com.alrabex.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface {
  @Override    //自定义创建的方法
  public ImageView createImageView(Context context) {
    return new ImageView(context);  //返回一个imageview  imageview 只是当做容器
  }
}
