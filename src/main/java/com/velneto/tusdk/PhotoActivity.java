package com.velneto.tusdk;

import com.velneto.common.BaseActivity;

import java.io.File;

/**
 * 取图界面的基类（头像、小孩头像）：子类拍照或选图后，在这里收到结果
 */
public abstract class PhotoActivity extends BaseActivity {

    /**
     * 取图成功
     *
     * @param path  图片路径
     * @param file  图片文件
     * @param datas 附加数据
     */
    public abstract void photoSuccess(String path, File file, int... datas);

    /**
     * 取图失败
     */
    public abstract void photoFaild();
}
