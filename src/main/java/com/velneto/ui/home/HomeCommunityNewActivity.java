/*
 * Shows a paged, pull-to-refresh list of community posts where the user can like, unlike, comment
 * on, delete and share them. Every action goes through HomeCommunityPresenter, whose result
 * returns as one object to onLoadComplete, which branches on its type. After a like, delete or
 * comment it requests page 1 again, sized to the current list, to rebuild the list in place.
 * Paging state is the static PAGE counter plus type1, which onLoadMore sets to 1 and which is
 * reset to -1 after each result. A comment bar with an emoji panel opens from onComment and closes
 * on any touch outside it.
 */
package com.velneto.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.widget.Toast;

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
import com.velneto.common.SaveImgUtils;
import com.velneto.common.ThumbImgUtil;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.common.ShareModel;
import com.velneto.model.grow.CommentGrowModel;
import com.velneto.model.grow.DelGrowModel;
import com.velneto.model.grow.PraiseGrowModel;
import com.velneto.model.home.HomeCommunityListModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomeCommunityPresenter;
import com.velneto.ui.common.SortComparator;
import com.velneto.ui.growing.GrowAddActivity;
import com.velneto.ui.util.TimeUtils;
import com.velneto.ui.util.emoji.Emoji;
import com.velneto.ui.util.emoji.EmojiUtil;
import com.velneto.ui.util.emoji.FaceFragment;
import com.velneto.ui.widget.SharePopupWindow;
import com.mob.tools.utils.UIHandler;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * @Desc 园区圈子最新
 */
public class HomeCommunityNewActivity extends BaseActivity implements ILoadPVListener,HomeCommunityNewAdapter.OperCallBack,
                XListView.IXListViewListener, PlatformActionListener, Handler.Callback, FaceFragment.OnEmojiClickListener
{
    /**
     * These views are filled in by ButterKnife.bind in onCreate, so they are null before that
     * call.
     */
    @BindView(R.id.id_title)
    TextView                  mTitle;
    @BindView(R.id.id_rightText)
    TextView                  mRightText;
    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @BindView(R.id.id_rightImage)
    ImageView                 mRightImage;
    @BindView(R.id.id_xListView)
    XListView                 mXListView;
    @BindView(R.id.id_emoji_view)
    ImageView                 idEmojiView;
    @BindView(R.id.id_comment_et)
    EditText                  mComment_et;
    @BindView(R.id.id_comment_lin)
    LinearLayout              idCommentLin;
    @BindView(R.id.id_addcomment_tv)
    TextView                  mAddcomment_tv;
    @BindView(R.id.emojiconMenuContainer)
    FrameLayout               emojiconMenuContainer;
    private HomeCommunityPresenter  mPresenter;
    private PopupWindow             mPopupWindow;
    private View                    bottomPopWindowView;
    private HomeCommunityNewAdapter mAdapter;
    private List<HomeCommunityListModel.DataEntity> mDataList = new ArrayList<>();
    /**
     * Static, so the page number is shared by every instance of this activity and keeps its value
     * between them; onRefresh sets it back to 1, and onLoadMore and failed loads move it up and
     * down.
     */
    private static int                              PAGE      = 1;
    private static int                              PAGE_SIZE = 10;
    private              Context          mContext;
    private              SharePopupWindow share;
    private String shareUrl;
    private int    type    = 0;
    /**
     * Set to 1 by onLoadMore to mark the pending request as a load-more; onLoadComplete reads it
     * to decide paging rollback and messages, then resets it to -1.
     */
    int type1 = -1;
    /**
     * True while a post-action reload is pending, so the next list result replaces mDataList
     * instead of appending to it; cleared by any error or list result.
     */
    private boolean reload = false;
    private int              oldOper     = 0;
    private int              operPosition=0;
    /**
     * Date of the last pull-to-refresh, used to choose the refresh-time label; empty until the
     * first refresh.
     */
    String data="";
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_community_new);
        // Must run after setContentView, since it looks the annotated views up in the layout just
        // set.
        ButterKnife.bind(this);
        this.mContext=this;
        mPresenter = new HomeCommunityPresenter(this);
        init();
    }
    public void init()
    {
        mTitle.setText("园区圈子");
        // INVISIBLE rather than GONE keeps the right-hand slot's space in the title bar while
        // hiding it.
        mRightLay.setVisibility(View.INVISIBLE);
        mRightText.setVisibility(View.GONE);
        mRightImage.setVisibility(View.VISIBLE);
        mRightImage.setImageResource(R.drawable.home_mail_add_icon);
        mAdapter = new HomeCommunityNewAdapter(mContext, mDataList, this);
        mXListView.setAdapter(mAdapter);
        mXListView.setXListViewListener(this);
        mXListView.setDivider(null);
        // While the comment bar is open, a touch on the list only closes it; returning true keeps
        // that touch from reaching the list.
        mXListView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if (idCommentLin.getVisibility() == View.VISIBLE)
                {
                    idCommentLin.setVisibility(View.GONE);
                    return true;
                }
                return false;
            }
        });
        // mDataList is still empty here, so load-more starts disabled; onLoadComplete turns it on
        // once a full page arrives.
        if (null != mDataList && mDataList.size() > 5)
        {
            mXListView.setPullLoadEnable(true);
        } else
        {
            mXListView.setPullLoadEnable(false);
        }
        FaceFragment fragment = FaceFragment.Instance();
        getSupportFragmentManager().beginTransaction().add(R.id.emojiconMenuContainer, fragment).commit();
    }
    @Override
    public void onEmojiDelete()
    {
        // Deletes a whole bracketed emoji token when the text ends in one, otherwise a single
        // character. Example: for hi[smile], index is 2, the first ] from there is at 8, which
        // equals length - 1, so characters 2 to 9 are removed, leaving hi.
        String text = mComment_et.getText().toString();
        if (text.isEmpty())
        {
            return;
        }
        if ("]".equals(text.substring(text.length() - 1, text.length())))
        {
            int index = text.lastIndexOf("[");
            // A "]" with no "[" before it, or with another "]" after that "[", falls back to a
            // single key delete.
            if (index == -1 || text.indexOf("]", index) != text.length() - 1)
            {
                int action = KeyEvent.ACTION_DOWN;
                int code = KeyEvent.KEYCODE_DEL;
                KeyEvent event = new KeyEvent(action, code);
                // Feeding a DEL key event to the EditText removes one character, as a keypress
                // would.
                mComment_et.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                displayTextView();
                return;
            }
            mComment_et.getText().delete(index, text.length());
            displayTextView();
            return;
        }
        // Text not ending in ] loses one character through the same key event, without the
        // re-render that the bracket paths do.
        int action = KeyEvent.ACTION_DOWN;
        int code = KeyEvent.KEYCODE_DEL;
        KeyEvent event = new KeyEvent(action, code);
        mComment_et.onKeyDown(KeyEvent.KEYCODE_DEL, event);
    }
    @Override
    public void onEmojiClick(Emoji emoji)
    {
        if (emoji != null)
        {
            // getSelectionStart is -1 when the field has no cursor, so the emoji text goes at the
            // end; otherwise it is inserted at the cursor.
            int index = mComment_et.getSelectionStart();
            Editable editable = mComment_et.getEditableText();
            if (index < 0)
            {
                editable.append(emoji.getContent());
            } else
            {
                editable.insert(index, emoji.getContent());
            }
        }
    }
    /**
     * @Desc 表情文本显示
     */
    private void displayTextView()
    {
        try
        {
            // An IOException here is only printed; the deletion already made to the field stays.
            EmojiUtil.handlerEmojiText(mComment_et, mComment_et.getText().toString(), this);
        } catch (IOException e)
        {
            e.printStackTrace();
        }
    }
    public void getDataList()
    {
        // Asks for PAGE_SIZE items of the current PAGE; the result arrives later in
        // onLoadComplete.
        mPresenter.getCommunityList(mContext, PAGE_SIZE, PAGE);
    }
    /**
     * 园区圈子点赞
     */
    private void addCommunityPraise(String community_id)
    {
        mPresenter.addCommunityPraise(this, community_id);
    }
    /**
     * 删除园区圈子评论
     */
    private void delComment(String group_id)
    {
        mPresenter.delComment(this, group_id);
    }
    /**
     * 园区圈子取消点赞
     */
    private void delCommunityPraise(String community_id)
    {
        mPresenter.delCommunityPraise(this, community_id);
    }
    /**
     * 删除园区圈子
     */
    private void delCommunitys(String community_id)
    {
        // The loading indicator shown here is dismissed at the top of onLoadComplete when the
        // result comes back.
        showLoading();
        mPresenter.delCommunity(this, community_id);
    }
    public void refreshData(List<HomeCommunityListModel.DataEntity> dataList)
    {
        mAdapter.refreshData(dataList);
    }

    @Override
    public void onLoadComplete(Object object)
    {
        // Every result, success or error, ends any loading indicator first.
        dismissLoading();
        if (object instanceof HttpErrorModel)
        {
            HttpErrorModel error = (HttpErrorModel) object;
            reload = false;
            // A failed load-more undoes the PAGE++ from onLoadMore, so the next attempt asks for
            // the same page.
            if (type1 == 1)
            {
                PAGE--;
            }
            // An error with a message and a state other than 404 is shown as a toast on ordinary
            // loads; after a load-more, the list is instead re-rendered from mDataList one second
            // later.
            if (!error.getState().equals("404") && !TextUtils.isEmpty(error.getMsg()))
            {
                if (type1 == -1)
                {
                    Toast.makeText(this, error.getMsg(), Toast.LENGTH_SHORT).show();
                }
                if (type1 != -1)
                {
                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            mAdapter.refreshData(mDataList);
                        }
                    }, 1000);
                }
            } else if (type1 == 1)
            {
                // During a load-more, a 404 or an error with no message is read as the end of the
                // list, so load-more is switched off.
                Toast.makeText(this, "已经到底了！", Toast.LENGTH_SHORT).show();
                if (null != mXListView)
                {
                    mXListView.setPullLoadEnable(false);
                }
            }
            if (null != mXListView)
            {
                // Stops both the refresh and the load-more spinner, whichever one started the
                // request.
                onLoad();
            }
        } else if (object instanceof HomeCommunityListModel)
        {
            HomeCommunityListModel model = (HomeCommunityListModel) object;
            // The first page replaces the list, and so do the reloads below that ask for
            // mDataList.size() items of page 1.
            if (PAGE == 1 || reload)
            {
                mDataList.clear();
            }
            reload = false;
            // New items are merged and the whole list is re-sorted with SortComparator, so the
            // order does not follow page boundaries.
            if (model.getData().size() > 0)
            {
                mDataList.addAll(model.getData());
                Collections.sort(mDataList, new SortComparator());
            } else if (type1 == 1 && PAGE > 1)
            {
                // An empty load-more page also rolls PAGE back, so a later load-more retries that
                // page instead of skipping past it.
                PAGE--;
            }
            if (null != mXListView)
            {
                onLoad();
                mAdapter.refreshData(mDataList);
            }
            // A result shorter than 10 is treated as the last page. Example: a first page of 7
            // items disables load-more, and a page of 10 enables it.
            if (model.getData().size() < 10)
            {
                mXListView.setPullLoadEnable(false);
            } else
            {
                mXListView.setPullLoadEnable(true);
            }
        } else if (object instanceof PraiseGrowModel)
        {
            Snackbar.make(mTitle, "点赞成功", Snackbar.LENGTH_SHORT).show();
            PraiseGrowModel model = (PraiseGrowModel) object;
            // Reloads page 1 with a size equal to the current list length, so all loaded posts
            // return in one request with the new state. Example: with 23 items loaded, the request
            // is for 23 items of page 1, and the reload flag makes the result replace the list.
            reload = true;
            mPresenter.getCommunityList(mContext, mDataList.size(), 1);
        } else if (object instanceof DelGrowModel)
        {
            Snackbar.make(mTitle, "删除成功", Snackbar.LENGTH_SHORT).show();
            reload = true;
            mPresenter.getCommunityList(mContext, mDataList.size(), 1);
        } else if (object instanceof CommentGrowModel)
        {
            Snackbar.make(mTitle, "评论成功", Snackbar.LENGTH_SHORT).show();
            reload = true;
            mPresenter.getCommunityList(mContext, mDataList.size(), 1);
        } else if (object instanceof HttpSuccessModel)
        {
            // Any other success result triggers the same in-place reload as the branches above,
            // without a snackbar.
            reload = true;
            mPresenter.getCommunityList(mContext, mDataList.size(), 1);
        }
        // Reset after every result, so only the response to a load-more sees type1 == 1.
        type1 = -1;
    }

    @Override
    public void onLoadComplete(Object object, Class aClass)
    {

    }
    /**
     * Handles back, the emoji button and the comment field; the add-comment button gets its
     * listener in onComment instead.
     */
    @OnClick({R.id.id_emoji_view, R.id.id_comment_et, R.id.id_leftLay})
    void click(View v)
    {
        switch (v.getId())
        {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_emoji_view:
                if (emojiconMenuContainer.getVisibility() == View.VISIBLE)
                {
                    emojiconMenuContainer.setVisibility(View.GONE);
                } else
                {
                    // The keyboard is closed before the emoji panel is shown, so the two are not
                    // open together.
                    Utils.closeInputPad(this);
                    emojiconMenuContainer.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.id_comment_et:
                emojiconMenuContainer.setVisibility(View.GONE);
                break;
        }
    }
    @Override
    public void onOper(String community_id, int type, int oldOper)
    {
        this.oldOper = oldOper;
        this.operPosition = type;
        // Only codes 101 and 106 act: 101 sends a like and 106 removes one; any other code is
        // ignored.
        switch (this.oldOper)
        {
            case 101:
                addCommunityPraise(community_id);
                break;
            case 106:
                delCommunityPraise(community_id);
                break;
        }
    }
    @Override
    public void onComment(String group_id, String reply_to_account_id, String replyerName, String reply_to_oper, int typepp,
                          String comment_id)
    {
        this.operPosition=typepp;
        idCommentLin.setVisibility(View.VISIBLE);
        if (null == mComment_et || null == mAddcomment_tv)
        {
            return;
        }
        mComment_et.requestFocus();
        Utils.openInputPad(this);
        emojiconMenuContainer.setVisibility(View.GONE);
        // A non-empty reply_to_account_id makes this a reply, and the hint names the user being
        // replied to; otherwise it is a comment on the post itself.
        if (!TextUtils.isEmpty(reply_to_account_id))
        {
            mComment_et.setHint("回复 " + replyerName + ":");
        } else
        {
            mComment_et.setHint("说点什么吧...");
        }
        // Each call sets a new listener that replaces the previous one, so the send button uses
        // the group_id and reply target of the latest onComment call.
        mAddcomment_tv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String content = mComment_et.getText().toString().trim();
                // The content is trimmed, so whitespace-only input is rejected with a snackbar and
                // nothing is sent.
                if (TextUtils.isEmpty(content))
                {
                    Snackbar.make(mComment_et, "说点什么吧...", Snackbar.LENGTH_SHORT).show();
                } else
                {
                    mPresenter.addComment(HomeCommunityNewActivity.this, group_id, content, reply_to_account_id, reply_to_oper);
                    // The field is cleared and the bar hidden right after sending, before the
                    // server replies; the result arrives later in onLoadComplete.
                    mComment_et.setText("");
                    Utils.closeInputPad(HomeCommunityNewActivity.this);
                    idCommentLin.setVisibility(View.GONE);
                }
            }
        });
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // Runs before any child view sees the touch: each press that starts outside the comment
        // bar closes the keyboard, the emoji panel and the bar, and the event is still passed on
        // normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && !CommonUtil.inRangeOfView(idCommentLin, ev))
        {
            Utils.closeInputPad(this);
            emojiconMenuContainer.setVisibility(View.GONE);
            idCommentLin.setVisibility(View.GONE);
        }
        return super.dispatchTouchEvent(ev);
    }
    @Override
    public void delComment(String group_id,int p1,int p2)
    {
        delComment(group_id);
    }
    /**
     * 初始化弹出pop
     *
     * @param flag 是否显示删除
     * @param id   园区圈子标识
     */
    private void initBottomPopWindow(Boolean flag, final String id)
    {
        // A fresh view and popup are built on every call, so each popup's buttons capture the id
        // it was opened for.
        bottomPopWindowView = LayoutInflater.from(mContext).inflate(R.layout.bottom_pop_window_layout, null);
        mPopupWindow = new PopupWindow(bottomPopWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT, true);
        mPopupWindow.setContentView(bottomPopWindowView);
        mPopupWindow.setBackgroundDrawable(CommonUtil.getDrawable(mContext));
        mPopupWindow.setOutsideTouchable(true);// 设置可触摸
        mPopupWindow.setFocusable(true);// 获取焦点
        TextView titleTv = (TextView) bottomPopWindowView.findViewById(R.id.id_title_tv);
        TextView btnTv1 = (TextView) bottomPopWindowView.findViewById(R.id.id_btn_1);
        TextView btnTv2 = (TextView) bottomPopWindowView.findViewById(R.id.id_btn_2);
        TextView btnTv3 = (TextView) bottomPopWindowView.findViewById(R.id.id_btn_3);
        TextView manager_texe = (TextView) bottomPopWindowView.findViewById(R.id.id_cancel);
        titleTv.setVisibility(View.GONE);
        btnTv1.setText("分享");
        btnTv1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // 分享
                ShareSDK.initSDK(mContext);
                share = new SharePopupWindow(HomeCommunityNewActivity.this);
                share.setPlatformActionListener(HomeCommunityNewActivity.this);
                ShareModel shareModel = new ShareModel();
                // Reads the shareUrl field at the moment the button is pressed; delCommunity sets
                // it just after building this popup. Share results come back through onComplete,
                // onError and onCancel.
                shareModel.setUrl(shareUrl);
                share.initShareParams(shareModel);
                share.showShareWindow();
                share.showAtLocation((View) findViewById(R.id.id_rightLay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                mPopupWindow.dismiss();
            }
        });
        // flag controls only whether the delete button is visible; its listener is attached either
        // way.
        if (flag)
        {
            btnTv2.setVisibility(View.VISIBLE);
            btnTv2.setText("删除");
        } else
        {
            btnTv2.setVisibility(View.GONE);
        }
        btnTv2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                delCommunitys(id);
                mPopupWindow.dismiss();

            }
        });
        btnTv3.setVisibility(View.GONE);

        manager_texe.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mPopupWindow.dismiss();
            }
        });
    }
    @Override
    public void delCommunity(String community_id, HomeCommunityListModel.DataEntity dataEntity, Boolean flag,String shareUrl)
    {    //唯一标示 item的实体类 是否删除 分享链接
        initBottomPopWindow(flag, community_id);
        this.shareUrl=shareUrl;
        mPopupWindow.showAtLocation(bottomPopWindowView, Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The window is dimmed to 70% opacity while the popup is open; the dismiss listener below
        // restores full opacity however the popup closes.
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                //popupWindow隐藏时恢复屏幕正常透明度
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
    }
    private void onLoad()
    {
        mXListView.stopRefresh();
        mXListView.stopLoadMore();
    }
    @Override
    public void onRefresh()
    {
        // Pull-to-refresh restarts from page 1, which onLoadComplete treats as a replace rather
        // than an append.
        PAGE = 1;
        getDataList();
        // 更新下拉刷新时间
        if (data.equals("")) {
            // The label depends on data, the date of the previous refresh. Example: the first
            // refresh shows today's date, another refresh the same day shows 刚刚, and the first
            // refresh on a later day shows the earlier stored date; data is then set to today for
            // the next time.
            data = TimeUtils.getTodayDate();
        } else if (data.equals(TimeUtils.getTodayDate()))
        {
            data = "刚刚";
        }
        mXListView.setRefreshTime(data);
        data = TimeUtils.getTodayDate();
    }
    @Override
    public void onLoadMore()
    {
        // Marks the request as a load-more before advancing PAGE, so onLoadComplete can roll PAGE
        // back if that page fails or comes back empty.
        type1 = 1;
        PAGE++;
        getDataList();
    }
    @Override
    protected void onResume()
    {
        // Each return to the foreground reloads from page 1.
        onRefresh();
        super.onResume();
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 3007 is handled, and the path in the result
        // bundle must be non-empty.
        if (resultCode == Activity.RESULT_OK && requestCode == 3007)
        {
            showLoading();
            Bundle bundle = data.getBundleExtra("qupai.edit.result");
            final String videoPath = bundle.getString("path");
            if (!TextUtils.isEmpty(videoPath))
            {
                // The thumbnail arrives as a Bitmap in msg.obj, handled by this Handler, which is
                // created on the main thread here.
                ThumbImgUtil.getVideoThumbnail(this, new Handler()
                {
                    @Override
                    public void handleMessage(Message msg)
                    {
                        super.handleMessage(msg);
                        try
                        {
                            // The file name uses currentTimeMillis from its eighth digit on; for
                            // example, 1234567890123 gives thumbnail890123.jpg.
                            String videoThumbPath = SaveImgUtils.saveBitmap((Bitmap) msg.obj, "thumbnail" + String.valueOf(System.currentTimeMillis
                        ()).substring(7) + ".jpg");
                            startActivityForResult(new Intent(HomeCommunityNewActivity.this, GrowAddActivity.class).putExtra("from",
                                    "MainActivity").putExtra("type", "video").putExtra("videoPath", videoPath).putExtra
                            ("videoThumbPath", videoThumbPath), 111);
                            dismissLoading();
                        }catch(IOException e)
                        {
                            e.printStackTrace();
                            dismissLoading();
                            Snackbar.make(mTitle, "添加失败，请重试！", Snackbar.LENGTH_SHORT).show();
                        }
                    }
                }, videoPath);
            }
            else
            {
                Snackbar.make(mTitle, "添加失败，请重试！", Snackbar.LENGTH_SHORT).show();
            }
        }
    }
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap)
    {
        // what stays 0 here, so handleMessage only dismisses the share window; arg1, arg2 and obj
        // are set but handleMessage reads only what.
        Message msg = new Message();
        msg.arg1 = 1;
        msg.arg2 = i;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }
    @Override
    public void onError(Platform platform, int i, Throwable throwable)
    {
        Message msg = new Message();
        // what = 1 is the only value handleMessage treats as a failure.
        msg.what = 1;
        UIHandler.sendMessage(msg, this);
    }
    @Override
    public void onCancel(Platform platform, int i)
    {
        Message msg = new Message();
        // A cancel posts what = 0 and is handled like a success: the share window just closes.
        msg.what = 0;
        UIHandler.sendMessage(msg, this);
    }
    @Override
    public boolean handleMessage(Message msg)
    {
        if (msg.what == 1)
        {
            Snackbar.make(mTitle, "分享失败", Snackbar.LENGTH_SHORT).show();
        }
        if (null != share)
        {
            share.dismiss();
        }
        return false;
    }
}
