package com.alrabex.banner.listener;

/**
 * Tap on a banner page; position indexes the images given to setImages.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
