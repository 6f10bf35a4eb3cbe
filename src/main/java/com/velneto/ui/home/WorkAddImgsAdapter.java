/*
 * Drives a four-column image picker grid: the list holds image paths, and one extra cell at the
 * end opens a multi-image selector. Each constructor and refreshData rebuild the joined path
 * string and recompute the RecyclerView's height from the cell count, so the grid sits in a
 * fixed-height box that grows one row at a time. A picture cell opens a pager with request code
 * 1002, and its delete mark removes that path and refreshes. The add cell starts selection with
 * request code 1001; results from both arrive in the Activity.
 */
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.common.lib.utils.Utils;
import com.velneto.R;
import com.velneto.ui.common.ComonPicPagerActivity;
import com.velneto.ui.common.MultiImageSelectorActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WorkAddImgsAdapter extends RecyclerView.Adapter<WorkAddImgsAdapter.ViewHolder> {
    private Activity mActivity;
    private List<String> mDataList;
    private String imgStrs = "";
    /**
     * The maximum number of selectable images passed to the selector; 50 unless the five-argument
     * constructor sets it.
     */
    private int maxNum = 50;
    private RecyclerView mDiscoverTalkRecy;
    /**
     * Cell width and height in pixels, set by initRecy and applied to every new cell in
     * onCreateViewHolder.
     */
    float layWidth;
    float layHeight;
    float recyHeight;
    float imgWidth;
    float imgHeight;
    private OperCallBack callBack;

    public interface OperCallBack{
        public void onOper();
    }

    public WorkAddImgsAdapter(Activity context, List<String> dataList,RecyclerView mDiscoverTalkRecy) {
        this.mActivity = context;
        if(dataList != null){
            this.mDataList = dataList;
        }else{
            mDataList = new ArrayList<String>();
        }
        this.mDiscoverTalkRecy = mDiscoverTalkRecy;
        setImgStrs();
        initRecy();
    }

    public WorkAddImgsAdapter(Activity context, List<String> dataList,RecyclerView mDiscoverTalkRecy, int maxNum, OperCallBack callBack) {
        this.mActivity = context;
        this.maxNum = maxNum;
        if(dataList != null){
            this.mDataList = dataList;
        }else{
            mDataList = new ArrayList<String>();
        }
        this.callBack = callBack;
        this.mDiscoverTalkRecy = mDiscoverTalkRecy;
        setImgStrs();
        initRecy();
    }


    public void refreshData(List<String> dataList) {
        if(dataList != null){
            this.mDataList = dataList;
        }else{
            mDataList = new ArrayList<String>();
        }
        setImgStrs();
        initRecy();
        notifyDataSetChanged();
    }

    /**
     * Joins the paths with "&" and drops the trailing separator. For ["a.jpg", "b.jpg"] the result
     * is "a.jpg&b.jpg", and an empty list leaves the string empty.
     */
    private void setImgStrs() {
        imgStrs = "";
        if(mDataList != null){
            for(int i = 0; i < mDataList.size(); i++){
                imgStrs += mDataList.get(i)+"&";
            }
        }
        if(!TextUtils.isEmpty(imgStrs)){
            imgStrs = imgStrs.substring(0,imgStrs.length()-1);
        }
    }

    private void initRecy() {
        // Screen width minus 32dp of padding, split into four columns. If the screen is 1080 px
        // and 32dp is 96 px, each cell is 246 px wide and layHeight becomes 254 px.
        layWidth = (Utils.getScreenSize(mActivity)[0] - Utils.dip2px(mActivity, 32))/4.0F;
        imgWidth = layWidth - Utils.dip2px(mActivity, 16);
        imgHeight = imgWidth;
        layHeight = layWidth + 8;
        int itemCount = mDataList.size()+1;
        // The row count is the cell count divided by four and rounded up, with the add cell
        // included. With 5 images there are 6 cells, 6 % 4 is 2, so 2 rows; with 254 px cells and
        // 16dp as 48 px, the height is 556 px.
        recyHeight = layHeight * (itemCount%4 == 0 ? itemCount/4 : (itemCount/4 + 1)) + Utils.dip2px(mActivity, 16);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)recyHeight);
        mDiscoverTalkRecy.setLayoutParams(layoutParams);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity,4);
        mDiscoverTalkRecy.setLayoutManager(gridLayoutManager);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(mActivity).inflate(R.layout.work_add_imgitem_layout, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int)layWidth, (int)layHeight);
        layout.setLayoutParams(layoutParams);
        ViewHolder viewHolder = new ViewHolder(layout);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {

        // Positions at or past the list size are the trailing add cell. Its delete mark is
        // INVISIBLE rather than GONE, so it still takes up its space.
        if (i >= mDataList.size()) {
            viewHolder.mAddpicImg.setVisibility(View.VISIBLE);
            viewHolder.mPicImg.setVisibility(View.GONE);
            viewHolder.mDelpicImg.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.mAddpicImg.setVisibility(View.GONE);
            viewHolder.mPicImg.setVisibility(View.VISIBLE);
            Glide.with(mActivity).load(mDataList.get(i)).into(viewHolder.mPicImg);
            viewHolder.mDelpicImg.setVisibility(View.VISIBLE);
            viewHolder.mPicImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mActivity.startActivityForResult(new Intent(mActivity,
                            ComonPicPagerActivity.class)
                            .putExtra("imgs", imgStrs)
                            .putExtra("imgList", (Serializable)mDataList)
                            .putExtra("img_index", i)
                            .putExtra("is_local",true),1002);
                }
            });
        }

        // The delete listener is set on every cell, but the size check keeps the add cell from
        // removing anything.
        viewHolder.mDelpicImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(i < mDataList.size()){
                    mDataList.remove(i);
                    // The callback fires only when the last remaining image, at index 0, was
                    // removed and the list is now empty.
                    if(i == 0&&mDataList.size()==0&&callBack != null) {
                        callBack.onOper();
                    }
                    // refreshData rebuilds the string, resizes the grid and rebinds all cells, so
                    // each listener captures its new index again.
                    refreshData(mDataList);
                }
            }
        });

        viewHolder.mAddpicImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (i >= mDataList.size()) {
                    Intent intent = new Intent(mActivity, MultiImageSelectorActivity.class);
                    // 是否显示调用相机拍照
                    intent.putExtra("show_camera", true);
                    //显示发送
                    intent.putExtra("show_text", false);
                    // 最大可选择图片数量
                    intent.putExtra("max_select_count", maxNum);
                    // 选择模式
                    intent.putExtra("select_count_mode", 1);
                    // 默认选择
                    if(mDataList!= null && mDataList.size()> 0){
                        // The cast needs the list to be an ArrayList; the current paths are handed
                        // over as the pre-selected ones.
                        intent.putStringArrayListExtra("default_list", (ArrayList<String>)mDataList);
                    }
                    // 开启图片选择
                    mActivity.startActivityForResult(intent, 1001);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One more than the list size for the add cell, so an empty list still shows the add cell
        // alone.
        return (mDataList.size() + 1);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_pic_img)
        ImageView mPicImg;
        @BindView(R.id.id_delpic_img)
        ImageView mDelpicImg;
        @BindView(R.id.id_addpic_img)
        LinearLayout mAddpicImg;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
