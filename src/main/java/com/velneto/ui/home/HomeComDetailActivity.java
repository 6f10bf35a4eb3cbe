/*
 * Shows one community post with its comment list, and lets the user comment or reply, like or
 * unlike, delete a comment, delete the post if they wrote it, and share it. The post arrives as a
 * serialized intent extra. User actions call a presenter, and every reply comes back through
 * onLoadComplete, which picks its branch by result type and, for the shared success and delete
 * types, by the oldOper code stored when the request was made. Changes to the post go back to the
 * opening screen through setResult, with the post and its list position, or with a null post once
 * it is deleted. A bottom popup, a share popup and an emoji panel beside the comment box complete
 * the screen.
 */
package com.velneto.ui.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.common.lib.utils.Utils;
import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.common.ShareModel;
import com.velneto.model.grow.CommentGrowModel;
import com.velneto.model.grow.DelGrowModel;
import com.velneto.model.grow.PraiseGrowModel;
import com.velneto.model.home.HomeComCommentListModel;
import com.velneto.model.home.HomeCommunityListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomeComDeltailPresenter;
import com.velneto.ui.util.TimeUtils;
import com.velneto.ui.util.emoji.Emoji;
import com.velneto.ui.util.emoji.EmojiUtil;
import com.velneto.ui.util.emoji.FaceFragment;
import com.velneto.ui.widget.SharePopupWindow;
import com.mob.tools.utils.UIHandler;
import com.umeng.analytics.MobclickAgent;
import com.zhl.cbdialog.CZDialogBaseBuilder;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能：圈子详情和评论
 */
public class HomeComDetailActivity extends BaseActivity
        implements XListView.IXListViewListener, ILoadPVListener, HomeCommunityNewAdapter.OperCallBack, PlatformActionListener, Handler.Callback, FaceFragment.OnEmojiClickListener {
    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_rightText)
    TextView mRightText;
    @BindView(R.id.id_rightImage)
    ImageView mRightImage;
    @BindView(R.id.id_xListView)
    XListView mXListView;
    // 没有数据
    @BindView(R.id.id_nodata_tv)
    TextView mNodataTv;
    @BindView(R.id.id_comment_lin)
    LinearLayout mCommentLin;
    //评论输入框
    @BindView(R.id.id_comment_et)
    EditText mComment_et;
    @BindView(R.id.emojiconMenuContainer)
    FrameLayout emojiconMenuContainer;
    @BindView(R.id.id_emoji_view)
    ImageView idEmojiView;
    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;
    /**
     * mActivity and mContext both point at this activity; both are set in onCreate.
     */
    private Activity mActivity;
    private Context mContext;
    private HomeComDeltailPresenter mPresenter;
    /**
     * Comment rows shown by the adapter. onLoadComplete replaces this reference with the loaded
     * list, so the adapter must be refreshed with the new list each time.
     */
    private List<HomeComCommentListModel.DataEntity> mDataList = new ArrayList<HomeComCommentListModel.DataEntity>();
    private View bottomPopWindowView;
    private PopupWindow mPopupWindow;
    private UserInfoModel user; //个人信息Bean
    private SharePopupWindow share;
    //当前显示的圈子
    private HomeCommunityListModel.DataEntity mCommunityModel;
    /**
     * Row of the post in the caller's list, echoed back in every result intent; it is -1 when the
     * extra is absent.
     */
    private int communityPosition;
    private HomeComDetailAdapter mAdapter;
    /**
     * Set in the more-menu handler when the user wrote a parent post; it decides whether the popup
     * shows its delete button.
     */
    private Boolean isDel = false;
    /**
     * True while a comment list request is pending, so that a failure of that request stays
     * silent.
     */
    boolean getComment = false;
    /**
     * Page number sent with comment list requests; it starts at 1 and pull-to-refresh resets it to
     * 1.
     */
    private int curPage = 1;

    /**
     * Date of the last pull-to-refresh, used to pick the refresh-time label; it is empty before
     * the first refresh.
     */
    String data = "";
    /**
     * Code of the pending action, set before its request: 101 like, 106 unlike, 103 delete
     * comment, 115 delete post. onLoadComplete reads it to interpret HttpSuccessModel and
     * DelGrowModel, then resets it to 0.
     */
    private int oldOper = 0;

    private String reply_to_account_name = ""; //回复评论中的名字
    private String commentStr = "";
    /**
     * Reply target sent with a new comment. "0", "-1" and an empty name are restored after each
     * successful comment, so a plain comment is sent unless onComment has chosen a reply target.
     */
    private String reply_to_account_id = "0";
    private String replyer_to_type = "-1";
    private AudioManager audioManager; //音频播放功能类

    /**
     * 初始化资源文件
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_comdetail_activity_layout);
        ButterKnife.bind(this); //布局控件的注入框架
        mContext = this;
        mActivity = (Activity) mContext;
        audioManager = (AudioManager) mContext.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // processBundle finishes the activity when the post extra is missing. The return below
        // then skips presenter and list setup, since both need the post.
        processBundle();
        if (mCommunityModel == null)
            return;
        // The user must be loaded before any request, because every presenter call passes its
        // token.
        user = LebaosApplication.mLebaoDataBase.loadUserInfo(); //初始化个人信息
        mPresenter = new HomeComDeltailPresenter(this);
        init();//初始化xListView
    }

    private void processBundle() {
        communityPosition = getIntent().getIntExtra("position", -1); //获取上一级页面的属性值
        mCommunityModel = (HomeCommunityListModel.DataEntity) getIntent().getSerializableExtra("model");
        if (mCommunityModel == null)
            finish();
    }

    private void init() {
        mRightLay.setVisibility(View.VISIBLE);
        mTitle.setText("圈子详情和评论");
        mRightText.setVisibility(View.GONE);
        mRightImage.setVisibility(View.VISIBLE);
        mRightImage.setBackgroundResource(R.drawable.lebaos_more_btn_white);
        mNodataTv.setVisibility(View.GONE);
        mCommentLin.setVisibility(View.VISIBLE);
        // The adapter gets this activity as its callback, which routes like, reply and delete taps
        // to onOper, onComment and delComment.
        mAdapter = new HomeComDetailAdapter(mContext, mCommunityModel, mDataList, this);
        mXListView.setAdapter(mAdapter);
        // Load-more stays off; only pull-to-refresh reloads.
        mXListView.setPullLoadEnable(false);
        mXListView.setXListViewListener(this);
        mXListView.setDivider(null);
        // 表情面板
        FaceFragment faceFragment = FaceFragment.Instance();
        // The emoji picker is added once into the panel container; its taps reach onEmojiClick and
        // onEmojiDelete.
        getSupportFragmentManager().beginTransaction().add(R.id.emojiconMenuContainer, faceFragment).commit();
        getDataList();
    }

    @Override
    public void onEmojiDelete() {//删除表情的方法
        // Delete works on the end of the text, not at the cursor. If the text ends with "]" and
        // the last "[" opens a run closed only by that final "]", the whole bracketed code is
        // removed. For "ab[smile]" the last "[" is at 2 and the first "]" after it is at 8, the
        // last index, so "[smile]" goes and "ab" remains.
        String text = mComment_et.getText().toString();
        if (text.isEmpty()) {
            return;
        }
        if ("]".equals(text.substring(text.length() - 1, text.length()))) {
            int index = text.lastIndexOf("[");
            // For "a]b]" there is no "[", and for "[x]y]" the first "]" after the "[" is at 2, not
            // 4, so both cases fall back to a single key delete.
            if (index == -1 || text.indexOf("]", index) != text.length() - 1) {
                // With no "[", or another "]" after that "[", the "]" is an ordinary character,
                // so a single key-event delete is sent instead.
                KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                mComment_et.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                displayTextView();
                return;
            }
            // displayTextView then re-renders, so the remaining emoji codes still show as images.
            mComment_et.getText().delete(index, text.length());
            displayTextView();
            return;
        }
        // Text that does not end in "]" loses one character through a normal delete key event.
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        mComment_et.onKeyDown(KeyEvent.KEYCODE_DEL, event);
    }

    @Override
    public void onEmojiClick(Emoji emoji) {
        if (emoji != null) {
            // getSelectionStart returns -1 when the box has no selection, so the emoji code is
            // appended; otherwise it is inserted at the cursor.
            int index = mComment_et.getSelectionStart();
            Editable edit = mComment_et.getEditableText();
            if (index < 0) {
                edit.append(emoji.getContent());
            } else {
                edit.insert(index, emoji.getContent());
            }
        }
    }


    private void displayTextView() {
        try {
            // Re-renders the box text through EmojiUtil. An IOException only prints its stack
            // trace and leaves the text as it is.
            EmojiUtil.handlerEmojiText(mComment_et, mComment_et.getText().toString(), this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载圈子的评论列表
     */
    private void getDataList() {
        // Set before the request so that onLoadComplete can tell a failed list load from other
        // failures.
        getComment = true; //加载圈子的评论列表
        mPresenter.getComCommentList(mContext, user.getData().getToken(), mCommunityModel.getId(), String.valueOf(curPage));
    }

    /**
     * 点赞
     */
    private void addCommunityPraise() {
        mPresenter.addCommunityPraise(mContext, user.getData().getToken(), mCommunityModel.getId());
    }

    /**
     * 删除圈子
     */
    private void delCommunity() {
        showLoading();
        // Marks the pending result as a post delete, so the DelGrowModel branch returns to the
        // caller.
        oldOper = 115;
        mPresenter.delCommunity(mContext, user.getData().getToken(), mCommunityModel.getId());
    }

    /**
     * 取消点赞
     */
    private void delCommunityPraise() {
        mPresenter.delCommunityPraise(mContext, user.getData().getToken(), mCommunityModel.getId());
    }

    /**
     * 提交评论
     */
    private void addComComment(String content, String reply_to_account_id, String replyer_to_type) {
        // The showLoading here and in the delete calls is matched by dismissLoading at the top of
        // both onLoadComplete overloads.
        showLoading();
        mPresenter.addComComment(mContext, user.getData().getToken(), mCommunityModel.getId(), content, reply_to_account_id, replyer_to_type);
    }

    /**
     * 删除圈子评论的数据
     */
    private void delComComment(String groupId) {
        showLoading();
        mPresenter.delComComment(mContext, user.getData().getToken(), groupId); //删除评论
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this); //启动页面统计
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        //停止正在播放的音频
        if (mAdapter != null && audioManager.isMusicActive()) {
            if (mAdapter.getPlayer() != null) {
                mAdapter.getPlayer().stop();
                mAdapter.setPlayer(null);
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //停止正在播放的音频
        if (mAdapter != null && audioManager.isMusicActive()) {
            if (mAdapter.getPlayer() != null) {
                mAdapter.getPlayer().stop();
                mAdapter.setPlayer(null);
            }
        }
        MobclickAgent.onPause(this);
    }

    @OnClick({R.id.id_leftLay, R.id.id_rightLay, R.id.id_addcomment_tv,
            R.id.id_comment_et, R.id.id_emoji_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_rightLay:
                /**
                 * 当前登录人是圈子的发表人且是主贴时可删除
                 */
                if (user.getData().getId().equals(mCommunityModel.getAccount_id())) {
                    if (!TextUtils.isEmpty(mCommunityModel.getPost_type())) {
                        if (mCommunityModel.getPost_type().equals("parent")) {
                            isDel = true;
                        }
                    }
                }
                // A new popup is built on each tap, so it reflects the current isDel.
                initBottomPopWindow(isDel);
                mPopupWindow.showAtLocation(bottomPopWindowView, Gravity.BOTTOM, 0, 0);
                // Dims the window to 0.7 alpha while the popup shows; the dismiss listener
                // restores 1.0.
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 0.7f;
                getWindow().setAttributes(params);
                mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams params = getWindow().getAttributes();
                        params.alpha = 1.0f;
                        getWindow().setAttributes(params);
                    }
                });
                break;
            case R.id.id_addcomment_tv:  //增加评论
                mComment_et.setHint("输入新消息");
                // The text is trimmed, so input made only of whitespace counts as empty and only
                // shows the prompt snackbar.
                commentStr = mComment_et.getText().toString().trim();
                if (!TextUtils.isEmpty(commentStr)) {
                    // The current reply target goes with the comment; it is reset only when the
                    // CommentGrowModel success arrives.
                    addComComment(commentStr, reply_to_account_id, replyer_to_type); //提交评论
                    mComment_et.setText("");
                    Utils.closeInputPad(this);
                } else {
                    Snackbar.make(mTitle, "说点什么吧？", Snackbar.LENGTH_SHORT).show();
                }
                break;
            case R.id.id_emoji_view: //切换表情面板
                // Opening the panel closes the keyboard first so the two do not show together;
                // tapping the button again hides the panel.
                if (emojiconMenuContainer.getVisibility() == View.VISIBLE) {
                    emojiconMenuContainer.setVisibility(View.GONE);
                } else {
                    Utils.closeInputPad(this);
                    emojiconMenuContainer.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.id_comment_et: //评论输入区域
                // Tapping the text box hides the emoji panel and leaves room for the keyboard.
                emojiconMenuContainer.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 功能: 底部弹出栏
     */
    private void initBottomPopWindow(Boolean b) {
        // The popup is focusable and touchable outside, so a tap outside it or the back key
        // dismisses it, which fires the alpha restore set by the caller.
        bottomPopWindowView = LayoutInflater.from(mContext).inflate(R.layout.bottom_pop_window_layout, null);
        mPopupWindow = new PopupWindow(bottomPopWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setContentView(bottomPopWindowView);
        mPopupWindow.setBackgroundDrawable(CommonUtil.getDrawable(mContext));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        TextView popTitleTv = (TextView) bottomPopWindowView.findViewById(R.id.id_title_tv);
        //分享
        TextView btn1 = (TextView) bottomPopWindowView.findViewById(R.id.id_btn_1);
        //删除
        TextView btn2 = (TextView) bottomPopWindowView.findViewById(R.id.id_btn_2);
        TextView btn3 = (TextView) bottomPopWindowView.findViewById(R.id.id_btn_3);
        //取消
        TextView cancelTv = (TextView) bottomPopWindowView.findViewById(R.id.id_cancel);
        popTitleTv.setVisibility(View.GONE);
        btn1.setText("分享");
        btn1.setOnClickListener(new View.OnClickListener() { //分享
            @Override
            public void onClick(View v) {
                // The share popup gets this activity as its PlatformActionListener, so outcomes
                // come back to onComplete, onError and onCancel; only the post's share URL is set
                // on the model.
                ShareSDK.initSDK(mContext);
                share = new SharePopupWindow(HomeComDetailActivity.this);
                share.setPlatformActionListener(HomeComDetailActivity.this);
                ShareModel shareModel = new ShareModel();
                shareModel.setUrl(mCommunityModel.getShare_url());
                share.initShareParams(shareModel);
                share.showShareWindow();
                share.showAtLocation((View) HomeComDetailActivity.this.findViewById(R.id.id_rightLay),
                        Gravity.BOTTOM | Gravity.CENTER, 0, 0);
                mPopupWindow.dismiss();
            }
        });
        // 只有可删除时才显示删除按钮
        if (b) {
            btn2.setVisibility(View.VISIBLE);
            btn2.setText("删除");
        } else {
            btn2.setVisibility(View.GONE);
        }
        btn2.setOnClickListener(new View.OnClickListener() { //删除
            @Override
            public void onClick(View v) {
                delCommunity();
                mPopupWindow.dismiss();
            }
        });
        // The third button is hidden on this screen.
        btn3.setVisibility(View.GONE);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * 结束 xListView 的刷新和加载
     */
    private void onLoad() {
        // 停止刷新
        mXListView.stopRefresh();
        // 停止加载更多的小圆环
        mXListView.stopLoadMore();
    }

    /**
     * xListView 下拉刷新的回调
     */
    @Override
    public void onRefresh() {
        // Clears the list and shows the empty state at once, then restarts from page 1.
        mDataList.clear();
        mAdapter.refreshData(mCommunityModel, mDataList);
        curPage = 1;
        getDataList();  //下拉刷新里面调用网络方法
        {
            // Label trace: on the first refresh data is empty, so today's date shows. A later
            // refresh on the same day shows "刚刚". After the day changes, the stored older date
            // shows. In every case data is then set to today.
            if (data.equals("")) {
                data = TimeUtils.getTodayDate();
            } else if (data.equals(TimeUtils.getTodayDate())) {
                data = "刚刚";
            }
            mXListView.setRefreshTime(data);
            data = TimeUtils.getTodayDate();
        }
    }

    // 加载更多数据的方法
    @Override
    public void onLoadMore() {
    }

    /**
     * 所有请求接口网络数据的方法
     * 判断这个网络数据的类型
     */
    @Override
    public void onLoadComplete(Object resultModel) {
        // getComment is read and then cleared on every result, so a list reload started from a
        // branch below sets it again and its own result is judged as a list load.
        dismissLoading();
        // Cleared as each result arrives, so a reload started below still counts as a list load.
        boolean wasCommentLoad = getComment;
        getComment = false;
        if (resultModel instanceof HttpErrorModel) {
            HttpErrorModel data = (HttpErrorModel) resultModel;
            onLoad();
            mXListView.setPullLoadEnable(false);
            // Errors stay silent when the message is "404" or the failed request was a comment
            // list load; any other error shows its message.
            if (data.getMsg().equals("404") || wasCommentLoad) {
            } else {
                Snackbar.make(mTitle, data.getMsg(), Snackbar.LENGTH_SHORT).show();
            }
        } else if (resultModel instanceof HomeComCommentListModel) {
            /**
             * 圈子评论的数据
             */
            HomeComCommentListModel data = (HomeComCommentListModel) resultModel;
            if (data.getData().size() > 0) {
                // A non-empty result list replaces mDataList, while an empty result gets a fresh
                // empty list, which leaves the no-comments state.
                mDataList = data.getData();
            } else {
                mDataList = new ArrayList<HomeComCommentListModel.DataEntity>();
            }
            onLoad();
            mAdapter.refreshData(mCommunityModel, mDataList);
        } else if (resultModel instanceof PraiseGrowModel) {
            /**
             * 点赞成功：把自己加入点赞列表并更新点赞数
             */
            Snackbar.make(mTitle, "点赞成功", Snackbar.LENGTH_SHORT).show();
            PraiseGrowModel data = (PraiseGrowModel) resultModel;
            // The praise count is stored as a string. It is parsed, raised by 1 and stored back,
            // so "4" becomes "5".
            String praise = mCommunityModel.getPraise();
            HomeCommunityListModel.DataEntity.PraiseListBean mPraiseListBean = new HomeCommunityListModel.DataEntity.PraiseListBean();
            mPraiseListBean.setAccount(user.getData().getAccount()); //账号
            mPraiseListBean.setNickname(user.getData().getNickname()); //Nick昵称
            mPraiseListBean.setId(user.getData().getId()); //Id账号的主键
            mPraiseListBean.setHeaderpic(user.getData().getHeaderpic()); //头像地址
            mPraiseListBean.setEasemob_username(user.getData().getEasemob_username()); //环信Id
            // The result state becomes the praise id of the new entry, which is built from the
            // logged-in user.
            mPraiseListBean.setPraise_id(data.getState() + "");

            mCommunityModel.getPraise_list().add(mPraiseListBean);
            mCommunityModel.setPraise((Integer.parseInt(praise) + 1) + ""); //点赞的数量
            mCommunityModel.setIsPraise("1"); //设置为点赞
            mAdapter.refreshData(mCommunityModel, mDataList);
            // The result intent lets the opening screen replace the post at communityPosition with
            // the updated one.
            setResult(Activity.RESULT_OK, new Intent().putExtra("model", mCommunityModel).putExtra("position", communityPosition));
            oldOper = 0;

        } else if (resultModel instanceof HttpSuccessModel) {
            // HttpSuccessModel carries no type of its own, so oldOper tells an unlike (106) from a
            // comment delete (103); any other code only resets oldOper.
            if (oldOper == 106) {
                Snackbar.make(mTitle, "取消点赞成功", Snackbar.LENGTH_SHORT).show();
                String praise = mCommunityModel.getPraise(); //人数数字
                // "5" becomes "4", and the praise-list entries whose account matches the user are
                // removed.
                mCommunityModel.setPraise((Integer.parseInt(praise) - 1) + "");
                mCommunityModel.setIsPraise("0");
                //从点赞列表中移除自己
                for (int i = 0; i < mCommunityModel.getPraise_list().size(); i++) {
                    if (mCommunityModel.getPraise_list().get(i).getAccount().equals(user.getData().getAccount())) {
                        mCommunityModel.getPraise_list().remove(i);
                    }
                }
                mAdapter.refreshData(mCommunityModel, mDataList);
                setResult(Activity.RESULT_OK, new Intent().putExtra("model", mCommunityModel).putExtra("position", communityPosition));
            } else if (oldOper == 103) {
                Snackbar.make(mTitle, "删除评论成功", Snackbar.LENGTH_SHORT).show();
                getDataList();
            }
            oldOper = 0;
        } else if (resultModel instanceof CommentGrowModel) {
            mXListView.setPullLoadEnable(false);
            Snackbar.make(mTitle, "评论成功", Snackbar.LENGTH_SHORT).show();
            // Reloads the list to show the new comment, then resets the reply target to the
            // plain-comment defaults.
            getDataList(); //评论数据的加载
            reply_to_account_id = "0";
            replyer_to_type = "-1";
            reply_to_account_name = "";
            mComment_et.setHint("说点什么吧...");
            {
                Utils.closeInputPad(mActivity); //关闭键盘
                emojiconMenuContainer.setVisibility(View.GONE);
            }
            oldOper = 0;
        } else if (resultModel instanceof DelGrowModel) {
            // As with HttpSuccessModel, oldOper decides: 103 reloads the comments and 115 ends the
            // screen.
            if (oldOper == 103) {
                Snackbar.make(mTitle, "评论删除成功！", Snackbar.LENGTH_SHORT).show();
                getDataList();
            } else if (oldOper == 115) {
                Snackbar.make(mTitle, "圈子删除成功！", Snackbar.LENGTH_SHORT).show();
                // 稍后返回上一页并通知圈子已删除
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        setResult(Activity.RESULT_OK, new Intent().putExtra("model", (Serializable) null).putExtra("position", communityPosition));
                        finish();
                    }
                }, 1500);
            }
            oldOper = 0;  //参数还原
        }
    }

    @Override
    public void onLoadComplete(Object resultModel, Class className) {
        // This overload only hides the loading indicator.
        dismissLoading();
    }

    /**
     * 功能 : 点赞、取消点赞 和 删除评论的 操作
     */
    @Override
    public void onOper(final String id, int type, int oper) {
        // Calls with type 0 do nothing. Otherwise oper is stored first so that the result branch
        // can read it.
        if (type == 0) {
        } else {
            oldOper = oper;
            switch (oldOper) {
                case 101: // 点赞
                    addCommunityPraise();
                    break;
                case 106: // 取消点赞
                    delCommunityPraise();
                    break;
                case 103: // 删除评论
                    // Button id 0 confirms; any button closes the dialog.
                    showPrompt("提示", "你确定删除这条评论吗？", new CZDialogBaseBuilder.OnBtnClickListen() {
                        @Override
                        public void onBtnClick(Dialog dialog, int btnId, Object object) {
                            if (btnId == 0) {
                                delComComment(id);
                            }
                            dialog.dismiss();
                        }
                    });
                    break;
            }
        }
    }

    /**
     * 功能 : 回复别人的评论时在输入框提示对方名字
     */
    @Override
    public void onComment(String groupId, String reply_to_account_id, String reply_to_account_name, String type, int position, String oper) {
        // Focuses the box, opens the keyboard and hides the emoji panel so they do not overlap.
        mComment_et.requestFocus();
        Utils.openInputPad(this);
        emojiconMenuContainer.setVisibility(View.GONE);
        // The stored target is used by the next send. An empty id sets the plain hint, but the
        // type and name are still stored.
        this.reply_to_account_name = reply_to_account_name;
        this.reply_to_account_id = reply_to_account_id;
        this.replyer_to_type = type;
        if (!TextUtils.isEmpty(reply_to_account_id)) {
            mComment_et.setHint("回复 " + reply_to_account_name + ":");
        } else {
            mComment_et.setHint("说点什么吧...");
        }
    }

    /**
     * 功能 : 触摸屏事件，点击输入区域外时收起键盘和表情面板
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only an ACTION_DOWN outside both the comment box and the emoji panel closes the keyboard
        // and the panel. The event is still passed on, so the tapped view handles it as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (!CommonUtil.inRangeOfView(mComment_et, ev)
                    && !CommonUtil.inRangeOfView(emojiconMenuContainer, ev)) {
                Utils.closeInputPad(this);
                emojiconMenuContainer.setVisibility(View.GONE);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Post deletes go through the popup's delCommunity() instead; this callback does nothing.
     */
    @Override
    public void delCommunity(String position, HomeCommunityListModel.DataEntity dataEntity, Boolean blan, String thread_id) {
    }

    @Override
    public void delComment(final String group_id, final int id, final int groupId) {
        showPrompt("提示", "你确定删除这条评论吗？", new CZDialogBaseBuilder.OnBtnClickListen() {
            @Override
            public void onBtnClick(Dialog dialog, int btnId, Object object) {
                if (btnId == 0) {
                    // oldOper is set only after confirmation, so a cancelled dialog leaves the
                    // pending code untouched.
                    oldOper = 103;
                    delComComment(group_id);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * 分享
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Success sets arg1 and arg2 but leaves what at 0, so handleMessage only closes the share
        // popup and shows no message.
        Message msg = new Message();
        msg.arg1 = 1;
        msg.arg2 = i;
        msg.obj = platform;
        // UIHandler passes the message on to handleMessage of this activity.
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Message msg = new Message();
        // what 1 marks a failure, which is shown as a snackbar.
        msg.what = 1;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Message msg = new Message();
        // A cancel uses what 0 and is handled like a success: the popup closes and no message
        // shows.
        msg.what = 0;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            Snackbar.make(mTitle, "分享失败", Snackbar.LENGTH_SHORT).show();
        }
        if (share != null)
            share.dismiss();
        // Returns false. The share popup is dismissed for every outcome once it exists.
        return false;
    }
}
