/*
 * Full-screen image viewer that pages through imgList and shows "n/total". An entry is a drawable
 * resource id when it is all digits, a local path when "is_local" is true, and a server path
 * otherwise. Server images can be downloaded to external storage. Local ones can be deleted, and
 * each deletion sets the result to the remaining list. initData rebuilds every page from imgList
 * and runs again after each deletion. img_index, kept current by the page listener, tells save and
 * delete which image is meant.
 */
package com.velneto.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.BaseActivity;
import com.velneto.model.common.DynaImgObject;
import com.velneto.ui.util.DownloadImgUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图：左右滑动；网络图片可保存到手机，本地图片可删除（结果 "imgList" 为删除后的列表）
 * extras: "imgList"(List&lt;String&gt;), "img_index", "is_local"（false时为服务器路径；纯数字为图片资源id）
 */
public class ComonPicPagerActivity extends BaseActivity {
    private ViewPager mViewPager;
    private TextView mPageTv;
    private ImageView mSaveImg;
    private TextView mDeleteTv;

    private List<String> imgList;
    private List<DynaImgObject> mDataList = new ArrayList<DynaImgObject>();
    private int img_index;
    /**
     * Fixed for the life of the screen; it decides both how paths are loaded and whether delete is
     * offered.
     */
    private boolean isLocal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_pic_pager_activity_layout);
        isLocal = getIntent().getBooleanExtra("is_local", false);
        img_index = getIntent().getIntExtra("img_index", 0);
        // Copied into an ArrayList of its own, which deleteImg edits and later casts back; the
        // extra must be present, because copying null throws.
        imgList = new ArrayList<String>((List<String>) getIntent().getSerializableExtra("imgList"));

        mViewPager = (ViewPager) findViewById(R.id.id_pic_pager);
        mPageTv = (TextView) findViewById(R.id.id_page_tv);
        mSaveImg = (ImageView) findViewById(R.id.id_save_img);
        mDeleteTv = (TextView) findViewById(R.id.id_delete_tv);
        mDeleteTv.setVisibility(isLocal ? View.VISIBLE : View.GONE);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Save and delete both act on img_index, so it has to follow the visible page.
                img_index = position;
                setPageInfo();
            }
        });
        mSaveImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImg();
            }
        });
        mDeleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteImg();
            }
        });
        initData();
    }

    /**
     * 按imgList重建所有页面
     */
    private void initData() {
        mDataList.clear();
        for (int i = 0; i < imgList.size(); i++) {
            DynaImgObject obj = new DynaImgObject(this);
            // id and no both take the position in the current list, so they shift when a deletion
            // rebuilds the pages.
            obj.id = String.valueOf(i);
            obj.no = String.valueOf(i);
            obj.url = imgList.get(i);
            // 点击图片关闭
            obj.mPicImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            showImg(obj);
            mDataList.add(obj);
        }
        // A fresh adapter is installed on every rebuild, so pages removed by deleteImg disappear
        // at once.
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = mDataList.get(position).mRootLin;
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE tells the pager that no old page keeps its place, so pages are
                // recreated rather than reused.
                return POSITION_NONE;
            }
        });
        // After the last image is deleted, img_index equals the new size. For example, with three
        // images at index 2, a delete leaves two, the index is clamped to 1, and the page shows
        // 2/2. imgList must not be empty here; deleteImg finishes first in that case.
        if (img_index >= imgList.size()) {
            img_index = imgList.size() - 1;
        }
        mViewPager.setCurrentItem(img_index);
        setPageInfo();
    }

    private void showImg(DynaImgObject obj) {
        // isDigitsOnly is true for an empty string, so emptiness is tested first; an all-digit
        // value is loaded as a resource id.
        if (!TextUtils.isEmpty(obj.url) && TextUtils.isDigitsOnly(obj.url)) {
            Glide.with(this).load(Integer.parseInt(obj.url)).into(obj.mPicImg);
        } else {
            // Server paths go through Api.getUrl, and local paths are loaded as they are.
            Glide.with(this).load(isLocal ? obj.url : Api.getUrl(obj.url))
                    .placeholder(R.drawable.default_pic_icon)
                    .error(R.drawable.default_pic_icon)
                    .into(obj.mPicImg);
        }
    }

    /**
     * 页码；网络图片（非资源id）才显示保存
     */
    private void setPageInfo() {
        // The page text is 1-based: index 0 of 5 images shows 1/5.
        mPageTv.setText((img_index + 1) + "/" + imgList.size());
        String url = imgList.get(img_index);
        // Resource ids and local images never get the save button.
        boolean canSave = !isLocal && !TextUtils.isEmpty(url) && !TextUtils.isDigitsOnly(url);
        mSaveImg.setVisibility(canSave ? View.VISIBLE : View.GONE);
    }

    private void saveImg() {
        // DownloadImgUtils写入 外部存储/download/名称.jpg，目录需先存在
        new File(Environment.getExternalStorageDirectory(), "download").mkdirs();
        showLoading();
        // Downloads the current page's image, naming the file "img" plus the current time in
        // milliseconds.
        new DownloadImgUtils(this, saveHandler).downloadFile(Api.getUrl(imgList.get(img_index)),
                "img" + System.currentTimeMillis());
    }

    private Handler saveHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DownloadImgUtils.SUCCESS:
                    dismissLoading();
                    // On success msg.obj holds the saved File, whose full path is shown.
                    Toast.makeText(ComonPicPagerActivity.this, "保存图片成功！保存路径：" + ((File) msg.obj).getAbsolutePath(), Toast.LENGTH_LONG).show();
                    break;
                case DownloadImgUtils.FAILURE:
                    dismissLoading();
                    Toast.makeText(ComonPicPagerActivity.this, "保存图片失败！", Toast.LENGTH_SHORT).show();
                    break;
                // Progress updates are ignored, so the loading indicator stays until success or
                // failure.
                case DownloadImgUtils.PROGRESS:
                    break;
            }
        }
    };

    /**
     * 删除当前图片，结果带回剩余的列表；删完则关闭
     */
    private void deleteImg() {
        imgList.remove(img_index);
        // The result is set on every deletion, so leaving the screen at any point returns the list
        // as it stands.
        setResult(Activity.RESULT_OK, new Intent().putExtra("imgList", (ArrayList<String>) imgList));
        if (imgList.isEmpty()) {
            finish();
            return;
        }
        initData();
    }
}
