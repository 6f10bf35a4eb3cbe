package com.velneto.tusdk.suit;

import android.app.Activity;

import com.velneto.tusdk.SampleBase;

/**
 * 图片编辑：没有滤镜引擎，图片原样交回
 */
public class EditMultipleComponentSample extends SampleBase {

    /**
     * @param activity 发起编辑的界面
     * @param path     要编辑的图片路径
     * @param listener 编辑完成回调
     */
    public void showSample(Activity activity, String path, PhotoEditListener listener) {
        listener.onSuccess(path);
    }
}
