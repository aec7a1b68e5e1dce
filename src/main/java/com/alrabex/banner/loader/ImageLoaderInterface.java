package com.alrabex.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

/**
 * 自定义图片加载类需要实现的接口
 */
 //extends Serializable 说明此接口类需要序列化
public interface ImageLoaderInterface<T extends View> extends Serializable {   //ImageLoaderInterface 接口

     /**
     * 创建ImageView
     */
    T createImageView(Context context);   //定义一个自定义创建的方法

    /**
     * 加载图片
     */
    void displayImage(Context context, Object path, T imageView);
}
