/*
 * Lets the user build up a list of picked images in a three-column grid whose last cell is always
 * an add button. The RecyclerView is resized on construction and on every refreshData, so it grows
 * by a row each time the image count plus that extra cell passes a multiple of three. Tapping the
 * add cell starts MultiImageSelectorActivity with request code 1001 and the current selection.
 * Tapping an image opens ComonPicPagerActivity with request code 1002. The delete icon removes the
 * image from the held list and refreshes in place. Both started activities report back to the
 * hosting activity's onActivityResult, not to this adapter.
 */
package com.velneto.ui.common;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.common.lib.utils.Utils;
import com.velneto.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommonAddImgsAdapter extends RecyclerView.Adapter<CommonAddImgsAdapter.ViewHolder> {
    private Activity mActivity;
    private List<String> mDataList;
    private RecyclerView mDiscoverTalkRecy;
    private String imgStrs = "";
    /**
     * Upper limit sent to the selector as max_select_count. It is 50 unless the four-argument
     * constructor sets it.
     */
    private int maxNum = 50;

    public CommonAddImgsAdapter(Activity activity, List<String> dataList, RecyclerView recy) {
        mActivity = activity;
        if(dataList != null){
            mDataList = dataList;
        }else {
            mDataList = new ArrayList<String>();
        }
        mDiscoverTalkRecy = recy;
        setImgStrs();
        initRecy();
    }

    public CommonAddImgsAdapter(Activity activity, List<String> dataList, RecyclerView recy, int maxn) {
        mActivity = activity;
        maxNum = maxn;
        if(dataList != null){
            mDataList = dataList;
        }else {
            mDataList = new ArrayList<String>();
        }
        mDiscoverTalkRecy = recy;
        setImgStrs();
        initRecy();
    }

    /**
     * Keeps the given list by reference, so later removals through the delete icon also change the
     * caller's list. A null list becomes a new empty one.
     */
    public void refreshData(List<String> dataList){
        if(dataList != null){
            mDataList = dataList;
        }else {
            mDataList = new ArrayList<String>();
        }
        setImgStrs();
        initRecy();
        notifyDataSetChanged();
    }

    /**
     * Builds the '&'-joined path string handed to the viewer; for example, [x, y] becomes "x&y".
     */
    private void setImgStrs(){
        imgStrs = "";
        if(mDataList != null){
            for(int i = 0; i < mDataList.size(); i++){
                imgStrs += mDataList.get(i) +"&";
            }
        }
        if(!TextUtils.isEmpty(imgStrs)){
            imgStrs = imgStrs.substring(0, imgStrs.length() - 1);
        }
    }

    float recyHeight;
    float layWidth;
    float layHeight;
    float imgWidth;
    float imgHeight;

    private void initRecy() {
        float[] screeSize = Utils.getScreenSize(mActivity);
        // Three columns share the screen width minus a 32 dp margin, and every cell is square.
        layWidth = (screeSize[0] - Utils.dip2px(mActivity, 32)) / 3;
        imgWidth = layWidth - Utils.dip2px(mActivity, 16);
        imgHeight = imgWidth;
        layHeight = layWidth;

        // one extra cell for the "add" button
        int row = 0;
        // Five images give count 6 and two rows; a sixth image makes count 7 and adds a third row.
        // An extra 16 dp is added below, on top of the row heights.
        int count = mDataList.size() + 1;
        if(count % 3 == 0){
            row = count / 3;
        }else{
            row = count / 3 + 1;
        }
        recyHeight = layHeight * row + Utils.dip2px(mActivity, 16);
        LinearLayout.LayoutParams recyParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (recyHeight));
        mDiscoverTalkRecy.setLayoutParams(recyParams);
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 3);
        mDiscoverTalkRecy.setLayoutManager(layoutManager);
    }

    @Override
    public CommonAddImgsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.common_add_imgitem_layout,null);
        // Every cell, including the add cell, takes the square size from initRecy.
        ViewGroup.LayoutParams layParams = new ViewGroup.LayoutParams((int) layWidth, (int) layHeight);
        view.setLayoutParams(layParams);
        return new CommonAddImgsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommonAddImgsAdapter.ViewHolder holder, final int position) {
        // Positions past the last image are the add cell. Its delete icon is set INVISIBLE rather
        // than GONE, so the icon still takes up its space in the cell layout.
        if(position >= mDataList.size()){
            holder.mAddpicImg.setVisibility(View.VISIBLE);
            holder.mPicImg.setVisibility(View.GONE);
            holder.mDelpicImg.setVisibility(View.INVISIBLE);
        }else{
            holder.mAddpicImg.setVisibility(View.GONE);
            holder.mPicImg.setVisibility(View.VISIBLE);
            // The image is loaded from the stored path as given, with no size or crop options.
            Glide.with(mActivity).load(mDataList.get(position)).into(holder.mPicImg);
            holder.mDelpicImg.setVisibility(View.VISIBLE);
            holder.mPicImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Started for a result with code 1002, so the hosting activity's
                    // onActivityResult receives whatever the viewer returns.
                    mActivity.startActivityForResult(new Intent(mActivity, ComonPicPagerActivity.class).putExtra("imgs", imgStrs).putExtra("imgList", (Serializable) mDataList).putExtra("img_index",position).putExtra("is_local", true), 1002);
                }
            });
        }

        holder.mDelpicImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time, so the range check ignores taps whose
                // position no longer holds an image.
                if(position < mDataList.size()) {
                    mDataList.remove(position);
                    // Calling refreshData with the same list reruns sizing, so the grid loses a
                    // row when needed. It also rebinds every cell, so the captured positions match
                    // the list again.
                    refreshData(mDataList);
                }
            }
        });

        holder.mAddpicImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the add cell acts on this tap.
                if(position >= mDataList.size()) {
                    Intent intent = new Intent(mActivity, MultiImageSelectorActivity.class);
                    // 是否显示调用相机拍照
                    boolean showCamera = true;
                    boolean showOriginal = false;
                    // 最大图片选择数量
                    int maxNum = CommonAddImgsAdapter.this.maxNum;
                    // 选择模式
                    int mode = 1;

                    intent.putExtra("show_camera", showCamera);
                    intent.putExtra("show_text", showOriginal);
                    intent.putExtra("max_select_count", maxNum);
                    intent.putExtra("select_count_mode", mode);

                    // Sends the current picks as default_list. An empty list sends no extra at
                    // all.
                    if (mDataList != null && mDataList.size() > 0) {
                        intent.putStringArrayListExtra("default_list", (ArrayList<String>) mDataList);
                    }
                    mActivity.startActivityForResult(intent, 1001);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One more than the number of images, to make room for the add cell; an empty list still
        // shows that one cell.
        return mDataList.size() + 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.id_pic_img)
        ImageView mPicImg;
        @BindView(R.id.id_delpic_img)
        ImageView mDelpicImg;
        @BindView(R.id.id_addpic_img)
        ImageView mAddpicImg;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
