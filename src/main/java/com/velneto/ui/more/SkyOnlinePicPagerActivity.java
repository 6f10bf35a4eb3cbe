/*
 * Full-screen pager that shows a list of image paths taken from the launch intent: "imgList" holds
 * the paths, "img_index" is the starting page, and "is_local" chooses between the save button and
 * the edit button. onCreate runs initView, initData, initEvent and loadData in that order, because
 * initData needs the views and loadData needs the list and the adapter. Glide loads each page's
 * image through showImg when the page is first shown or selected. Save writes the current image
 * view's drawing cache to a file on a worker thread. Edit opens an editor whose result arrives in
 * onSuccess, which replaces the entry, updates the activity result and rebuilds the pager half a
 * second later.
 */
package com.velneto.ui.more;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.common.lib.utils.Utils;
import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.common.SaveImgUtils;
import com.velneto.model.common.DynaImgObject;
import com.velneto.tusdk.SampleBase;
import com.velneto.tusdk.suit.EditMultipleComponentSample;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description 查看大图
 */
public class SkyOnlinePicPagerActivity extends BaseActivity implements SampleBase.PhotoEditListener {

    private ViewPager viewPager;
    private ImageView save_photo;
    private TextView txt_des;
    private TextView txt_page;
    private TextView txt_edit; // 图片编辑按钮
    private PagerAdapter pagerAdapter;
    /**
     * One entry per path, index-aligned with imgList and with pager positions; each entry owns the
     * views its page displays.
     */
    private List<DynaImgObject> mDataList = new ArrayList<DynaImgObject>();
    /**
     * initData calls size() on it, so the launch intent must carry this extra.
     */
    private List<String> imgList;
    private Context mContext = this;
    private Activity mActivity = this;
    private String imgs;
    /**
     * The current page index, updated by onPageSelected and used by save, edit and onSuccess to
     * find the current entry.
     */
    private int img_index;
    private ProgressDialog m_Dialog;
    /**
     * Defaults to true when the extra is absent, which shows edit and hides save.
     */
    private boolean isLocal = true;

    private RequestManager requestManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_pic_activity_pager);
        // Glide.with(activity) ties these requests to the activity's lifecycle.
        requestManager = Glide.with(mActivity);
        requestManager.onLowMemory();
        isLocal = getIntent().getBooleanExtra("is_local", true);

        img_index = getIntent().getIntExtra("img_index", 0);
        imgList = (List<String>) getIntent().getSerializableExtra("imgList");
        initView();
        initData();
        initEvent();
        loadData();
    }

    /**
     * The starting image is loaded here directly because onPageSelected fires only when the item
     * changes, so page 0 would otherwise never load; img_index must be a valid position or get
     * throws.
     */
    private void loadData() {
        photoPath = mDataList.get(img_index).url;
        showImg(photoPath, img_index);
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(img_index);
        // setPageInfo reads the pager's current item, so it has to run after setCurrentItem.
        setPageInfo();
    }

    private void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        save_photo = (ImageView) findViewById(R.id.save_photo);

        txt_des = (TextView) mActivity.findViewById(R.id.txt_des);
        txt_page = (TextView) mActivity.findViewById(R.id.txt_page);
        txt_edit = (TextView) findViewById(R.id.id_edit_tv);
        txt_des.setVisibility(View.GONE);

        // Local images can be edited and remote ones can be saved; showImg may hide both controls
        // later for resource images.
        if (isLocal) {
            save_photo.setVisibility(View.GONE);
            txt_edit.setVisibility(View.VISIBLE);
        } else {
            save_photo.setVisibility(View.VISIBLE);
            txt_edit.setVisibility(View.GONE);
        }
        float[] screenSize = Utils.getScreenSize(mContext);
        width = (int) screenSize[0];
        height = (int) (screenSize[1] - Utils.dip2px(mContext, 25.0F));
    }

    private void initData() {
        // Cleared because refreshHandler runs initData again after an edit, and this rebuilds
        // every page object from imgList.
        mDataList.clear();
        for (int i = 0; i < imgList.size(); i++) {
            DynaImgObject obj = new DynaImgObject(mActivity);
            obj.id = String.valueOf(i);
            obj.url = imgList.get(i);
            obj.no = String.valueOf(i);
            // Tapping the image closes the viewer.
            obj.mPicImg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    finish();
                }
            });
            mDataList.add(obj);
        }

        // The pages are the pre-built root layouts of the list entries: instantiateItem adds the
        // entry's layout and returns it, and destroyItem removes it again, so the identity test in
        // isViewFromObject matches.
        pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public void destroyItem(ViewGroup arg0, int arg1, Object arg2) {
                arg0.removeView(mDataList.get(arg1).mRootLin);
            }

            @Override
            public Object instantiateItem(ViewGroup arg0, int arg1) {
                FrameLayout parent = mDataList.get(arg1).mRootLin;
                arg0.addView(parent);
                return parent;
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }
        };
        viewPager.setAdapter(pagerAdapter);

        save_photo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The bitmap comes from the view's rendered drawing cache, so it is saved as
                    // it is displayed in the view and not as the original file.
                    mDataList.get(img_index).mPicImg.setDrawingCacheEnabled(true);
                    final Bitmap drawingCache = mDataList.get(img_index).mPicImg.getDrawingCache();
                    // A null cache leads to the "reading image" toast instead of a save.
                    if (drawingCache != null) {
                        showLoading();
                        new Thread() {
                            public void run() {
                                // A Looper is needed on this thread both for Toast.makeText and
                                // for the Handler created below.
                                Looper.prepare();//调用looper.prepare()方法
                                try {
                                    String savePath = SaveImgUtils.saveBitmapToPictures(drawingCache, mContext);
                                    dismissLoading();
                                    Toast.makeText(mContext, "保存图片成功！保存路径：" + savePath, Toast.LENGTH_LONG).show();
                                } catch (IOException e) {
                                    dismissLoading();
                                    Toast.makeText(mContext, "保存图片失败！", Toast.LENGTH_SHORT).show();
                                    e.printStackTrace();
                                }
                                // The loop shows and hides the toast (3.5 s at most), then ends so
                                // the thread doesn't stay holding the activity.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Looper.myLooper().quitSafely();
                                    }
                                }, 4000);
                                Looper.loop();// 进入loop中
                                super.run();
                            }
                        }.start();
                    } else {
                        Toast.makeText(mContext, "正在读取图片！", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        txt_edit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current path and this activity as the PhotoEditListener, so onSuccess
                // receives the edited file's path.
                new EditMultipleComponentSample().showSample(SkyOnlinePicPagerActivity.this, mDataList.get(img_index).url, SkyOnlinePicPagerActivity.this);
            }
        });
    }

    private void initEvent() {
        viewPager.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Guards against an empty list before it is indexed.
                if (mDataList.size() == 0) {
                    return;
                }
                img_index = position;
                setPageInfo();
                photoPath = mDataList.get(position).url;
                showImg(photoPath, img_index);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    int width = 0;
    int height = 0;
    String photoPath = "";

    /**
     * The string decides how the image loads: one that parses as an integer is loaded as a
     * drawable resource id, and any other is loaded as a path or URL. For example, "/sdcard/a.jpg"
     * fails the parse, integer stays -1, and the path is loaded with a progress view. The string
     * "-1" also parses to -1 and is therefore loaded as a path.
     */
    private void showImg(String image_url, final int index) {
        if (TextUtils.isEmpty(image_url)) {
            // A null or empty path shows the default icon.
            requestManager.load(R.drawable.default_pic_icon).into(mDataList.get(index).mPicImg);
        } else {
            Integer integer = -1;
            try {
                integer = Integer.parseInt(image_url);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (isLocal) {
                if (integer == -1) {
                    // The progress view is shown before loading and hidden in onResourceReady;
                    // both callbacks return false, so Glide still sets the image or the error
                    // drawable itself.
                    mDataList.get(index).mProgressView.setVisibility(View.VISIBLE);
                    requestManager.load(image_url).placeholder(R.drawable.default_pic_icon).error(R.drawable.default_pic_icon).listener(new RequestListener<String, GlideDrawable>() {

                        @Override
                        public boolean onException(Exception e, String s, Target<GlideDrawable> glideDrawableTarget, boolean b) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> glideDrawableTarget, boolean b, boolean b1) {
                            mDataList.get(index).mProgressView.setVisibility(View.GONE);
                            return false;
                        }
                    }).into(mDataList.get(index).mPicImg);
                } else {
                    mDataList.get(index).mProgressView.setVisibility(View.GONE);
                    requestManager.load(integer).into(mDataList.get(index).mPicImg);
                    // A resource image has no file to save or edit, so both controls are hidden.
                    save_photo.setVisibility(View.INVISIBLE);
                    txt_edit.setVisibility(View.GONE);
                }
            } else {
                if (integer == -1) {
                    mDataList.get(index).mProgressView.setVisibility(View.VISIBLE);
                    requestManager.load(image_url).placeholder(R.drawable.default_pic_icon).error(R.drawable.default_pic_icon).listener(new RequestListener<String, GlideDrawable>() {

                        @Override
                        public boolean onException(Exception e, String s, Target<GlideDrawable> glideDrawableTarget, boolean b) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> glideDrawableTarget, boolean b, boolean b1) {
                            mDataList.get(index).mProgressView.setVisibility(View.GONE);
                            return false;
                        }
                    }).thumbnail(0.5f).into(mDataList.get(index).mPicImg);
                } else {
                    requestManager.load(integer).into(mDataList.get(index).mPicImg);
                    save_photo.setVisibility(View.INVISIBLE);
                    txt_edit.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Shows the 1-based position and the total, for example "2/5" on the second of five pages.
     */
    public void setPageInfo() {
        txt_des.setVisibility(View.GONE);
        txt_page.setText(String.valueOf(viewPager.getCurrentItem() + 1) + "/" + String.valueOf(mDataList.size()));
    }

    @Override
    public void onSuccess(String path) {
        // 更新截屏图片
        DynaImgObject obj = new DynaImgObject(mActivity);
        obj.id = String.valueOf(img_index);
        obj.url = path;
        obj.no = String.valueOf(img_index);
        obj.mPicImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        mDataList.set(img_index, obj);
        // 更新返回结果
        imgList.set(img_index, path);
        // The result carries the whole updated list, so each edit overwrites the previous result
        // and the caller receives every edit made so far.
        setResult(Activity.RESULT_OK, new Intent().putExtra("imgList", (Serializable) imgList));

        // Waits 500 ms on a worker thread, then posts to refreshHandler so that the rebuild runs
        // on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                    refreshHandler.sendEmptyMessage(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Created while the activity is constructed on the UI thread, so its messages are handled on
     * the main looper.
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // imgList already holds the new path, so this rebuilds every page and the adapter,
            // then loadData shows img_index again.
            initData();
            loadData();
        }
    };
}
