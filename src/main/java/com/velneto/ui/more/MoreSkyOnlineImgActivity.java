/*
 * Shows one cloud album's images in a paged grid and runs two multi-step network flows over it.
 * The presenter delivers every reply to onLoadComplete, which dispatches on the model type: image
 * list pages, upload registration replies and download URL replies. An upload walks uploadList one
 * file at a time: upimgFirst registers the file, the reply leads upload to post it with OkHttp,
 * and uploadHandler then moves uploadIndex on or stops. A download fetches URLs for the adapter's
 * selected entries, then downHandler counts per-file results until all are in.
 */
package com.velneto.ui.more;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.more.skyonline.DownFirstModel;
import com.velneto.model.more.skyonline.ImgListModel;
import com.velneto.model.more.skyonline.UpimgFirstModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.more.MoreSkyOnlinePresenter;
import com.velneto.ui.common.MultiImageSelectorActivity;
import com.velneto.ui.util.DownloadImgUtils;
import com.zhl.cbdialog.CZDialogBaseBuilder;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 云相册里一个相册的图片：分页浏览，上传（选图、查看编辑后上传），选择后下载
 */
public class MoreSkyOnlineImgActivity extends BaseActivity implements ILoadPVListener {
    /**
     * Request codes that tell onActivityResult whether the image picker or the preview pager has
     * returned.
     */
    private static final int REQUEST_IMG = 1001;
    private static final int REQUEST_PAGER = 1002;

    private TextView mTitle;
    private TextView mRightText;
    private RecyclerView mRecyclerView;
    private TextView mNodataTv;
    private TextView mUploadTv;
    private TextView mDownTv;
    private Context mContext;
    private MoreSkyOnlineAdapter mAdapter;
    private MoreSkyOnlinePresenter mPresenter;
    /**
     * Backing list shared with the adapter; a page 1 reply replaces its contents and later pages
     * append to it.
     */
    private List<Map<String, String>> mDataList = new ArrayList<>();
    private String catalogId;
    /**
     * 1-based page number sent to the presenter; the scroll listener raises it before a load and
     * an error reply lowers it again.
     */
    private int curPage = 1;
    /**
     * hasMore comes from the last page's isComplete flag; isLoading stays true from a list request
     * until its reply or error, so the scroll listener never asks for two pages at once.
     */
    private boolean hasMore = false;
    private boolean isLoading = false;
    /**
     * Select mode is toggled by the right header button and swaps the upload button for the
     * download button.
     */
    private boolean isSelect = false;
    /**
     * 待上传的本地图片，逐张上传
     */
    private List<String> uploadList = new ArrayList<>();
    /**
     * Index in uploadList of the file being uploaded; upimgFirst treats any value at or past the
     * list size as finished.
     */
    private int uploadIndex = 0;
    /**
     * Used only for the second upload step; onDestroy cancels its queued calls.
     */
    private OkHttpClient okHttpClient = new OkHttpClient();
    /**
     * downTotal is set from the URL list, and downHandler finishes once downSuccess plus
     * downFailure reach it.
     */
    private int downTotal = 0;
    private int downSuccess = 0;
    private int downFailure = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_skyonline_img_activity_layout);
        mContext = this;
        // Album id sent with every list and upload-registration request.
        catalogId = getIntent().getStringExtra("id");
        mPresenter = new MoreSkyOnlinePresenter(this);
        init();
    }

    private void init() {
        mTitle = (TextView) findViewById(R.id.id_title);
        mRightText = (TextView) findViewById(R.id.id_rightText);
        mRecyclerView = (RecyclerView) findViewById(R.id.id_recyclerview);
        mNodataTv = (TextView) findViewById(R.id.id_nodata_tv);
        mUploadTv = (TextView) findViewById(R.id.id_upload_tv);
        mDownTv = (TextView) findViewById(R.id.id_down_tv);
        mTitle.setText(getIntent().getStringExtra("name"));
        mRightText.setText("选择");
        findViewById(R.id.id_leftLay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.id_rightLay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelect(!isSelect);
            }
        });
        mUploadTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MultiImageSelectorActivity.class);
                intent.putExtra("show_camera", false);
                intent.putExtra("show_text", false);
                // At most nine images and no camera; the picker's result comes back under
                // REQUEST_IMG.
                intent.putExtra("max_select_count", 9);
                intent.putExtra("select_count_mode", 1);
                startActivityForResult(intent, REQUEST_IMG);
            }
        });
        mDownTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downFirst();
            }
        });
        mAdapter = new MoreSkyOnlineAdapter(mContext, mRecyclerView, mDataList);
        mRecyclerView.setAdapter(mAdapter);
        // 滑到最后一张时取下一页
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
                // Fires when the last item is visible: with 20 items loaded and position 19
                // visible, curPage goes from 1 to 2, and the flags stop repeat calls while page 2
                // is in flight or once the last page has arrived.
                if (!isLoading && hasMore && manager.findLastVisibleItemPosition() >= mAdapter.getItemCount() - 1) {
                    curPage++;
                    getImgList();
                }
            }
        });
        // The loading dialog is closed by onLoadComplete when the first page or an error arrives.
        showLoading();
        getImgList();
    }

    private void getImgList() {
        // Set before the request so the scroll listener skips further pages until onLoadComplete
        // clears it.
        isLoading = true;
        mPresenter.getImgList(mContext, catalogId, String.valueOf(curPage));
    }

    private void onRefresh() {
        // Reloads from page 1, so the reply clears mDataList before adding the new items.
        curPage = 1;
        getImgList();
    }

    /**
     * 选择模式：可勾选图片下载
     */
    private void setSelect(boolean select) {
        isSelect = select;
        // The adapter is told the mode so it can show or hide the check state of each image.
        mAdapter.refreshData(mContext, isSelect);
        mRightText.setText(isSelect ? "取消" : "选择");
        mDownTv.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        mUploadTv.setVisibility(isSelect ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMG) {
            if (resultCode == RESULT_OK && data != null) {
                List<String> paths = data.getStringArrayListExtra("select_result");
                if (paths != null && paths.size() > 0) {
                    // A new list is built from the picker's paths, so replacing uploadList later
                    // leaves the picker's result alone.
                    uploadList = new ArrayList<>(paths);
                    // 上传前先查看，可编辑
                    startActivityForResult(new Intent(mContext, SkyOnlinePicPagerActivity.class)
                            .putExtra("imgs", uploadList.get(0))
                            .putExtra("imgList", (Serializable) uploadList)
                            .putExtra("img_index", 0)
                            .putExtra("is_local", true), REQUEST_PAGER);
                }
            }
        } else if (requestCode == REQUEST_PAGER) {
            // 编辑过的图片带回新的列表
            if (resultCode == RESULT_OK && data != null && data.getSerializableExtra("imgList") != null) {
                uploadList = (List<String>) data.getSerializableExtra("imgList");
            }
            // The prompt is shown for any pager result, cancel included; when no list came back,
            // uploadList still holds the picker's paths.
            showPrompt("上传图片", "上传" + uploadList.size() + "张图片到此相册？", new CZDialogBaseBuilder.OnBtnClickListen() {
                @Override
                public void onBtnClick(Dialog dialog, int which, Object data) {
                    dialog.dismiss();
                    // Button 0 is taken as the confirming choice; each confirmed batch restarts
                    // from the first file.
                    if (which == 0) {
                        showLoading();
                        uploadIndex = 0;
                        upimgFirst();
                    }
                }
            });
        }
    }

    /**
     * 上传第一步：登记当前这张图片，服务器返回上传地址
     */
    private void upimgFirst() {
        // Reaching the end means every file passed both steps: report success, set RESULT_OK for
        // the caller and reload page 1 so the new images appear.
        if (uploadIndex >= uploadList.size()) {
            dismissLoading();
            Snackbar.make(mTitle, "上传成功", Snackbar.LENGTH_SHORT).show();
            setResult(RESULT_OK);
            onRefresh();
            return;
        }
        File file = new File(uploadList.get(uploadIndex));
        // The presenter answers with an UpimgFirstModel carrying the upload target, which
        // onLoadComplete passes to upload.
        mPresenter.upimgFirst(mContext, catalogId, file.getName(), String.valueOf(file.length()));
    }

    /**
     * 上传第二步：把文件传到服务器给的地址（bucket、key、file）
     */
    private void upload(Map<String, String> info) {
        // Same file that upimgFirst registered, because uploadIndex changes only in uploadHandler.
        File file = new File(uploadList.get(uploadIndex));
        // Multipart form with the bucket and key from the registration reply, followed by the raw
        // file bytes.
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("bucket", info.get("bucket"))
                .addFormDataPart("key", info.get("key"))
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        Request request = new Request.Builder().url(info.get("uploadurl")).post(body).build();
        // OkHttp calls back on its own thread, so each result is handed to uploadHandler on the
        // main thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Calls cancelled by onDestroy's cancelAll are ignored.
                if (call.isCanceled()) {
                    return;
                }
                uploadHandler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                boolean success = response.isSuccessful();
                // The body is never read, so it is closed at once; only the status decides
                // success.
                response.close();
                if (call.isCanceled()) {
                    return;
                }
                // 1 moves on to the next file and 0 stops the whole batch.
                uploadHandler.sendEmptyMessage(success ? 1 : 0);
            }
        });
    }

    /**
     * Runs on the main looper; a failure drops the remaining files and reloads page 1 so files
     * already uploaded still appear.
     */
    private Handler uploadHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                uploadIndex++;
                upimgFirst();
            } else {
                dismissLoading();
                Snackbar.make(mTitle, "上传失败", Snackbar.LENGTH_SHORT).show();
                onRefresh();
            }
        }
    };

    /**
     * 下载第一步：取选中图片的下载地址
     */
    private void downFirst() {
        // Selected entries are joined with | into one request parameter, e.g. a, b and c become
        // a|b|c.
        List<String> selectList = mAdapter.getSelectList();
        if (selectList.size() == 0) {
            Snackbar.make(mTitle, "请选择要下载的图片", Snackbar.LENGTH_SHORT).show();
            return;
        }
        showLoading();
        mPresenter.downFirst(mContext, TextUtils.join("|", selectList));
    }

    /**
     * 下载第二步：逐个地址保存到 download 目录
     */
    private void download(List<Map<String, String>> urls) {
        // Counters are reset for each batch before any result can arrive.
        downTotal = urls.size();
        downSuccess = 0;
        downFailure = 0;
        // With no URLs nothing will report to downHandler, so the loading dialog is closed here.
        if (downTotal == 0) {
            dismissLoading();
            Snackbar.make(mTitle, "下载失败", Snackbar.LENGTH_SHORT).show();
            return;
        }
        // The download folder in external storage is created once before any file starts.
        new File(Environment.getExternalStorageDirectory(), "download").mkdirs();
        DownloadImgUtils downloadImgUtils = new DownloadImgUtils(mContext, downHandler);
        for (Map<String, String> map : urls) {
            // Each map holds its URL under the key string; the name is the last path segment minus
            // its extension, e.g. .../a/pic01.jpg gives pic01.
            String url = map.get("string");
            String name = url.substring(url.lastIndexOf('/') + 1);
            if (name.contains(".")) {
                name = name.substring(0, name.lastIndexOf('.'));
            }
            // Each call reports SUCCESS or FAILURE to downHandler.
            downloadImgUtils.downloadFile(url, name);
        }
    }

    private Handler downHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message codes other than SUCCESS and FAILURE are ignored and do not count toward the
            // total.
            if (msg.what == DownloadImgUtils.SUCCESS) {
                downSuccess++;
            } else if (msg.what == DownloadImgUtils.FAILURE) {
                downFailure++;
            } else {
                return;
            }
            // Finishes only when every file has reported, e.g. a total of 3 with 2 successes and 1
            // failure shows the mixed message and leaves select mode.
            if (downSuccess + downFailure == downTotal) {
                dismissLoading();
                setSelect(false);
                if (downFailure == 0) {
                    Snackbar.make(mTitle, "已下载" + downSuccess + "张图片到 "
                            + new File(Environment.getExternalStorageDirectory(), "download").getPath(), Snackbar.LENGTH_LONG).show();
                } else {
                    Snackbar.make(mTitle, "下载完成" + downSuccess + "张，失败" + downFailure + "张", Snackbar.LENGTH_LONG).show();
                }
            }
        }
    };

    @Override
    public void onLoadComplete(Object obj) {
        // An error may belong to any request; only a pending list load rolls curPage back, so a
        // failed page 3 returns to 2 and the next scroll asks for page 3 again.
        if (obj instanceof HttpErrorModel) {
            dismissLoading();
            if (isLoading) {
                isLoading = false;
                if (curPage > 1) {
                    curPage--;
                }
            }
            Snackbar.make(mTitle, ((HttpErrorModel) obj).getMsg(), Snackbar.LENGTH_SHORT).show();
        } else if (obj instanceof ImgListModel) {
            dismissLoading();
            isLoading = false;
            ImgListModel model = (ImgListModel) obj;
            // Page 1 replaces the list, which covers both the first load and onRefresh.
            if (curPage == 1) {
                mDataList.clear();
            }
            mDataList.addAll(model.getDataList());
            mAdapter.updateList(mDataList);
            // hasMore turns false after the last page, which stops the scroll listener from
            // paging.
            hasMore = !model.isComplete();
            mNodataTv.setVisibility(mDataList.size() > 0 ? View.GONE : View.VISIBLE);
        } else if (obj instanceof UpimgFirstModel) {
            List<Map<String, String>> list = ((UpimgFirstModel) obj).getDataList();
            // The first entry carries bucket, key and uploadurl; an empty reply is treated as a
            // failed upload.
            if (list.size() > 0) {
                upload(list.get(0));
            } else {
                uploadHandler.sendEmptyMessage(0);
            }
        } else if (obj instanceof DownFirstModel) {
            download(((DownFirstModel) obj).getDataList());
        }
    }

    /**
     * Left empty; this screen handles every reply in the one-argument form.
     */
    @Override
    public void onLoadComplete(Object obj, Class clas) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the presenter's requests, cancels queued OkHttp calls and drops pending upload
        // messages so no callback reaches the destroyed screen.
        mPresenter.closeHttp();
        okHttpClient.dispatcher().cancelAll();
        uploadHandler.removeCallbacksAndMessages(null);
    }
}
