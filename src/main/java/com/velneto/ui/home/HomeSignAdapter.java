/*
 * Feeds an AdapterView with one summary header row followed by one row per day of attendance data.
 * getView draws position 0 from kidInfo, with counts and click targets, and each later position
 * from dataList.get(position - 1). addSubView turns that day's sign_data entries into one sub-view
 * each, chosen by category, and leave entries also get their comment lines from addCommentView.
 * Time strings are split by hand into hour and minute, so the server formats must match. Reply and
 * comment clicks go out through OperCallBack, and image clicks open ComonPicPagerActivity with a
 * one-image list.
 */
package com.velneto.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.lib.utils.glide.GlideCircleTransform;
import com.common.lib.utils.glide.GlideRoundTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.model.home.HomeSignListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.ui.common.ComonPicPagerActivity;
import com.velneto.ui.common.AlbumImgsNewAdapter;
import com.velneto.ui.more.MoreChildinfoActivity;
import com.velneto.ui.util.emoji.EmojiUtil;
import com.velneto.ui.widget.CommentNewDialog;
import com.velneto.ui.widget.DashView;

import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class HomeSignAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Holds the day entries only, not the header, so a list index is the adapter position minus
     * one. The constructor and refreshData replace this reference rather than copying the list.
     */
    private List<HomeSignListModel.DataBean> dataList = new ArrayList<>();
    /**
     * Receives reply and comment actions; this adapter calls only onComment on it directly.
     */
    private OperCallBack callBack;
    /**
     * Current user, loaded once at construction; addCommentView compares its id with each
     * comment's account id.
     */
    private UserInfoModel user;
    /**
     * Refers to the same object as mContext; the cast in the constructor throws ClassCastException
     * unless the context is an Activity.
     */
    private Activity mActivity;

    /**
     * Stores the given list reference as is and loads the user and the Glide manager up front;
     * mContext must be an Activity because of the cast at the end.
     */
    public HomeSignAdapter(Context mContext, List<HomeSignListModel.DataBean> list, OperCallBack callBack) {
        this.dataList = list;
        this.mContext = mContext;
        this.callBack = callBack;
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        // Shared Glide manager used for the single leave image; the other image loads call
        // Glide.with each time.
        requestManager = Glide.with(mContext);
        requestManager.onLowMemory();
        mActivity = (Activity) mContext;
    }

    /**
     * Null and empty input both reset to a fresh empty list, which leaves only the header row, for
     * a count of 1.
     */
    public void refreshData(List<HomeSignListModel.DataBean> list) {
        if (list != null && list.size() > 0)
            dataList = list;
        else
            dataList = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Supplies the header data and also the name and photo on every day row, so it must be set
     * before any row past position 0 is drawn.
     */
    private HomeSignListModel.KidBean kidInfo;

    /**
     * Only stores the value; the header shows it after the next refreshData or
     * notifyDataSetChanged.
     */
    public void setKidInfo(HomeSignListModel.KidBean kidInfo) {
        this.kidInfo = kidInfo;
    }

    @Override
    public int getCount() {
        // Adds one for the header at position 0: three days give four rows, and row 3 shows
        // dataList.get(2).
        return dataList.size() + 1;
    }

    @Override
    public HomeSignListModel.DataBean getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids change whenever rows shift.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // Both branches inflate a new layout and ignore the recycled view, so no state from an
        // earlier row can leak into this one.
        if (i == 0) {//头部
            view = View.inflate(mContext, R.layout.home_sign_item_heard_layout, null);
            HeardViewHolder heardViewHolder = new HeardViewHolder(view);
            // Without kidInfo the header keeps its layout defaults and gets no click listeners.
            if (kidInfo != null) {
                heardViewHolder.mNameTv.setText(kidInfo.getName());
                // Appending "" makes the argument a String, so the CharSequence overload of
                // setText is used even for a numeric value.
                heardViewHolder.mRankTv.setText(kidInfo.getClass_rank() + "");
                // Loads the photo through Api.getUrl with full disk caching, and shows
                // user_default_man_icon both while loading and on failure.
                Glide.with(mContext).load(Api.getUrl(kidInfo.getHeaderpic())).transform(new GlideRoundTransform(mContext, 4)).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.user_default_man_icon).error(R.drawable.user_default_man_icon).transform(new GlideCircleTransform(mContext)).into(heardViewHolder.mUserpicImg);
                // The photo, the binding button and the rule area each start their activity with a
                // bare Intent that carries no extras.
                heardViewHolder.mUserpicImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, MoreChildinfoActivity.class);
                        mContext.startActivity(intent);
                    }
                });
                heardViewHolder.mBindingBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, HomeSignCardBandingActivity.class);
                        mContext.startActivity(intent);
                    }
                });
                heardViewHolder.mRule.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, HomeSignRuleActivity.class);
                        mContext.startActivity(intent);
                    }
                });
                // The counts also go through string concatenation so that the text overload of
                // setText is used.
                heardViewHolder.mSignTimes.setText(kidInfo.getSign_in_num() + "");
                heardViewHolder.mSignOutTimes.setText(kidInfo.getSign_out_num() + "");
                heardViewHolder.mLateTimes.setText(kidInfo.getLate_num() + "");
                heardViewHolder.mLeaveEarlyTimes.setText(kidInfo.getEarly_num() + "");
                heardViewHolder.mLeaveTimes.setText(kidInfo.getQj_num() + "");
                heardViewHolder.mSteadTimes.setText(kidInfo.getDj_num() + "");
                heardViewHolder.mNosignTimes.setText(kidInfo.getAbs_num() + "");
            }
        } else {
            view = View.inflate(mContext, R.layout.home_sign_item_layout, null);
            final ViewHolder viewHolder = new ViewHolder(view);
            final HomeSignListModel.DataBean dataBean = dataList.get(i - 1);
            viewHolder.MainView.setVisibility(View.VISIBLE);
            // Name and photo come from kidInfo, not from dataBean, so every day row shows the same
            // child.
            Glide.with(mContext).load(Api.getUrl(kidInfo.getHeaderpic())).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.user_default_circular_icon).error(R.drawable.user_default_circular_icon).transform(new GlideCircleTransform(mContext)).into(viewHolder.mUserIcon);
            viewHolder.mUserName.setText(kidInfo.getName());
            // The date must have at least three parts split by '-', as in yyyy-MM-dd, which is
            // shown as yyyy年MM月dd日; fewer parts throw ArrayIndexOutOfBoundsException.
            String[] strings = dataBean.getDate().split("-");
            viewHolder.mTimeTv.setText(strings[0] + "年" + strings[1] + "月" + strings[2] + "日");
            // Each day row rebuilds its entry views from sign_data on every getView call.
            addSubView(viewHolder.mSubLin, dataBean.getSign_data());

        }
        return view;
    }

    /**
     * Rebuilds the container from scratch with one inflated view per entry, in list order. A
     * category outside the five cases adds nothing, and a null category makes the string switch
     * throw NullPointerException.
     */
    private void addSubView(LinearLayout linearLayout, List<HomeSignListModel.DataBean.SignDataBean> signDataBeans) {
        linearLayout.removeAllViews();
        // signDataBeans must not be null; an empty list leaves the container empty.
        for (final HomeSignListModel.DataBean.SignDataBean signData : signDataBeans) {
            View view;
            switch (signData.getCateg()) {
                case "sign_in"://签到
                    view = View.inflate(mContext, R.layout.home_sign_subitem_in_layout, null);
                    SignViewHolder signViewHolder = new SignViewHolder(view);
                    signViewHolder.mCatagTv.setText("签到");
                    signViewHolder.mStateLogo.setBackgroundResource(R.drawable.lebaos_sign_in_logo);
                    // The part after the first space is split on ':', and its hour must parse as
                    // an int or NumberFormatException is thrown. A time of 08:15 shows "上午 08:15".
                    // Hours before 12 count as 上午, 12 and later as 下午, and the hour is printed
                    // unchanged.
                    String[] in_strs = signData.getSign_time().split(" ");
                    String[] in_strs2 = in_strs[1].split(":");
                    // A card number puts the time and the card in mInfo2 and hides mInfo1;
                    // otherwise only the time goes to mInfo1 and mInfo2 is hidden.
                    if (signData.getSign_card_no() != null) {
                        int n = Integer.parseInt(in_strs2[0]);
                        // Hour 14 with card number C shows 下午 14:05 卡号：C.
                        signViewHolder.mInfo2.setText((n < 12 ? "上午 " : "下午 ") + in_strs2[0] + ":" + in_strs2[1] + " 卡号：" + signData.getSign_card_no());
                        signViewHolder.mInfo1.setVisibility(View.GONE);
                    } else {
                        int n = Integer.parseInt(in_strs2[0]);
                        signViewHolder.mInfo1.setText((n < 12 ? "上午 " : "下午 ") + in_strs2[0] + ":" + in_strs2[1]);
                        signViewHolder.mInfo2.setVisibility(View.GONE);
                    }
                    // A null or empty picture path hides both the picture and the dash view;
                    // otherwise both are shown.
                    if (signData.getSign_pic() != null && !signData.getSign_pic().equals("")) {
                        signViewHolder.mPicImg.setVisibility(View.VISIBLE);
                        signViewHolder.mDashView.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(Api.getUrl(signData.getSign_pic())).placeholder(R.drawable.home_sign_default_image).error(R.drawable.home_sign_default_image).into(signViewHolder.mPicImg);
                        // Opens the image pager with the picture as imgs and as a one-element
                        // imgList, starting at index 0 with is_local false.
                        signViewHolder.mPicImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                List<String> list = new ArrayList<>();
                                list.add(signData.getSign_pic());
                                mActivity.startActivity(new Intent(mActivity, ComonPicPagerActivity.class).putExtra("imgs", signData.getSign_pic()).putExtra("imgList", (Serializable) list).putExtra("img_index", 0).putExtra("is_local", false));
                            }
                        });
                    } else {

                        signViewHolder.mDashView.setVisibility(View.GONE);
                        signViewHolder.mPicImg.setVisibility(View.GONE);
                    }
                    // States other than 1, -2, -3 and -5 keep the state background from the
                    // layout.
                    int sign_type = signData.getSign_state();
                    switch (sign_type) {
                        case 1://正常刷卡签到
                            signViewHolder.mStateTv.setBackgroundResource(R.drawable.sign_normal);
                            break;
                        case -2://迟到刷卡签到
                            signViewHolder.mStateTv.setBackgroundResource(R.drawable.sign_late);
                            break;
                        case -3://早退刷卡签退
                            signViewHolder.mStateTv.setBackgroundResource(R.drawable.sign_early);
                            break;
                        case -5:
                            signViewHolder.mStateTv.setBackgroundResource(R.drawable.sign_retroactive);
                            break;
                    }
                    linearLayout.addView(view);
                    break;
                case "sign_out"://签退
                    // Follows the same steps as sign_in on the same layout and differs only in
                    // label, logo and local names.
                    view = View.inflate(mContext, R.layout.home_sign_subitem_in_layout, null);
                    SignViewHolder signoutViewHolder = new SignViewHolder(view);
                    signoutViewHolder.mCatagTv.setText("签退");
                    signoutViewHolder.mStateLogo.setBackgroundResource(R.drawable.lebaos_sign_out_logo);
                    // Needs a space and a ':' in sign_time as for sign_in; an hour that does not
                    // parse throws NumberFormatException out of getView.
                    String[] strs = signData.getSign_time().split(" ");
                    String[] strs1 = strs[1].split(":");
                    if (signData.getSign_card_no() != null) {
                        int n = Integer.parseInt(strs1[0]);
                        signoutViewHolder.mInfo2.setText((n < 12 ? "上午 " : "下午 ") + strs1[0] + ":" + strs1[1] + " 卡号：" + signData.getSign_card_no());
                        signoutViewHolder.mInfo1.setVisibility(View.GONE);
                    } else {
                        int n = Integer.parseInt(strs1[0]);
                        signoutViewHolder.mInfo1.setText((n < 12 ? "上午 " : "下午 ") + strs1[0] + ":" + strs1[1]);
                        signoutViewHolder.mInfo2.setVisibility(View.GONE);
                    }
                    if (signData.getSign_pic() != null && !signData.getSign_pic().equals("")) {
                        signoutViewHolder.mPicImg.setVisibility(View.VISIBLE);
                        signoutViewHolder.mDashView.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(Api.getUrl(signData.getSign_pic())).placeholder(R.drawable.home_sign_default_image).error(R.drawable.home_sign_default_image).into(signoutViewHolder.mPicImg);
                        signoutViewHolder.mPicImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                List<String> list = new ArrayList<>();
                                list.add(signData.getSign_pic());
                                mActivity.startActivity(new Intent(mActivity, ComonPicPagerActivity.class).putExtra("imgs", signData.getSign_pic()).putExtra("imgList", (Serializable) list).putExtra("img_index", 0).putExtra("is_local", false));
                            }
                        });
                    } else {
                        signoutViewHolder.mDashView.setVisibility(View.GONE);
                        signoutViewHolder.mPicImg.setVisibility(View.GONE);
                    }
                    // Uses the same state-to-background mapping as sign_in.
                    int signout_type = signData.getSign_state();
                    switch (signout_type) {
                        case 1://正常刷卡签到
                            signoutViewHolder.mStateTv.setBackgroundResource(R.drawable.sign_normal);
                            break;
                        case -2://迟到刷卡签到
                            signoutViewHolder.mStateTv.setBackgroundResource(R.drawable.sign_late);
                            break;
                        case -3://早退刷卡签退
                            signoutViewHolder.mStateTv.setBackgroundResource(R.drawable.sign_early);
                            break;
                        case -5:
                            signoutViewHolder.mStateTv.setBackgroundResource(R.drawable.sign_retroactive);
                            break;
                    }

                    linearLayout.addView(view);
                    break;
                case "leave"://请假
                    view = View.inflate(mContext, R.layout.home_sign_subitem_leave_layout, null);
                    LeaveViewHolder leaveViewHolder = new LeaveViewHolder(view);
                    // The dash view is always shown for leave entries, unlike sign entries where
                    // it depends on the picture.
                    leaveViewHolder.mDashView.setVisibility(View.VISIBLE);
                    // Takes hour and minute from add_time, so 14:05 gives 下午 14:05 with the hour
                    // kept in 24-hour form.
                    String[] strings = signData.getAdd_time().split(" ");
                    String[] strings1 = strings[1].split(":");
                    int m = Integer.parseInt(strings1[0]);
                    leaveViewHolder.mTimeTv.setText((m < 12 ? "上午 " : "下午 ") + strings1[0] + ":" + strings1[1]);
                    // An IOException from emoji handling is printed and otherwise ignored, so the
                    // rest of the entry is still built.
                    try {
                        EmojiUtil.handlerEmojiText(leaveViewHolder.mRemarkTv, signData.getContent(), mActivity);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Start and end go through getTimeStr, so both need a date part and a time
                    // part; the year is not shown.
                    leaveViewHolder.mStartToEndTime.setText("时长：" + getTimeStr(signData.getStart_time()) + "-" + getTimeStr(signData.getEnd_time()));
                    // leave_len is concatenated as is between 共 and 时.
                    leaveViewHolder.mLeaveTime.setText("共" + signData.getLeave_len() + "时");
                    // Only "1", "2" and "-1" are handled; other states keep the layout's
                    // visibility, and a null state throws in the string switch.
                    switch (signData.getState()) {
                        case "1":
                            leaveViewHolder.mStateTv.setVisibility(View.VISIBLE);
                            leaveViewHolder.mStateLin.setVisibility(View.GONE);
                            break;
                        case "2":
                            leaveViewHolder.mStateTv.setVisibility(View.GONE);
                            leaveViewHolder.mStateLin.setVisibility(View.VISIBLE);
                            leaveViewHolder.mState.setText("同意");
                            leaveViewHolder.mState.setTextColor(Color.parseColor("#82db4d"));
                            leaveViewHolder.mStateImg.setBackgroundResource(R.drawable.lebaos_agree);
                            break;
                        case "-1":
                            leaveViewHolder.mStateTv.setVisibility(View.GONE);
                            leaveViewHolder.mStateLin.setVisibility(View.VISIBLE);
                            leaveViewHolder.mState.setText("拒绝");
                            leaveViewHolder.mState.setTextColor(Color.parseColor("#fc4e4f"));
                            leaveViewHolder.mStateImg.setBackgroundResource(R.drawable.lebaos_refuse);
                            break;
                    }
                    // One image goes to mOneimgImg, several go to a RecyclerView, and none hides
                    // the whole image block; getRes() must not be null.
                    if (signData.getRes().size() == 1) {
                        leaveViewHolder.mImgsLin.setVisibility(View.VISIBLE);
                        leaveViewHolder.mOneimgImg.setVisibility(View.VISIBLE);
                        leaveViewHolder.mImgsRecy.setVisibility(View.GONE);
                        // Uses the shared requestManager and loads at 0.6 of the target size
                        // through sizeMultiplier.
                        requestManager.load(Api.getUrl(signData.getRes().get(0).getRes())).placeholder(R.drawable.default_pic_icon).error(R.drawable.default_pic_icon).sizeMultiplier(0.6f).into(leaveViewHolder.mOneimgImg);
                        leaveViewHolder.mOneimgImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                List<String> list = new ArrayList<>();
                                list.add(signData.getRes().get(0).getRes());
                                mActivity.startActivity(new Intent(mActivity, ComonPicPagerActivity.class).putExtra("imgs", signData.getRes().get(0).getRes()).putExtra("imgList", (Serializable) list).putExtra("img_index", 0).putExtra("is_local", false));
                            }
                        });
                    } else if (signData.getRes().size() > 1) {
                        leaveViewHolder.mImgsLin.setVisibility(View.VISIBLE);
                        leaveViewHolder.mOneimgImg.setVisibility(View.GONE);
                        leaveViewHolder.mImgsRecy.setVisibility(View.VISIBLE);
                        // The paths are collected in order into a plain string list for the album
                        // adapter.
                        List<String> imgs = new ArrayList<>();
                        for (int j = 0; j < signData.getRes().size(); j++) {
                            imgs.add(signData.getRes().get(j).getRes());
                        }
                        // A new AlbumImgsNewAdapter is made on each draw and is given the
                        // activity, the paths and the RecyclerView itself.
                        AlbumImgsNewAdapter albumImgsAdapter = new AlbumImgsNewAdapter(mActivity, imgs, leaveViewHolder.mImgsRecy);
                        leaveViewHolder.mImgsRecy.setAdapter(albumImgsAdapter);
                    } else {
                        leaveViewHolder.mImgsLin.setVisibility(View.GONE);
                    }
                    // Passes the entry id with an empty account id and name, whereas comment
                    // clicks pass the commenter's account id and name.
                    leaveViewHolder.mReplyBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            callBack.onComment(signData.getId(), "", "");
                        }
                    });
                    // Leave entries are the only ones that get a comment list.
                    addCommentView(leaveViewHolder.mCommentLin, signData.getComments());
                    linearLayout.addView(view);

                    break;
                case "remark"://老师评语
                    view = View.inflate(mContext, R.layout.home_sign_subitem_remark_layout, null);
                    RemmarkViewHolder remmarkViewHolder = new RemmarkViewHolder(view);
                    // Remark rows need the same add_time format as leave rows: a space, then hour
                    // and minute separated by ':'.
                    String[] strings2 = signData.getAdd_time().split(" ");
                    String[] strings3 = strings2[1].split(":");
                    int k = Integer.parseInt(strings3[0]);
                    remmarkViewHolder.mTimeTv.setText((k < 12 ? "上午 " : "下午 ") + strings3[0] + ":" + strings3[1]);
                    try {
                        EmojiUtil.handlerEmojiText(remmarkViewHolder.mContentTv, signData.getTeacher_remark(), mActivity);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    linearLayout.addView(view);

                    break;
                case "instead"://代接
                    // Instead entries inflate their own layout with the dash view always on, and
                    // take their time from add_time like leave and remark rows.
                    view = View.inflate(mContext, R.layout.home_sign_subitem_instead_layout, null);
                    InsteadViewHolder insteadViewHolder = new InsteadViewHolder(view);
                    insteadViewHolder.mDashView.setVisibility(View.VISIBLE);
                    String[] strings4 = signData.getAdd_time().split(" ");
                    String[] strings5 = strings4[1].split(":");
                    int l = Integer.parseInt(strings5[0]);
                    insteadViewHolder.mTimeTv.setText((l < 12 ? "上午 " : "下午 ") + strings5[0] + ":" + strings5[1]);
                    try {
                        EmojiUtil.handlerEmojiText(insteadViewHolder.mRemarkTv, signData.getContent(), mActivity);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // mStoptimeTv receives the value of getInstead_tel and mNameTv the value of
                    // getInstead_man.
                    insteadViewHolder.mStoptimeTv.setText(signData.getInstead_tel());
                    insteadViewHolder.mNameTv.setText(signData.getInstead_man());
                    // Only state "2" shows the confirmation block; any other value, including
                    // null, hides it and sets the no_confirm background.
                    if ("2".equals(signData.getState())) {
                        insteadViewHolder.mStateTv.setBackgroundResource(R.drawable.confirm);
                        insteadViewHolder.mComfireLin.setVisibility(View.VISIBLE);
                        // The confirmer, note and picture are filled only when confirm_time is
                        // non-empty; otherwise the block is shown with its layout defaults.
                        if (!TextUtils.isEmpty(signData.getConfirm_time())) {
                            insteadViewHolder.mComfireTv.setText("确认人:" + signData.getTeacher_name());
                            if (!TextUtils.isEmpty(signData.getConfirm_content())) {
                                insteadViewHolder.mComfirmContent.setVisibility(View.VISIBLE);
                                // The note is HTML-escaped, wrapped in font tags, run through emoji
                                // handling as text, and then parsed by Html.fromHtml, so only the
                                // tags are parsed as markup.
                                String str = "<font color = '#EE4DB5'>代接备注：</font><font color = '#9c9c9c'>" + TextUtils.htmlEncode(signData.getConfirm_content()) + "</font>";
                                try {
                                    insteadViewHolder.mComfirmContent.setText(Html
                                            .fromHtml(EmojiUtil.handlerEmojiText(str, mActivity).toString()));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            // The picture and its click handler are set whenever confirm_time is
                            // non-empty, without any check on confirm_pic.
                            Glide.with(mContext).load(Api.getUrl(signData.getConfirm_pic())).placeholder(R.drawable.home_sign_default_image).error(R.drawable.home_sign_default_image).into(insteadViewHolder.mPicImg);
                            insteadViewHolder.mPicImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    List<String> list = new ArrayList<>();
                                    list.add(signData.getConfirm_pic());
                                    mActivity.startActivity(new Intent(mActivity, ComonPicPagerActivity.class).putExtra("imgs", signData.getConfirm_pic()).putExtra("imgList", (Serializable) list).putExtra("img_index", 0).putExtra("is_local", false));
                                }
                            });
                        }

                    } else {
                        insteadViewHolder.mComfireLin.setVisibility(View.GONE);
                        insteadViewHolder.mStateTv.setBackgroundResource(R.drawable.no_confirm);
                    }
                    linearLayout.addView(view);
                    break;
            }
        }
    }

    /**
     * Holder for a leave entry; ButterKnife.bind fills the annotated fields from the inflated
     * view.
     */
    class LeaveViewHolder {
        @BindView(R.id.id_state_tv)
        TextView mStateTv;
        @BindView(R.id.id_time_tv)
        TextView mTimeTv;
        @BindView(R.id.id_remark_tv)
        TextView mRemarkTv;
        @BindView(R.id.id_starttoend_time)
        TextView mStartToEndTime;
        @BindView(R.id.id_leave_time)
        TextView mLeaveTime;
        @BindView(R.id.id_imgs_lin)
        LinearLayout mImgsLin;
        @BindView(R.id.id_oneimg_img)
        ImageView mOneimgImg;
        @BindView(R.id.id_imgs_recy)
        RecyclerView mImgsRecy;
        @BindView(R.id.id_reply_btn)
        LinearLayout mReplyBtn;
        @BindView(R.id.comment_lin)
        LinearLayout mCommentLin;
        @BindView(R.id.id_state_lin)
        LinearLayout mStateLin;
        @BindView(R.id.id_state_img)
        ImageView mStateImg;
        @BindView(R.id.id_state)
        TextView mState;
        @BindView(R.id.id_dashview)
        DashView mDashView;

        LeaveViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for a day row; mSubLin is the container that addSubView fills.
     */
    class ViewHolder {
        @BindView(R.id.main_view)
        LinearLayout MainView;
        @BindView(R.id.id_user_icon)
        ImageView mUserIcon;
        @BindView(R.id.id_user_name)
        TextView mUserName;
        @BindView(R.id.id_time_tv)
        TextView mTimeTv;
        @BindView(R.id.id_sub_lin)
        LinearLayout mSubLin;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class InsteadViewHolder {
        @BindView(R.id.id_state_tv)
        TextView mStateTv;
        @BindView(R.id.id_time_tv)
        TextView mTimeTv;
        @BindView(R.id.id_remark_tv)
        TextView mRemarkTv;
        @BindView(R.id.id_name_tv)
        TextView mNameTv;
        @BindView(R.id.id_stoptime_tv)
        TextView mStoptimeTv;
        @BindView(R.id.id_comfire_tv)
        TextView mComfireTv;
        @BindView(R.id.id_comfire_content_tv)
        TextView mComfirmContent;
        @BindView(R.id.id_pic_img)
        ImageView mPicImg;
        @BindView(R.id.id_comfire_lin)
        LinearLayout mComfireLin;
        @BindView(R.id.id_dashview)
        DashView mDashView;

        InsteadViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class RemmarkViewHolder {
        @BindView(R.id.id_time_tv)
        TextView mTimeTv;
        @BindView(R.id.id_content_tv)
        TextView mContentTv;

        RemmarkViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Shared by sign_in and sign_out entries, which inflate the same layout.
     */
    class SignViewHolder {
        @BindView(R.id.id_state_logo)
        ImageView mStateLogo;
        @BindView(R.id.id_info_1)
        TextView mInfo1;
        @BindView(R.id.id_state_tv)
        TextView mStateTv;
        @BindView(R.id.id_catag_tv)
        TextView mCatagTv;
        @BindView(R.id.id_info_2)
        TextView mInfo2;
        @BindView(R.id.id_pic_img)
        ImageView mPicImg;
        @BindView(R.id.id_dashview)
        DashView mDashView;

        SignViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the summary row at position 0.
     */
    class HeardViewHolder {
        @BindView(R.id.id_user_icon)
        ImageView mUserpicImg;
        @BindView(R.id.id_name_tv)
        TextView mNameTv;
        @BindView(R.id.id_rank_tv)
        TextView mRankTv;
        @BindView(R.id.id_binding_btn)
        ImageView mBindingBtn;
        @BindView(R.id.id_sign_times)
        TextView mSignTimes;
        @BindView(R.id.id_signout_times)
        TextView mSignOutTimes;
        @BindView(R.id.id_late_times)
        TextView mLateTimes;
        @BindView(R.id.id_leave_early_times)
        TextView mLeaveEarlyTimes;
        @BindView(R.id.id_nosign_times)
        TextView mNosignTimes;
        @BindView(R.id.id_leave_times)
        TextView mLeaveTimes;
        @BindView(R.id.id_stead_times)
        TextView mSteadTimes;
        @BindView(R.id.id_rule)
        LinearLayout mRule;

        HeardViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Created in the constructor from mContext and used only for the single leave image.
     */
    private RequestManager requestManager;

    SimpleDateFormat sdf = new SimpleDateFormat("yyyy MM dd HH:mm");

    /**
     * Builds one line per comment: the colored reply_name, then 回复 and reply_to_name when
     * reply_to_account_id is not "0", then ':' with the emoji-processed content and a trailing
     * space. A null or empty list hides the container instead.
     */
    public void addCommentView(LinearLayout linearLayout, List<HomeSignListModel.DataBean.SignDataBean.Comment> commentList) {
        linearLayout.removeAllViews();
        if (commentList != null && commentList.size() > 0) {
            for (int i = 0; i < commentList.size(); i++) {
                // Each comment gets a freshly inflated item whose id_content_tv carries the whole
                // line.
                View view = View.inflate(mContext, R.layout.common_comment_list_item, null);
                TextView textView = (TextView) view.findViewById(R.id.id_content_tv);
                final HomeSignListModel.DataBean.SignDataBean.Comment c = commentList.get(i);
                //通过链式编程显示评论样式
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(CommonUtil.setClickableSpan(c.getReply_name(), "#EE4DB5"));
                // "0" marks a comment with no reply target; a null id here throws
                // NullPointerException.
                if (!c.getReply_to_account_id().equals("0")) {
                    builder.append("回复");
                    builder.append(CommonUtil.setClickableSpan(c.getReply_to_name(), "#EE4DB5"));
                }
                try {
                    // If emoji handling fails, the ':' and the content are left out, and only the
                    // names and the trailing space are shown.
                    builder.append(":" + EmojiUtil.handlerEmojiText(c.getContent(), mActivity));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                builder.append(" ");
                textView.setText(builder);
                textView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Tapping another person's comment asks the callback for a reply to that
                        // person; tapping one's own opens CommentNewDialog with the comment id and
                        // content.
                        if (!user.getData().getId().equals(c.getAccount_id()))
                            callBack.onComment(c.getLeave_id(), c.getAccount_id(), c.getReply_name());
                        else
                            new CommentNewDialog(mContext, c.getId(), c.getContent(), callBack, true, 1).show();
                    }
                });
                linearLayout.addView(view);
            }
        } else {
            // Hiding is enough here because each leave view, and so its comment container, is
            // inflated fresh on every draw.
            linearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Turns a value like yyyy-MM-dd 09:30:00 into MM月dd日09:30, dropping the year and the seconds.
     * The input needs a space, two '-' in the date and one ':' in the time, or an
     * ArrayIndexOutOfBoundsException is thrown.
     */
    public String getTimeStr(String timestr) {
        String[] strs = timestr.split(" ");
        String[] strs2 = strs[0].split("-");
        String[] strs3 = strs[1].split(":");
        return strs2[1] + "月" + strs2[2] + "日" + strs3[0] + ":" + strs3[1];
    }

    /**
     * Actions the list hands back to its host; this adapter calls only onComment directly and also
     * passes the callback on to CommentNewDialog.
     */
    public interface OperCallBack {
        void delete(String id);

        /**
         * Here id is an entry or leave id; accountId and favName are empty for a direct reply and
         * hold the commenter's values for a reply to a comment.
         */
        void onComment(String id, String accountId, String favName);

        void onOper(String id, int type, int is_sign);

        String getYM();
    }
}
