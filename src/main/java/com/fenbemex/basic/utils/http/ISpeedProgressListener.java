package com.fenbemex.basic.utils.http;

import java.io.File;

public interface ISpeedProgressListener {
    /**
     * 进度回调监听器
     *
     * @param error     是否出错
     * @param end       是否结束
     * @param progress  进度
     * @param speedUtil 下载完成的文件
     */
    void onProgress(boolean error, boolean end, float progress, File speedUtil);
}
