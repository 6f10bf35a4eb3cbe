package com.velneto.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.common.lib.utils.Utils;
import com.velneto.R;
import com.velneto.ui.common.ComonPicPagerActivity;
import com.velneto.ui.common.MultiImageSelectorActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 请假图片：选中的图片加一个"添加"格子。点图片打开大图(1002)，点添加打开选图(1001)，
 * 结果回到mActivity的onActivityResult
 */
public class HomeSignLeaveAddAdapter extends RecyclerView.Adapter<HomeSignLeaveAddAdapter.ViewHolder> {
    private Activity mActivity;
    private List<String> mDataList;
    private RecyclerView mImgsRecy;
    private String imgStrs = "";
    /**
     * 请假列表的图片格子最多显示九张
     */
    private int maxNum = 9;
    float layWidth;
    float layHeight;

    public HomeSignLeaveAddAdapter(Activity activity, List<String> dataList, RecyclerView recy) {
        mActivity = activity;
        if (dataList != null) {
            mDataList = dataList;
        } else {
            mDataList = new ArrayList<String>();
        }
        mImgsRecy = recy;
        setImgStrs();
        initRecy();
    }

    public void refreshData(List<String> dataList) {
        if (dataList != null) {
            mDataList = dataList;
        } else {
            mDataList = new ArrayList<String>();
        }
        setImgStrs();
        initRecy();
        notifyDataSetChanged();
    }

    private void setImgStrs() {
        imgStrs = "";
        for (int i = 0; i < mDataList.size(); i++) {
            imgStrs += mDataList.get(i) + "&";
        }
        if (!TextUtils.isEmpty(imgStrs)) {
            imgStrs = imgStrs.substring(0, imgStrs.length() - 1);
        }
    }

    private void initRecy() {
        float[] screeSize = Utils.getScreenSize(mActivity);
        layWidth = (screeSize[0] - Utils.dip2px(mActivity, 32)) / 3;
        layHeight = layWidth;
        // 多一格放"添加"
        int count = mDataList.size() + 1;
        int row = count % 3 == 0 ? count / 3 : count / 3 + 1;
        float recyHeight = layHeight * row + Utils.dip2px(mActivity, 16);
        mImgsRecy.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) recyHeight));
        mImgsRecy.setLayoutManager(new GridLayoutManager(mActivity, 3));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.common_add_imgitem_layout, null);
        view.setLayoutParams(new ViewGroup.LayoutParams((int) layWidth, (int) layHeight));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (position >= mDataList.size()) {
            holder.mAddpicImg.setVisibility(View.VISIBLE);
            holder.mPicImg.setVisibility(View.GONE);
            holder.mDelpicImg.setVisibility(View.INVISIBLE);
        } else {
            holder.mAddpicImg.setVisibility(View.GONE);
            holder.mPicImg.setVisibility(View.VISIBLE);
            Glide.with(mActivity).load(mDataList.get(position)).into(holder.mPicImg);
            holder.mDelpicImg.setVisibility(View.VISIBLE);
            holder.mPicImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.startActivityForResult(new Intent(mActivity, ComonPicPagerActivity.class).putExtra("imgs", imgStrs).putExtra("imgList", (Serializable) mDataList).putExtra("img_index", position).putExtra("is_local", true), 1002);
                }
            });
        }
        holder.mDelpicImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position < mDataList.size()) {
                    mDataList.remove(position);
                    refreshData(mDataList);
                }
            }
        });
        holder.mAddpicImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position >= mDataList.size()) {
                    Intent intent = new Intent(mActivity, MultiImageSelectorActivity.class);
                    intent.putExtra("show_camera", true);
                    intent.putExtra("show_text", false);
                    intent.putExtra("max_select_count", maxNum);
                    intent.putExtra("select_count_mode", 1);
                    if (mDataList.size() > 0) {
                        intent.putStringArrayListExtra("default_list", new ArrayList<String>(mDataList));
                    }
                    mActivity.startActivityForResult(intent, 1001);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size() + 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mPicImg;
        ImageView mDelpicImg;
        ImageView mAddpicImg;

        public ViewHolder(View itemView) {
            super(itemView);
            mPicImg = (ImageView) itemView.findViewById(R.id.id_pic_img);
            mDelpicImg = (ImageView) itemView.findViewById(R.id.id_delpic_img);
            mAddpicImg = (ImageView) itemView.findViewById(R.id.id_addpic_img);
        }
    }
}
