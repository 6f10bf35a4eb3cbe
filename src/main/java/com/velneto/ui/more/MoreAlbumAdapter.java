/*
 * Feeds a list of growth records to a list view. Row 0 is always a header with an advert carousel
 * and the child's avatar and name. Each later row shows one record, or a single no-data row shows
 * when there are none. The caller passes the backing list to the constructor and later calls
 * refreshData to replace or append pages; each refresh calls notifyDataSetChanged, after which
 * getView rebuilds the rows. Record rows reuse convertView through a tagged ViewHolder, while
 * header and no-data rows are inflated fresh on every call, and taps start other activities.
 */
package com.velneto.ui.more;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.common.lib.utils.CacheUtils;
import com.common.lib.utils.Utils;
import com.common.lib.widget.advview.ScrollAdvView;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.adv.AdvModel;
import com.velneto.model.grow.AlbumModel;
import com.velneto.model.grow.GrowListModel;
import com.velneto.model.message.FriendDetailModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.ui.common.AlbumImgsNewAdapter;
import com.velneto.ui.common.CommonWebViewActivity;
import com.velneto.ui.common.ComonPicPagerActivity;
import com.velneto.ui.common.MediaPlayerActivity;
import com.velneto.ui.growing.GrowDetailActivity;
import com.velneto.ui.home.HomeCommunityNewActivity;
import com.velneto.ui.home.HomeCourseNewActivity;
import com.velneto.ui.home.HomeFoodActivity;
import com.velneto.ui.home.HomeMailActivity;
import com.velneto.ui.home.HomeNoticeActivity;
import com.velneto.ui.home.HomeOnlineActivity;
import com.velneto.ui.home.HomeRemindActivity;
import com.velneto.ui.home.HomeSignActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MoreAlbumAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Starts empty, but the constructor replaces it with the caller's list, so clear and addAll in
     * refreshData change that same caller-owned list; only the empty-refresh branch swaps in a new
     * list.
     */
    private List<GrowListModel.DataEntity> dataList = new ArrayList<>();
    /**
     * Last page passed to refreshData, read by the header for the kid's picture and name; it is
     * stored even when null or empty.
     */
    private GrowListModel data = new GrowListModel();
    /**
     * Advert list read once from the cache in the constructor; cache updates made later are not
     * seen by this adapter.
     */
    private AdvModel mAdvModel;
    /**
     * Same object as mContext, cast in the constructor; used for startActivityForResult, the video
     * player and the image grid adapter.
     */
    private Activity mActivity;
    private UserInfoModel user;
    private FriendDetailModel friendDetailModel;

    @Override
    public int getCount() {
        // One header row plus one row per record; with no records it is 2, so the header and a
        // single no-data row show. For 3 records this gives 4 rows, and positions 1 to 3 read
        // records 0 to 2.
        return dataList.size() > 0 ? dataList.size() + 1 : 2;
    }

    @Override
    public AlbumModel.DataEntity getItem(int position) {
        // Always null; getView reads dataList directly, so row data can't be fetched through this
        // method.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids shift when rows before it change.
        return position;
    }

    public MoreAlbumAdapter(Context context, List<GrowListModel.DataEntity> list, FriendDetailModel friendDetailModel) {
        this.dataList = list;
        this.mContext = context;
        this.friendDetailModel = friendDetailModel;
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        mAdvModel = (AdvModel) CacheUtils.getInstance().loadCache(LebaosApplication.ADV_LIST);

        // Throws ClassCastException unless the context passed in is an Activity.
        mActivity = (Activity) context;
    }

    /**
     * With isReresh true, non-empty data replaces the list contents; with false it is appended as
     * a further page. Empty or null data clears the list only on refresh and otherwise leaves it
     * unchanged, but data is stored either way, so the header can lose its kid info.
     */
    public void refreshData(GrowListModel data, boolean isReresh) {
        this.data = data;
        if (data != null && data.getData() != null && data.getData().size() > 0) {
            if (isReresh) {
                dataList.clear();
            }
            dataList.addAll(data.getData());
        } else if (isReresh) {
            // Swaps in a new list instead of clearing, so the caller's list keeps its old entries
            // while the adapter shows none.
            dataList = new ArrayList<>();
        }
        notifyDataSetChanged();
    }


    @Override
    public View getView(final int postion, View convertView, ViewGroup parent) {

        View view = null;
        // Header row: built again on every call and never taken from convertView, so its adverts
        // and avatar are rebuilt each time row 0 is drawn.
        if (postion == 0) {
            view = View.inflate(mContext, R.layout.grow_heard_item_layout, null);
            HeardViewHolder mHeardViewHolder = new HeardViewHolder(view);
            List<View> listImage = new ArrayList<>();
            // One full-size ImageView is made per advert in the cached grow list; with none, a
            // single bundled banner is shown instead.
            if (mAdvModel != null && mAdvModel.getData().getGrow() != null && mAdvModel.getData().getGrow().size() > 0) {
                for (int i = 0; i < mAdvModel.getData().getGrow().size(); i++) {
                    ImageView advImg = new ImageView(mContext);
                    advImg.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    advImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Glide.with(mContext).load(Api.getUrl(mAdvModel.getData().getGrow().get(i).getPic()))
                            .placeholder(R.drawable.growup_heard_bg).error(R.drawable.home_sign_default_image)
                            .into(advImg);
                    // Copy of the loop index for the listener, which looks its advert up again
                    // when tapped.
                    final int finalI = i;
                    advImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Dispatch on link_type: 1 opens the web view with link_param as the
                            // url, 2 and 3 do nothing, 4 to 11 each open one fixed home screen,
                            // and any other value is ignored.
                            if (mAdvModel.getData().getGrow().get(finalI).getLink_type().equals("1")) {
                                mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class)
                                        .putExtra("title", "网页")
                                        .putExtra("url", mAdvModel.getData().getGrow().get(finalI).getLink_param()));
                            } else if (mAdvModel.getData().getGrow().get(finalI).getLink_type().equals("2") || mAdvModel.getData().getGrow().get(finalI).getLink_type().equals("3")) {
                                // link types 2 and 3 open nothing
                            }else if (mAdvModel.getData().getGrow().get(finalI).getLink_type().equals("4")){
                                mContext.startActivity(new Intent(mContext,HomeSignActivity.class));
                            }else if (mAdvModel.getData().getGrow().get(finalI).getLink_type().equals("5")){
                                mContext.startActivity(new Intent(mContext,HomeCourseNewActivity.class));
                            }else if (mAdvModel.getData().getGrow().get(finalI).getLink_type().equals("6")){
                                mContext.startActivity(new Intent(mContext,HomeFoodActivity.class));
                            }else if (mAdvModel.getData().getGrow().get(finalI).getLink_type().equals("7")){
                                mContext.startActivity(new Intent(mContext,HomeNoticeActivity.class));
                            }else if (mAdvModel.getData().getGrow().get(finalI).getLink_type().equals("8")){
                                mContext.startActivity(new Intent(mContext,HomeCommunityNewActivity.class));
                            }else if (mAdvModel.getData().getGrow().get(finalI).getLink_type().equals("9")){
                                mContext.startActivity(new Intent(mContext,HomeOnlineActivity.class));
                            }else if (mAdvModel.getData().getGrow().get(finalI).getLink_type().equals("10")){
                                mContext.startActivity(new Intent(mContext,HomeMailActivity.class));
                            }else if (mAdvModel.getData().getGrow().get(finalI).getLink_type().equals("11")){
                                mContext.startActivity(new Intent(mContext,HomeRemindActivity.class));
                            }
                        }
                    });
                    listImage.add(advImg);
                }
            } else {
                for (int i = 0; i < 1; i++){
                    ImageView advImg = new ImageView(mContext);
                    advImg.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    advImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Glide.with(mContext).load(R.drawable.lebaos_grow_banner).into(advImg);
                    listImage.add(advImg);
                }
            }
            // Hands the images to the carousel; this happens on every rebuild of the header.
            mHeardViewHolder.mAdvview.build(listImage, null, true);
            if (data != null && data.getKid() != null) {
                // Sex value 2 picks the woman default avatar and any other value the man one; it
                // only shows while the header pic loads.
                int refaultId = data.getKid().getSex() == 2 ? R.drawable.user_default_woman_icon : R.drawable.user_default_man_icon;
                Glide.with(mContext).load(Api.getUrl(data.getKid().getHeaderpic())).placeholder(refaultId).into(mHeardViewHolder.mUserpicIcon);
                mHeardViewHolder.mNicknameTv.setText(data.getKid().getName());
                mHeardViewHolder.mUserpicIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the pager only when there is a header pic, as a one-item list
                        // starting at index 0 with remote loading.
                        if (!TextUtils.isEmpty(data.getKid().getHeaderpic())) {
                            List<String> listImgs = new ArrayList<>();
                            listImgs.add(data.getKid().getHeaderpic());
                            mContext.startActivity(new Intent(mContext, ComonPicPagerActivity.class)
                                    .putExtra("imgs", data.getKid().getHeaderpic())
                                    .putExtra("imgList", (Serializable) listImgs)
                                    .putExtra("img_index", 0)
                                    .putExtra("is_local", false));
                        }
                    }
                });
            }
        } else if (dataList.size() == 0) {
            {
                // Reached only at position 1 when the list is empty, since getCount is 2 then; the
                // view gets no tag, so it is never reused as a record row.
                view = View.inflate(mContext, R.layout.common_nodata_item_layout, null);
                TextView mNoDataTv = (TextView) view.findViewById(R.id.id_nodata_tv);
                mNoDataTv.setText("宝贝还没有成长记录呢！");
            }
        } else {
            ViewHolder viewHolder;
            // Only views that carry a ViewHolder tag are reused; header and no-data rows have
            // none, so a recycled one of those is dropped and a record row is inflated instead.
            if (convertView != null && convertView.getTag() != null) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                convertView = View.inflate(mContext, R.layout.more_album_item_layout, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }
            // Subtract 1 for the header: position 1 reads dataList index 0.
            final GrowListModel.DataEntity model = dataList.get(postion - 1);
            if (!TextUtils.isEmpty(model.getAdd_time())) {
                String date = model.getAdd_time();
                // add_time is split on the space into date and time, and the date on '-' into
                // three parts; the third part is the day, the second the month, and the time is
                // cut at its last colon, so h:m:s shows as h:m. Any other shape shows fixed
                // default text.
                String[] dates = date.split(" ");
                if (dates.length >= 2) {
                    String[] days = dates[0].split("-");
                    if (days.length == 3) {
                        //时间
                        viewHolder.mDayTv.setText(days[2]);
                        viewHolder.mTimeVt.setText(days[1] + "月 " + dates[1].substring(0, dates[1].lastIndexOf(":")));
                    } else {
                        viewHolder.mDayTv.setText("1");
                        viewHolder.mTimeVt.setText("1月 8：00");
                    }
                } else {
                    viewHolder.mDayTv.setText("1");
                    viewHolder.mTimeVt.setText("1月 8：00");
                }
            } else {
                // An empty add_time clears both fields, so a reused row keeps no time from an
                // earlier record.
                viewHolder.mDayTv.setText("");
                viewHolder.mTimeVt.setText("");
            }
            //内容
            viewHolder.mContentTv.setText(model.getContent());

            /**
             * 根据图片的状态来显示
             */

            if (model.getPiclist().size() == 1) {
                // A single resource ending in .mp4 is shown as a video tile; the thumbnail path is
                // the same with .mp4 replaced by .jpg, requested at 160dp square converted to
                // pixels.
                if (model.getPiclist().get(0).getRes().endsWith(".mp4")) {
                    viewHolder.mImgsLin.setVisibility(View.GONE);
                    viewHolder.mVideoLin.setVisibility(View.VISIBLE);

                    //视频预览图
                    Glide.with(mContext)
                            .load(Api.getUrl(model.getPiclist().get(0).getRes().replace(".mp4", ".jpg"), (int) Utils.dip2px(mContext, 160), (int) Utils.dip2px(mContext, 160)))
                            .placeholder(R.drawable.default_pic_icon).dontAnimate().into(viewHolder.mVideothumbImg);
                    // Plays the stored path, passing album plus the record id as the video name.
                    viewHolder.mVideoLin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mActivity.startActivity(new Intent(mContext, MediaPlayerActivity.class)
                                    .putExtra("MP4path", model.getPiclist().get(0).getRes())
                                    .putExtra("videoFullname", "album" + model.getId()));
                        }
                    });
                } else {
                    //一张图片
                    viewHolder.mImgsLin.setVisibility(View.VISIBLE);
                    // Each branch sets the media blocks' visibility itself, because the row may
                    // come from a record of another kind.
                    viewHolder.mVideoLin.setVisibility(View.GONE);
                    viewHolder.mOneimgImg.setVisibility(View.VISIBLE);
                    viewHolder.mImgsRecy.setVisibility(View.GONE);
                    Glide.with(mContext)
                            .load(Api.getUrl(model.getPiclist().get(0).getRes(), (int) Utils.dip2px(mContext, 160), (int) Utils.dip2px(mContext, 160)))
                            .placeholder(R.drawable.default_pic_icon).dontAnimate().into(viewHolder.mOneimgImg);
                    // Tapping the single image opens the pager on a one-item list at index 0.
                    viewHolder.mOneimgImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<String> imgList = new ArrayList<>();
                            imgList.add(model.getPiclist().get(0).getRes());
                            mContext.startActivity(new Intent(mContext, ComonPicPagerActivity.class)
                                    .putExtra("imgs", model.getPiclist().get(0).getRes())
                                    .putExtra("imgList", (Serializable) imgList)
                                    .putExtra("img_index", 0)
                                    .putExtra("is_local", false));
                        }
                    });
                }
            } else if (model.getPiclist().size() > 1) {
                //多张图片
                viewHolder.mImgsLin.setVisibility(View.VISIBLE);
                viewHolder.mVideoLin.setVisibility(View.GONE);
                viewHolder.mOneimgImg.setVisibility(View.GONE);
                viewHolder.mImgsRecy.setVisibility(View.VISIBLE);

                // Collects every res string in order for the grid; a new grid adapter is made on
                // each bind.
                List<String> list = new ArrayList<String>();
                for (int i = 0; i < model.getPiclist().size(); i++) {
                    list.add(model.getPiclist().get(i).getRes());
                }
                AlbumImgsNewAdapter albumImgsAdapter = new AlbumImgsNewAdapter(mActivity, list, viewHolder.mImgsRecy);
                viewHolder.mImgsRecy.setAdapter(albumImgsAdapter);
            } else {
                //没有图片
                viewHolder.mImgsLin.setVisibility(View.GONE);
                // No pictures: both media blocks are hidden and only the date and text show.
                viewHolder.mVideoLin.setVisibility(View.GONE);
            }

            // Set again on every bind so the listener holds this row's record and position, not
            // those of a row the view showed before.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The result comes back to the activity under request code 113; posion is the
                    // list position including the header row, not the dataList index.
                    mActivity.startActivityForResult(new Intent(mContext, GrowDetailActivity.class)
                            .putExtra("gid", model.getId())
                            .putExtra("model", model)
                            .putExtra("posion", postion), 113);
                }
            });
            // Record rows return the reused or new convertView; header and no-data rows return
            // their fresh view.
            view = convertView;
        }
        return view;

    }

    /**
     * Its fields are filled by the generated MoreAlbumAdapter$HeardViewHolder_ViewBinding when
     * ButterKnife.bind runs in the constructor.
     */
    class HeardViewHolder {

        @BindView(R.id.id_logo_icon)
        ScrollAdvView mAdvview;
        @BindView(R.id.id_userpic_icon)
        ImageView mUserpicIcon;
        @BindView(R.id.id_nickname_tv)
        TextView mNicknameTv;

        HeardViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the views of one record row and is stored as the row's tag so getView can reuse it;
     * each bound id must exist in the record layout, or bind fails.
     */
    class ViewHolder {

        @BindView(R.id.id_day_tv)
        TextView mDayTv;
        @BindView(R.id.id_time_vt)
        TextView mTimeVt;
        @BindView(R.id.id_content_tv)
        TextView mContentTv;
        @BindView(R.id.id_oneimg_img)
        ImageView mOneimgImg;
        @BindView(R.id.id_imgs_recy)
        RecyclerView mImgsRecy;
        @BindView(R.id.id_imgs_lin)
        LinearLayout mImgsLin;
        @BindView(R.id.id_videothumb_img)
        ImageView mVideothumbImg;
        @BindView(R.id.id_playvideo_img)
        ImageView mPlayvideoImg;
        @BindView(R.id.id_video_lin)
        FrameLayout mVideoLin;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
