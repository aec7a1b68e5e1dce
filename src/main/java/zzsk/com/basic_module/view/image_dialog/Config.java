/*
 * Static screen size in pixels, zero until set; ShowImagesDialog checks the width.
 */
package zzsk.com.basic_module.view.image_dialog;

/**
 * 屏幕尺寸（像素），由 BaseActivity 写入，看图对话框使用。
 */
public class Config {
    public static int EXACT_SCREEN_HEIGHT;
    public static int EXACT_SCREEN_WIDTH;
}
