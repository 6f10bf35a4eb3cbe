/*
 * Runs the home screen for the signed-in user: a header image and theme colours that change on
 * each pull turn, the child's avatar, name, age and class, a latest-notice line, and a grid of
 * feature tiles. init creates a HomePresenter with this fragment as its listener, then refreshData
 * loads the stored user and sends the kindergarten, module-config and launch-config requests.
 * Every reply comes back through onLoadComplete, which branches on the reply's type. Module config
 * turns tiles on or off in homeModelList and caches the list, and each resume requests unread
 * counts for the adapter. The header index lives in the application's shared remind model, so it
 * outlasts this fragment.
 */
package com.velneto.ui.home;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.common.lib.utils.CacheUtils;
import com.common.lib.utils.glide.GlideRoundTransform;
import com.common.lib.widget.pullscroll.PullScrollView;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.BaseFragment;
import com.velneto.common.LebaosApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.adv.AdvModel;
import com.velneto.model.common.HomeHeadModel;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.HomeModel;
import com.velneto.model.home.HomeNoticeModel;
import com.velneto.model.home.HomeNoticeNoReadModel;
import com.velneto.model.home.KindergartenModel;
import com.velneto.model.home.LaunchConfModel;
import com.velneto.model.home.ModelModel;
import com.velneto.model.more.KidInfoModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomePresenter;
import com.velneto.ui.common.CommonWebViewActivity;
import com.velneto.ui.main.MainActivity;
import com.velneto.ui.more.MoreChildinfoActivity;
import com.velneto.ui.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's load listener and as the pull scroll view's turn listener; both
 * callbacks arrive here.
 */
public class HomeFragment extends BaseFragment implements ILoadPVListener, PullScrollView.OnTurnListener {
    /**
     * Stays true until the first onResume finishes, so that pass skips the header redraw
     * loadViewForCode has just done.
     */
    private boolean isFirstIn = true;
    private HomeAdapter mAdapter;
    /**
     * Replaced in loadViewForCode by HomeModel.getHomeItemList(); buildHomeModel then edits the
     * isShow flags of these same items in place.
     */
    private List<HomeModel> homeModelList = new ArrayList<>();
    private HomePresenter mPresenter;
    private FragmentActivity mActivity;
    private View mView;
    public boolean isEdit = false;

    @BindView(R.id.background_img)
    ImageView mBackgroundImg;
    @BindView(R.id.main_view)
    LinearLayout mMainView;

    @BindView(R.id.scroll_view)
    PullScrollView mScrollView;

    @BindView(R.id.id_my_gridview)
    GridView mMyGridview;
    @BindView(R.id.id_head_img)
    ImageView mHeadImg;

    @BindView(R.id.id_name_tv)
    TextView mNameTv;
    @BindView(R.id.id_kindergarten)
    TextView mKindergareten;
    @BindView(R.id.id_line)
    View mLine;

    @BindView(R.id.id_line_img)
    View mLineImg;

    @BindView(R.id.id_new_tv)
    TextView mNewTv;

    private UserInfoModel user;
    /**
     * Null until the kindergarten reply arrives; until then a tap on the kindergarten name does
     * nothing.
     */
    private KindergartenModel mKindergartenModel = null;//幼儿园简介

    String data = "";
    private int curOperPosion = -1;
    private KidInfoModel kidInfoModel;
    /**
     * Header index, written only by onTurn and then copied back into the shared remind model.
     */
    int po = 0;
    private HomeNoticeNoReadModel homeNoticeNoReadModel;

    @Override
    public void onAttach(Activity context) {
        // The host must be a MainActivity, or this cast throws ClassCastException; mActivity is
        // set before super.onAttach runs.
        mActivity = (MainActivity) context;
        super.onAttach(context);
    }

    public void refreshNotion() {
        // Relies on mAdapter, which loadViewForCode creates during onActivityCreated, before
        // onResume or onHiddenChanged can call this.
        mAdapter.refershRemind();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.home_fragment_layout, null, false);
        // Binding must happen here, before init in onActivityCreated reads the bound views.
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    public void refreshData() {
        // The user is loaded first because each request below reads user.getData();
        // loadViewForCode tolerates a null user, but the request methods do not.
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        getKiddergarten();
        getModel();
        loadViewForCode();
        getLaunchConf();//版本信息
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * 根据数据，操作页面
     */
    private void loadViewForCode() {
        // The shared index selects the HomeHeadModel entry for image, line colour and line image;
        // onTurn wraps it so it stays below the list size.
        mBackgroundImg.setImageResource(HomeHeadModel.getHead().get(LebaosApplication.getHomeRemindModel().getHome()).getImg());
        mLine.setBackgroundColor(getResources().getColor(HomeHeadModel.getHead().get(LebaosApplication.getHomeRemindModel().getHome()).getColor()));
        mLineImg.setBackgroundResource(HomeHeadModel.getHead().get(LebaosApplication.getHomeRemindModel().getHome()).getImgColor());
        if (user != null) {
            // Only sex "2" gets the woman placeholder; empty or any other value gets the man one,
            // which is also shown if loading fails.
            if (!TextUtils.isEmpty(user.getData().getSex()) && user.getData().getSex().equals("2")) {
                Glide.with(mActivity).load(Api.getUrl(user.getData().getKid_headerpic(), true)).transform(new GlideRoundTransform(mActivity, 8)).placeholder(R.drawable.user_default_woman_icon).error(R.drawable.user_default_woman_icon).into(mHeadImg);
            } else {
                Glide.with(mActivity).load(Api.getUrl(user.getData().getKid_headerpic(), true)).transform(new GlideRoundTransform(mActivity, 8)).placeholder(R.drawable.user_default_man_icon).error(R.drawable.user_default_man_icon).into(mHeadImg);
            }
            // Missing fields show "未知"; a missing birthday gives an empty age, so name Lily with
            // class A shows "Lily  | A" with two spaces.
            String name = TextUtils.isEmpty(user.getData().getKid_name()) ? "未知" : user.getData().getKid_name();
            String kindergarten = TextUtils.isEmpty(user.getData().getKindergarten_name()) ? "未知" : user.getData().getKindergarten_name();
            String age = TextUtils.isEmpty(user.getData().getClass_name()) ? "未知" : user.getData().getClass_name();
            String data = TextUtils.isEmpty(user.getData().getKid_birthday()) ? "" : TimeUtils.getAge(user.getData().getKid_birthday());
            mNameTv.setText(name + " " + data + " | " + age);//宝贝名称
            mKindergareten.setText(kindergarten);//幼儿园名称
        }
        // The background image becomes the pull header, and this fragment's onTurn runs on each
        // turn.
        mScrollView.setHeader(mBackgroundImg);
        mScrollView.setOnTurnListener(this);
        homeModelList = HomeModel.getHomeItemList();

        // A null or empty list, or one whose first item has a version other than 406, is fetched
        // again from HomeModel.
        if (homeModelList == null || homeModelList.size() == 0 || homeModelList.get(0).getVersion() != 406) {
            homeModelList = HomeModel.getHomeItemList();
        }
        // A new adapter replaces the old one each time refreshData runs.
        mAdapter = new HomeAdapter(mActivity, homeModelList, 3);
        mMyGridview.setAdapter(mAdapter);
        mMyGridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Returning true consumes the long press, so a long press does nothing else.
                return true;
            }
        });

    }

    /**
     * 初始化
     */
    private void init() {
        // The presenter must exist before refreshData, since every fetch goes through it.
        mPresenter = new HomePresenter(HomeFragment.this);
        refreshData();

    }

    /**
     * 获取配置
     */
    private void getModel() {
        // Each request sends the user's token with either the kindergarten id or the user id; its
        // reply arrives later in onLoadComplete.
        mPresenter.getModel(mActivity, user.getData().getToken(), user.getData().getKindergarten_id());
    }

    /**
     * 获取最新通知更改toutiao上的语句
     */
    private void getHomeNotice() {
        mPresenter.getHomeNotice(mActivity, user.getData().getToken(), user.getData().getId());
    }

    /**
     * 获取广告列表
     */
    private void getAdvList() {
        mPresenter.getAdvList(mActivity, user.getData().getToken());
    }

    /**
     * 获取幼儿园简介
     */
    private void getKiddergarten() {
        mPresenter.getKiddergarten(mActivity, user.getData().getToken(), user.getData().getKindergarten_id());
    }

    /**
     * 获取用户未读的消息
     */
    private void getNoticeNoRead() {

        mPresenter.getNoticeNoRead(mActivity, user.getData().getToken(), user.getData().getId());
    }

    /**
     * 获取版本信息
     */
    private void getLaunchConf() {
        mPresenter.getLaunchConf(mActivity, user.getData().getToken(), user.getData().getKindergarten_id());
    }

    @Override
    public void onLoadComplete(Object o) {
        // Hides the loading indicator for every reply, both errors and data.
        dismissLoading();
        if (o instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) o;
            // Errors with state "404" are dropped silently; others show a short Snackbar only
            // while the view exists.
            if (mView != null && !errorModel.getState().equals("404")) {
                Snackbar.make(mView, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
            }
        } else if (o instanceof AdvModel) {
        } else if (o instanceof KindergartenModel) {
            mKindergartenModel = (KindergartenModel) o;
            // Stored under KINDERGARTENINFO.
            CacheUtils.getInstance().saveCache(StaticDataUtils.KINDERGARTENINFO, mKindergartenModel);
        } else if (o instanceof HomeNoticeModel) {//头条
            HomeNoticeModel model = (HomeNoticeModel) o;
            // Null data or an empty title shows "暂无通知" in place of a headline.
            if (model.getData() != null && !TextUtils.isEmpty(model.getData().getTitle())) {
                mNewTv.setText(model.getData().getTitle());//最新通知
            } else {
                mNewTv.setText("暂无通知");
            }
        } else if (o instanceof ModelModel) {//模块配置信息

            ModelModel model = (ModelModel) o;
            // The main view is shown only once module config has arrived.
            mMainView.setVisibility(View.VISIBLE);//主页面显示


            // Tiles are filtered first, then the raw config is cached under MODEL_URL.
            buildHomeModel(model);


            CacheUtils.getInstance().saveCache(StaticDataUtils.MODEL_URL, model);


        } else if (o instanceof HomeNoticeNoReadModel) {//未读消息
            homeNoticeNoReadModel = (HomeNoticeNoReadModel) o;
            // Hands the unread data to the current adapter.
            mAdapter.setNoReadNum(homeNoticeNoReadModel.getData());

        } else if (o instanceof LaunchConfModel) {
            LaunchConfModel model = (LaunchConfModel) o;
            // The cache key includes the account, so each account keeps its own launch config.
            CacheUtils.getInstance().saveCache(StaticDataUtils.LAUNCHCONF + user.getData().getAccount(), model);//版本信息

        }

    }

    /**
     * 根据模块信息，组装要展示的模块
     *
     * @param model 模块配置信息
     */
    private void buildHomeModel(ModelModel model) {

        // A null model or list skips everything, including the cache write and the adapter
        // refresh.
        if (model != null && homeModelList != null) {

            for (int i = 0; i < homeModelList.size(); i++) {

                // Items are matched by title; a title not listed below keeps its current isShow
                // flag.
                switch (homeModelList.get(i).getTitle()) {


                    case "校园简介":

                        // The campus intro tile is shown whatever the config says.
                        homeModelList.get(i).setIsShow(true);//校园简介是模块一直显示的

                        break;

                    case "在线视频":

                        // Flags are strings, and only exactly "1" shows the tile; null, "0" or
                        // anything else hides it, and "1".equals avoids a null dereference.
                        if ("1".equals(model.getData().getLive_model())) {
                            homeModelList.get(i).setIsShow(true);
                        } else {
                            homeModelList.get(i).setIsShow(false);
                        }
                        break;
                    case "校车轨迹":
                        if ("1".equals(model.getData().getGps_car_model())) {
                            homeModelList.get(i).setIsShow(true);
                        } else {
                            homeModelList.get(i).setIsShow(false);
                        }
                        break;
                    case "课程安排":

                        if ("1".equals(model.getData().getCourse_model())) {
                            homeModelList.get(i).setIsShow(true);
                        } else {
                            homeModelList.get(i).setIsShow(false);
                        }
                        break;
                    case "亲子任务":

                        if ("1".equals(model.getData().getHome_task_model())) {
                            homeModelList.get(i).setIsShow(true);
                        } else {
                            homeModelList.get(i).setIsShow(false);
                        }
                        break;
                    case "园区圈子":
                        // Either flag is enough: school "0" with class "1" still shows the tile.
                        if ("1".equals(model.getData().getGroup_school_model()) || "1".equals(model.getData().getGroup_class_model())) {
                            homeModelList.get(i).setIsShow(true);
                        } else {
                            homeModelList.get(i).setIsShow(false);
                        }
                        break;
                    case "老师留言":
                        if ("1".equals(model.getData().getRemind_model())) {
                            homeModelList.get(i).setIsShow(true);
                        } else {
                            homeModelList.get(i).setIsShow(false);
                        }
                        break;

                    case "营养餐谱":
                        if ("1".equals(model.getData().getFood_model())) {
                            homeModelList.get(i).setIsShow(true);
                        } else {
                            homeModelList.get(i).setIsShow(false);
                        }
                        break;
                    case "园长信箱":
                        if ("1".equals(model.getData().getMailbox_model())) {
                            homeModelList.get(i).setIsShow(true);
                        } else {
                            homeModelList.get(i).setIsShow(false);
                        }
                        break;
                    case "儿童乐园":
                        // Shown if either the video flag or the voice flag is "1".
                        if ("1".equals(model.getData().getPlay_video_model()) || "1".equals(model.getData().getPlay_voice_model())) {
                            homeModelList.get(i).setIsShow(true);
                        } else {
                            homeModelList.get(i).setIsShow(false);
                        }
                        break;
                    case "安全接送":
                        if ("1".equals(model.getData().getKid_sign_model())) {
                            homeModelList.get(i).setIsShow(true);
                        } else {
                            homeModelList.get(i).setIsShow(false);
                        }
                        break;

                    case "园区通知":
                        // Shown if either the parent-notice flag or the teacher-notice flag is
                        // "1".
                        if ("1".equals(model.getData().getParent_notice_model()) || "1".equals(model.getData().getTeacher_notice_model())) {
                            homeModelList.get(i).setIsShow(true);
                        } else {
                            homeModelList.get(i).setIsShow(false);
                        }
                        break;

                }

            }

            //缓存配置到本地
            CacheUtils.getInstance().saveCache(StaticDataUtils.HOMEITEM_URL, homeModelList);

            // The adapter gets the same edited list, hidden tiles included.
            mAdapter.refreshData(homeModelList);
        }
    }

    @Override
    public void onLoadComplete(Object o, Class c) {
        // The class-typed callback only hides the loading indicator.
        dismissLoading();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reminders refresh only when the fragment becomes visible, not when it is hidden.
        if (!hidden) {
            refreshNotion();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume refreshes reminders and requests unread counts, which needs user to be
        // non-null.
        refreshNotion();
        getNoticeNoRead();//未读数
        // Later resumes reload the user from the database, so edits made on other screens, such as
        // the child info page, show up in the header.
        if (!isFirstIn) {
            user = LebaosApplication.mLebaoDataBase.loadUserInfo();

            if (user != null) {
                if (!TextUtils.isEmpty(user.getData().getSex()) && user.getData().getSex().equals("2")) {
                    Glide.with(mActivity).load(Api.getUrl(user.getData().getKid_headerpic(), true)).transform(new GlideRoundTransform(mActivity, 8)).placeholder(R.drawable.user_default_woman_icon).error(R.drawable.user_default_woman_icon).into(mHeadImg);
                } else {
                    Glide.with(mActivity).load(Api.getUrl(user.getData().getKid_headerpic(), true)).transform(new GlideRoundTransform(mActivity, 8)).placeholder(R.drawable.user_default_man_icon).error(R.drawable.user_default_man_icon).into(mHeadImg);
                }
                String name = TextUtils.isEmpty(user.getData().getKid_name()) ? "未知" : user.getData().getKid_name();
                String kindergarten = TextUtils.isEmpty(user.getData().getKindergarten_name()) ? "未知" : user.getData().getKindergarten_name();
                String age = TextUtils.isEmpty(user.getData().getClass_name()) ? "未知" : user.getData().getClass_name();
                String data = TextUtils.isEmpty(user.getData().getKid_birthday()) ? "" : TimeUtils.getAge(user.getData().getKid_birthday());
                mNameTv.setText(name + " " + data + " | " + age);//宝贝名称
                mKindergareten.setText(kindergarten);//幼儿园名称
            }
        }
        // Cleared after the first resume, so every later resume redraws the user info.
        isFirstIn = false;
    }

    @Override
    public void onTurn() {
        // Steps to the next header and wraps: with 4 headers, index 3 becomes 4 and then resets to
        // 0.
        po = LebaosApplication.getHomeRemindModel().getHome();
        po++;
        if (po == HomeHeadModel.getHead().size()) {
            po = 0;
        }
        // Written back so that the next loadViewForCode shows the same header.
        LebaosApplication.getHomeRemindModel().setHome(po);
        mBackgroundImg.setImageResource(HomeHeadModel.getHead().get(po).getImg());

        // Fades the new image in from 30% to full opacity over 800 ms.
        ObjectAnimator anim = ObjectAnimator.ofFloat(mBackgroundImg, "alpha", 0.3f, 1.0f);
        anim.setDuration(800);
        anim.start();
        mLine.setBackgroundColor(getResources().getColor(HomeHeadModel.getHead().get(po).getColor()));
        mLineImg.setBackgroundResource(HomeHeadModel.getHead().get(po).getImgColor());
    }

    @OnClick({R.id.id_head_img, R.id.id_kindergarten})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_head_img://个人信息
                // Opens the child info screen.
                startActivity(new Intent(mActivity, MoreChildinfoActivity.class));
                break;
            case R.id.id_kindergarten://学校简介
                // Only opens the web page once kindergarten data has arrived, and passes the model
                // as the "share" extra.
                if (mKindergartenModel != null) {
                    mActivity.startActivity(new Intent(mActivity, CommonWebViewActivity.class)
                            .putExtra("share", mKindergartenModel));
                }
                break;
        }
    }
}
