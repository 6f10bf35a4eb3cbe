/*
 * Shows a kids' area with two link buttons, a paged video list filtered by tag and a lesson list,
 * and switches between the two lists with tabs. Taps on the link buttons, tags and refresh actions
 * go to three presenters, and every result comes back through onLoadComplete, which tells the
 * responses apart by their model type. The paging state (curTag, curPage, isLoadingMore) is shared
 * between the request methods and that callback, so a failed load-more can roll the page number
 * back. Cached module switches decide which parts are visible and whether the first video request
 * is sent at all.
 */
package com.velneto.ui.kidplayground;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.common.lib.utils.CacheUtils;
import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.BaseActivity;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.HomeKidplayVideoModel;
import com.velneto.model.home.KidPlayTextModel;
import com.velneto.model.home.ModelModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomeKidPlayPresenter;
import com.velneto.presenter.home.HomeKidplayTextPresenter;
import com.velneto.presenter.home.HomeKidplayVideoPresenter;
import com.velneto.ui.common.CommonWebViewActivity;
import com.velneto.ui.common.MediaPlayerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 儿童乐园：听故事（喜马拉雅）、看视频（优酷）两个外链，按标签分页的视频列表和课程列表。
 * 模块开关 play_voice_model / play_video_model 关闭时隐藏对应部分。
 */
public class KidPlayActivity extends BaseActivity implements ILoadPVListener, XListView.IXListViewListener {

    private TextView mTitle;
    private TextView mVideoTab;
    private TextView mLessonTab;
    private LinearLayout mTagLin;
    private XListView mVideoList;
    private ListView mLessonList;
    private TextView mNodataTv;

    private HomeKidPlayPresenter mLinkPresenter;
    private HomeKidplayVideoPresenter mVideoPresenter;
    private HomeKidplayTextPresenter mTextPresenter;

    /**
     * Owned here and handed by reference to mVideoAdapter, so it must be changed in place with
     * clear and addAll; assigning a new list would leave the adapter drawing the old one.
     */
    private List<HomeKidplayVideoModel.VideosBean> mVideoData = new ArrayList<>();
    /**
     * Follows the same in-place rule as mVideoData, for mLessonAdapter.
     */
    private List<KidPlayTextModel.DataBean> mLessonData = new ArrayList<>();
    private KidAdapter mVideoAdapter;
    private KidAdapter mLessonAdapter;

    /**
     * Tag text of the current filter; it is sent with every video request and compared against the
     * tag views' text to highlight the selected tag.
     */
    private String curTag;
    /**
     * 1-based page of the last video request; onRefresh resets it to 1 and onLoadMore raises it.
     */
    private int curPage = 1;
    /**
     * True only while a load-more request is pending, so the error branch knows whether to step
     * curPage back.
     */
    private boolean isLoadingMore = false;
    private boolean isVideoTab = true;
    /**
     * Title for the web page opened from a link button; it is set on tap because the success
     * response carries only the URL.
     */
    private String linkTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kidplay_activity_layout);
        mTitle = (TextView) findViewById(R.id.id_title);
        mVideoTab = (TextView) findViewById(R.id.id_video_tab);
        mLessonTab = (TextView) findViewById(R.id.id_lesson_tab);
        mTagLin = (LinearLayout) findViewById(R.id.id_tag_lin);
        mVideoList = (XListView) findViewById(R.id.id_xListView);
        mLessonList = (ListView) findViewById(R.id.id_lesson_list);
        mNodataTv = (TextView) findViewById(R.id.id_nodata_tv);
        mLinkPresenter = new HomeKidPlayPresenter(this);
        mVideoPresenter = new HomeKidplayVideoPresenter(this);
        mTextPresenter = new HomeKidplayTextPresenter(this);
        init();
    }

    private void init() {
        mTitle.setText("儿童乐园");
        findViewById(R.id.id_rightLay).setVisibility(View.INVISIBLE);

        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.id_leftLay:
                        finish();
                        break;
                    case R.id.id_voice_lin://听故事
                        linkTitle = "听故事";
                        showLoading();
                        // The result arrives as an HttpSuccessModel in onLoadComplete, which opens
                        // it under the title set just above.
                        mLinkPresenter.getXmalayaUrl(KidPlayActivity.this);
                        break;
                    case R.id.id_video_lin://看视频
                        linkTitle = "看视频";
                        showLoading();
                        mLinkPresenter.getYoukuUrl(KidPlayActivity.this);
                        break;
                    case R.id.id_video_tab:
                        showTab(true);
                        break;
                    case R.id.id_lesson_tab:
                        showTab(false);
                        break;
                }
            }
        };
        findViewById(R.id.id_leftLay).setOnClickListener(click);
        findViewById(R.id.id_voice_lin).setOnClickListener(click);
        findViewById(R.id.id_video_lin).setOnClickListener(click);
        mVideoTab.setOnClickListener(click);
        mLessonTab.setOnClickListener(click);

        mVideoAdapter = new KidAdapter(mVideoData);
        mVideoList.setAdapter(mVideoAdapter);
        // Pull-to-load stays off until a video response shows that more items remain.
        mVideoList.setPullLoadEnable(false);
        mVideoList.setXListViewListener(this);
        mLessonAdapter = new KidAdapter(mLessonData);
        mLessonList.setAdapter(mLessonAdapter);

        // 视频标签
        String[] tags = getResources().getStringArray(R.array.kidplay_video_tags);
        for (final String tag : tags) {
            // Each tag is a separate view; selectTag later finds the chosen one by matching this
            // text, so two tags with the same name would be highlighted together.
            TextView tagTv = (TextView) View.inflate(this, R.layout.kidplay_tag_item_layout, null);
            tagTv.setText(tag);
            tagTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTag(tag);
                }
            });
            mTagLin.addView(tagTv);
        }

        // 模块开关（首页保存的模块配置），没有配置时全部显示
        ModelModel model = (ModelModel) CacheUtils.getInstance().loadCache(StaticDataUtils.MODEL_URL);
        // Only the string "1" turns a module on; with no cached config or no data, both stay
        // visible. For example, a cached play_video_model of "0" hides the video link button and
        // the video tab.
        boolean showVoice = model == null || model.getData() == null || "1".equals(model.getData().getPlay_voice_model());
        boolean showVideo = model == null || model.getData() == null || "1".equals(model.getData().getPlay_video_model());
        findViewById(R.id.id_voice_lin).setVisibility(showVoice ? View.VISIBLE : View.GONE);
        findViewById(R.id.id_video_lin).setVisibility(showVideo ? View.VISIBLE : View.GONE);
        mVideoTab.setVisibility(showVideo ? View.VISIBLE : View.GONE);

        // The lesson request is sent regardless of the module switches.
        mTextPresenter.getXiaoShuiDiUrl();
        // With video off, no video request is made, and showTab(false) below opens the lesson tab
        // instead.
        if (showVideo) {
            selectTag(tags[0]);
        }
        showTab(showVideo);
    }

    /**
     * Highlights the chosen tab text, shows the tag bar and video list only for the video tab, and
     * rechecks the empty hint against the list of the tab now shown.
     */
    private void showTab(boolean video) {
        isVideoTab = video;
        mVideoTab.setTextColor(video ? getResources().getColor(R.color.theme_color) : Color.parseColor("#464646"));
        mLessonTab.setTextColor(video ? Color.parseColor("#464646") : getResources().getColor(R.color.theme_color));
        mTagLin.setVisibility(video ? View.VISIBLE : View.GONE);
        mVideoList.setVisibility(video ? View.VISIBLE : View.GONE);
        mLessonList.setVisibility(video ? View.GONE : View.VISIBLE);
        showNodata();
    }

    private void showNodata() {
        // The hint tracks only the visible tab's list; for example, if lessons loaded but videos
        // are empty, the hint shows on the video tab alone.
        mNodataTv.setVisibility((isVideoTab ? mVideoData : mLessonData).size() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Highlights the tag whose text equals tag, then reloads from page 1 with the loading
     * indicator shown.
     */
    private void selectTag(String tag) {
        curTag = tag;
        for (int i = 0; i < mTagLin.getChildCount(); i++) {
            TextView tagTv = (TextView) mTagLin.getChildAt(i);
            tagTv.setTextColor(tag.equals(tagTv.getText().toString()) ? getResources().getColor(R.color.theme_color) : Color.parseColor("#464646"));
        }
        showLoading();
        onRefresh();
    }

    //获取视频列表
    private void getVideoList() {
        mVideoPresenter.getVideoList(this, curTag, curPage);
    }

    @Override
    public void onRefresh() {
        // Clearing the flag first means an error on this request will not decrement curPage.
        isLoadingMore = false;
        curPage = 1;
        getVideoList();
    }

    @Override
    public void onLoadMore() {
        isLoadingMore = true;
        // The page is raised before the request and the error branch undoes it; for example, a
        // failed request for page 3 leaves curPage at 2.
        curPage++;
        getVideoList();
    }

    /**
     * Stops both the header and footer animations of the XListView, whichever was running, and
     * clears the load-more flag.
     */
    private void onLoad() {
        isLoadingMore = false;
        mVideoList.stopRefresh();
        mVideoList.stopLoadMore();
    }

    @Override
    public void onLoadComplete(Object obj) {
        // This is the single callback for all three presenters; the branch is chosen by the
        // runtime type of obj.
        dismissLoading();
        if (obj instanceof HttpErrorModel) {
            // This must run before onLoad, which clears isLoadingMore.
            if (isLoadingMore) {
                curPage--;
            }
            onLoad();
            HttpErrorModel model = (HttpErrorModel) obj;
            // An error with state "404" shows no message; every other error shows its text.
            if (!"404".equals(model.getState())) {
                Snackbar.make(mTitle, model.getMsg(), Snackbar.LENGTH_SHORT).show();
            }
        } else if (obj instanceof HttpSuccessModel) {
            // Response to a link button: data is the URL and linkTitle names the page.
            startActivity(new Intent(this, CommonWebViewActivity.class)
                    .putExtra("title", linkTitle).putExtra("url", ((HttpSuccessModel) obj).getData()));
        } else if (obj instanceof HomeKidplayVideoModel) {
            onLoad();
            HomeKidplayVideoModel model = (HomeKidplayVideoModel) obj;
            // Page 1 replaces the list (a refresh or a new tag); later pages append to it.
            if (curPage == 1) {
                mVideoData.clear();
            }
            if (model.getVideos() != null) {
                mVideoData.addAll(model.getVideos());
            }
            mVideoAdapter.notifyDataSetChanged();
            // total 是该标签的视频总数，未取完时可加载更多
            int total = 0;
            try {
                total = Integer.parseInt(model.getTotal());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Pull-to-load stays enabled while fewer items than total are held, for example 20 of
            // 25; an unparsable total leaves 0 and turns it off.
            mVideoList.setPullLoadEnable(mVideoData.size() < total);
            showNodata();
        } else if (obj instanceof KidPlayTextModel) {
            // Lessons come unpaged, so each response replaces the whole list.
            mLessonData.clear();
            if (((KidPlayTextModel) obj).getData() != null) {
                mLessonData.addAll(((KidPlayTextModel) obj).getData());
            }
            mLessonAdapter.notifyDataSetChanged();
            showNodata();
        }
    }

    @Override
    public void onLoadComplete(Object obj, Class clazz) {

    }

    /**
     * 视频：mp4地址直接播放，其他链接用网页打开；课程：网页打开
     */
    private void openItem(Object item) {
        // Only a link ending in ".mp4" plays in MediaPlayerActivity, named "kidplay" plus the
        // video id; a null link or any other link opens in the web view.
        if (item instanceof HomeKidplayVideoModel.VideosBean) {
            HomeKidplayVideoModel.VideosBean video = (HomeKidplayVideoModel.VideosBean) item;
            if (video.getLink() != null && video.getLink().endsWith(".mp4")) {
                startActivity(new Intent(this, MediaPlayerActivity.class).putExtra("MP4path", video.getLink())
                        .putExtra("videoFullname", "kidplay" + video.getId()));
            } else {
                startActivity(new Intent(this, CommonWebViewActivity.class)
                        .putExtra("title", video.getTitle()).putExtra("url", video.getLink()));
            }
        } else {
            // Any item that is not a video bean is treated as a lesson.
            KidPlayTextModel.DataBean lesson = (KidPlayTextModel.DataBean) item;
            startActivity(new Intent(this, CommonWebViewActivity.class)
                    .putExtra("title", lesson.getTitle()).putExtra("url", lesson.getUrl()));
        }
    }

    /**
     * 视频和课程共用的行：图片 + 标题
     */
    class KidAdapter extends BaseAdapter {
        /**
         * Holds whichever list the activity passed in, so it sees later in-place changes to
         * mVideoData or mLessonData.
         */
        private List<?> list;

        KidAdapter(List<?> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled without a view holder, so each view is looked up and set again on
            // every call.
            if (convertView == null) {
                convertView = View.inflate(KidPlayActivity.this, R.layout.kidplay_item_layout, null);
            }
            final Object item = list.get(position);
            String title;
            String pic;
            // Title and picture come from different getters for each bean type; anything that is
            // not a video is cast to a lesson bean.
            if (item instanceof HomeKidplayVideoModel.VideosBean) {
                title = ((HomeKidplayVideoModel.VideosBean) item).getTitle();
                pic = ((HomeKidplayVideoModel.VideosBean) item).getThumbnail();
            } else {
                title = ((KidPlayTextModel.DataBean) item).getTitle();
                pic = ((KidPlayTextModel.DataBean) item).getPic();
            }
            ((TextView) convertView.findViewById(R.id.id_title_tv)).setText(title);
            // The picture path goes through Api.getUrl, and the same default icon covers both
            // loading and failure.
            Glide.with(KidPlayActivity.this).load(Api.getUrl(pic)).placeholder(R.drawable.default_pic_icon)
                    .error(R.drawable.default_pic_icon).into((ImageView) convertView.findViewById(R.id.id_pic_img));
            // The listener is replaced on every bind so that a recycled row opens its current
            // item, not the one it first showed.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openItem(item);
                }
            });
            return convertView;
        }
    }
}
