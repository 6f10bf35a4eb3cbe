/*
 * Backs the home menu grid: it keeps only the models whose isShow is true and shows each one as a
 * cell with an icon, a title and an optional badge. Every cell gets the same size, computed once
 * in init from the screen size and the column count. Behavior is keyed on the title text:
 * refershRemind copies reminder values from the application's HomeRemindModel onto matching tiles,
 * getView picks the icon by title, and a click opens the activity for that title. The unread count
 * set through setNoReadNum is drawn only on the 园区通知 tile.
 */
package com.velneto.ui.home;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.lib.utils.CacheUtils;
import com.common.lib.utils.Utils;
import com.velneto.R;
import com.velneto.common.LebaosApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.common.HomeRemindModel;
import com.velneto.model.home.HomeModel;
import com.velneto.model.home.KindergartenModel;
import com.velneto.ui.common.CommonWebViewActivity;
import com.velneto.ui.kidplayground.KidPlayActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Holds only the visible models. The constructor and refreshData each rebuild it as a fresh
     * list, never keeping the caller's list.
     */
    private List<HomeModel> mList = new ArrayList<>();
    /**
     * The default is overwritten by the constructor. It divides both cell width and cell height,
     * so it must be positive.
     */
    private int columnCount = 3;
    /**
     * Unread count drawn on the 园区通知 tile when it is greater than zero.
     */
    private int NoReadNum;

    private String web_link = "";
    /**
     * Loaded from the cache on each tap of the 校园简介 tile and sent on to the web view activity.
     */
    private KindergartenModel mKindergartenModel = null;

    /**
     * Cell size in pixels. It is set by init and applied only when a cell view is first inflated.
     */
    private float layWidth = 0;
    private float layHeight = 0;

    public HomeAdapter(Context context, List<HomeModel> mList, int columnCount) {
        mContext = context;
        this.columnCount = columnCount;
        this.mList = new ArrayList<>();
        if (mList != null && mList.size() > 0) {
            for (HomeModel model : mList) {
                // Hidden models are dropped here, so positions in getView refer to the filtered
                // list.
                if (model.isShow()) {
                    this.mList.add(model);
                }
            }
        }
        // Filtering runs first, so refershRemind only touches visible tiles. init must run before
        // any getView call, since cells take their size from it.
        refershRemind();
        init();
    }

    /**
     * Rebuilds the visible list the same way the constructor does. Reminder values are applied
     * only by refershRemind, which this method does not call.
     */
    public void refreshData(List<HomeModel> mList) {
        this.mList = new ArrayList<>();
        if (mList != null && mList.size() > 0) {
            for (HomeModel model : mList) {
                if (model.isShow()) {
                    this.mList.add(model);
                }
            }
        }

        notifyDataSetChanged();
    }

    public int getNoReadNum() {
        return NoReadNum;
    }

    public void setNoReadNum(int noReadNum) {
        NoReadNum = noReadNum;

        // Redraws so the badge on the notice tile follows the new count.
        notifyDataSetChanged();
    }

    private void init() {
        float[] dims = Utils.getScreenSize(mContext);
        // Taking dims[0] as width and dims[1] as height, the width is the screen width less 1dp,
        // split evenly. The height is the screen height less 307dp, also divided by the column
        // count. For example, with 1080 by 1920, dip2px giving 3 and 921, and three columns, a
        // cell is 359 by 333 pixels.
        layWidth = (dims[0] - Utils.dip2px(mContext, 1)) / columnCount;
        layHeight = (dims[1] - Utils.dip2px(mContext, 307)) / columnCount;
    }

    public void refershRemind() {
        // The application-wide reminder model must be non-null whenever the list has a matching
        // tile, since its getters are called for those titles.
        HomeRemindModel homeRemindModel = LebaosApplication.getHomeRemindModel();

        for (int j = 0; j < mList.size(); j++) {
            HomeModel model = mList.get(j);
            // Each tile is matched by its exact title, and a null title throws
            // NullPointerException. Titles not listed, such as 亲子任务 or 校园简介, keep whatever remind
            // value they already carry.
            if (model.getTitle().equals("安全接送")) {
                mList.get(j).setRemind(homeRemindModel.getSafe());
            }
            if (model.getTitle().equals("在线视频")) {
                mList.get(j).setRemind(homeRemindModel.getOnline());
            }
            if (model.getTitle().equals("园区圈子")) {
                mList.get(j).setRemind(homeRemindModel.getCommunity());
            }
            if (model.getTitle().equals("课程安排")) {
                mList.get(j).setRemind(homeRemindModel.getCourse());
            }
            if (model.getTitle().equals("营养餐谱")) {
                mList.get(j).setRemind(homeRemindModel.getFood());
            }
            if (model.getTitle().equals("儿童乐园")) {
                mList.get(j).setRemind(homeRemindModel.getGame());
            }
            if (model.getTitle().equals("园区通知")) {
                mList.get(j).setRemind(homeRemindModel.getNotice());
            }
            if (model.getTitle().equals("园长信箱")) {
                mList.get(j).setRemind(homeRemindModel.getMailbox());
            }
            if (model.getTitle().equals("老师留言")) {
                mList.get(j).setRemind(homeRemindModel.getRealtime());
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the model; getView reads the model from mList by
        // position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.home_item_layout, null);

            // The fixed cell size is set only on newly inflated views. Recycled views keep the
            // size they already have.
            convertView.setLayoutParams(new AbsListView.LayoutParams(
                    (int) layWidth, (int) layHeight));

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final HomeModel model = mList.get(position);

        holder.titleText.setText(model.getTitle());

        // Switching on a null title throws NullPointerException. Any title not listed falls back
        // to the model's own drawable resource from getRes.
        switch (model.getTitle()) {

            case "安全接送":
                holder.image.setImageResource(R.drawable.home_safe_icon);
                break;
            case "在线视频":
                holder.image.setImageResource(R.drawable.home_online_icon);
                break;
            case "园区圈子":
                holder.image.setImageResource(R.drawable.home_community_icon);
                break;
            case "课程安排":
                holder.image.setImageResource(R.drawable.home_course_icon);
                break;
            case "亲子任务":
                holder.image.setImageResource(R.drawable.lebaos_homework);
                break;
            case "营养餐谱":
                holder.image.setImageResource(R.drawable.home_food_icon);
                break;
            case "儿童乐园":
                holder.image.setImageResource(R.drawable.home_game_icon);
                break;
            case "园区通知":
                holder.image.setImageResource(R.drawable.home_notice_icon);
                break;
            case "园长信箱":
                holder.image.setImageResource(R.drawable.home_email_icon);
                break;
            case "老师留言":
                holder.image.setImageResource(R.drawable.home_remind_icon);
                break;
            case "校园简介":
                holder.image.setImageResource(R.drawable.lebaos_school_info);
                break;
            default: {
                holder.image.setImageResource(model.getRes());
            }
            break;
        }

        if (NoReadNum > 0
                && model.getTitle().equals("园区通知")) {
            holder.id_remind.setVisibility(View.VISIBLE);
            holder.id_remind.setText(NoReadNum + "");
        } else {
            // Hidden explicitly because a recycled cell may have shown the badge for the notice
            // tile before.
            holder.id_remind.setVisibility(View.GONE);
        }

        // A new listener is set on every bind, so a recycled cell opens the screen for its current
        // model. Titles with no case do nothing on tap.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                switch (model.getTitle()) {

                    case "老师留言":

                        mContext.startActivity(new Intent(mContext,
                                HomeRemindActivity.class));
                        break;
                    case "园区通知":

                        mContext.startActivity(new Intent(mContext,
                                HomeNoticeActivity.class));
                        break;
                    case "课程安排":

                        mContext.startActivity(new Intent(mContext,
                                HomeCourseNewActivity.class));
                        break;
                    case "安全接送":

                        mContext.startActivity(new Intent(mContext,
                                HomeSignActivity.class));
                        break;
                    case "园区圈子":

                        mContext.startActivity(new Intent(mContext,
                                HomeCommunityNewActivity.class));
                        break;

                    case "营养餐谱":

                        mContext.startActivity(new Intent(mContext,
                                HomeFoodActivity.class));
                        break;
                    case "在线视频":

                        mContext.startActivity(new Intent(mContext,
                                HomeOnlineActivity.class));
                        break;
                    case "园长信箱":

                        mContext.startActivity(new Intent(mContext, HomeMailActivity.class));
                        break;

                    case "亲子任务":
                        mContext.startActivity(new Intent(mContext, HomeHomeworkActivity.class));
                        break;
                    case "校园简介":
                        // Read at tap time, so the extra carries whatever kindergarten info was
                        // cached last.
                        mKindergartenModel = (KindergartenModel) CacheUtils.getInstance().
                                loadCache(StaticDataUtils.KINDERGARTENINFO);

                        mContext.startActivity(new Intent(mContext,
                                CommonWebViewActivity.class).putExtra("share", mKindergartenModel));
                        break;
                    case "儿童乐园":
                        mContext.startActivity(new Intent(mContext,
                                KidPlayActivity.class));
                        break;
                    case "校车轨迹":
                        mContext.startActivity(new Intent(mContext,
                                HomeGpsActivity.class));
                        break;
                }
            }
        });
        return convertView;
    }

    /**
     * Caches the three child views of a cell so that recycled cells skip findViewById.
     */
    private class ViewHolder {
        private ImageView image;
        private TextView titleText;
        private TextView id_remind;

        private ViewHolder(View view) {
            titleText = (TextView) view.findViewById(R.id.item_title);
            image = (ImageView) view.findViewById(R.id.item_img);
            id_remind = (TextView) view.findViewById(R.id.id_remind);
        }
    }

}
