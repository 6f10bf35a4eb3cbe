package com.velneto.tusdk;

/**
 * 图片编辑组件的基类
 */
public abstract class SampleBase {

    /**
     * 编辑完成回调
     */
    public interface PhotoEditListener {
        /**
         * @param path 编辑后的图片路径
         */
        void onSuccess(String path);
    }
}
