/*
 * Drives a four-column grid of picked images that always ends with one extra "add picture" cell.
 * The constructors and refreshData store the list, rebuild the '&'-joined path string and call
 * initRecy, which sizes each cell from the screen width and fixes the RecyclerView's height to fit
 * all rows. Tapping a picture opens a pager under request code 1002, and tapping the last cell
 * opens a multi-image picker under request code 1001. Tapping delete removes the item and runs
 * refreshData, which also reports the new count to the optional OnPicsChangeListener. The list is
 * shared with the caller, not copied, so removals change the caller's list too.
 */
package com.velneto.ui.growing;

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

public class GrowAddAdapter extends  RecyclerView.Adapter<GrowAddAdapter.ViewHolder>{
    private Activity mActivity;
    /**
     * Never null after construction or refreshData: a null argument is replaced with an empty
     * ArrayList.
     */
    private List<String> mDataList;
    private RecyclerView mDiscoverTalkRecy;
    /**
     * All paths joined with '&' and passed to the pager as the "imgs" extra; setImgStrs rebuilds
     * it whenever the list is replaced.
     */
    private String imgStrs = "";
    /**
     * When true, the pager is told the images are not local, because is_local is sent as the
     * negation.
     */
    boolean isClaim = false;

    /**
     * Called only from refreshData, with the new picture count; the first constructor leaves the
     * listener null, so no callback fires.
     */
    public interface OnPicsChangeListener{
        public void onPicsChange(int position);
    }

    private OnPicsChangeListener mPicsChangeListener;

    public GrowAddAdapter (Activity pActivity, List<String> dataList, RecyclerView pDiscoverTalkRecy, Boolean pIsClaim){
        mActivity = pActivity;
        if (dataList != null)
            mDataList = dataList;
        else
            mDataList = new ArrayList<>();
        setImgStrs();
        mDiscoverTalkRecy = pDiscoverTalkRecy;
        isClaim = pIsClaim;
        initRecy();
    }

    public GrowAddAdapter (Activity pActivity, List<String> dataList, RecyclerView pDiscoverTalkRecy, Boolean pIsClaim, OnPicsChangeListener picsChangeListener){
        mActivity = pActivity;
        mPicsChangeListener = picsChangeListener;
        if (dataList != null)
            mDataList = dataList;
        else
            mDataList = new ArrayList<>();
        setImgStrs();
        mDiscoverTalkRecy = pDiscoverTalkRecy;
        isClaim = pIsClaim;
        initRecy();
    }
    /**
     * Example: ["a.jpg","b.jpg"] becomes "a.jpg&b.jpg&" in the loop and "a.jpg&b.jpg" after the
     * trailing '&' is cut; an empty list leaves "" and skips the cut.
     */
    private void setImgStrs(){
        imgStrs = "";
        if (mDataList != null){
            for (int i = 0; i < mDataList.size(); i++) {
                imgStrs += mDataList.get(i) + "&";
            }
        }
        if (!TextUtils.isEmpty(imgStrs)){
            imgStrs = imgStrs.substring(0,imgStrs.length()-1);
        }
    }

    /**
     * Cell and grid sizes in pixels. initRecy sets them and onCreateViewHolder reads them, so
     * initRecy must run before any holder is created, as both constructors ensure.
     */
    float layWidth, imgWidth, layHeight, imgHeight, recyHeight;

    /**
     * Order matters: the listener hears the count first, then the path string and grid height are
     * rebuilt, and only then are the views redrawn.
     */
    public void refreshData(List<String> dataList) {
        if (dataList != null)
            mDataList = dataList;
        else
            mDataList = new ArrayList<>();
        if (mPicsChangeListener != null) {
            mPicsChangeListener.onPicsChange(mDataList.size());
        }
        setImgStrs();
        initRecy();
        notifyDataSetChanged();
    }

    private void initRecy(){
        // Example: if getScreenSize yields 1080 and dip2px yields 48, layWidth = (1080-48)/4 = 258
        // and imgWidth = 210. Five pictures give cnt = 6, so rows = 6/4 + 1 = 2 and recyHeight =
        // 258*2 + 48 = 564; cnt = 8 divides evenly and gives exactly 2 rows.
        layWidth = (Utils.getScreenSize(mActivity)[0] - Utils.dip2px(mActivity, 16))/4.0F;
        imgWidth = layWidth - Utils.dip2px(mActivity, 16);
        imgHeight = imgWidth;
        layHeight = layWidth;
        // one extra cell for the "add picture" item
        int cnt = mDataList.size() + 1;
        recyHeight = layHeight * ((cnt % 4 == 0) ? (cnt/4) : (cnt/4 + 1)) + Utils.dip2px(mActivity, 16);
        // The height is fixed, so it must be recomputed whenever the item count changes, which
        // refreshData does.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) recyHeight);
        mDiscoverTalkRecy.setLayoutParams(params);
        GridLayoutManager manager = new GridLayoutManager(mActivity, 4);
        mDiscoverTalkRecy.setLayoutManager(manager);
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Every cell is forced to layWidth by layHeight, which are equal, so the cells are square.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.common_add_imgitem_layout,null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                (int) (layWidth),
                (int) (layHeight));
        view.setLayoutParams(layoutParams);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Positions 0 to size-1 show a picture; position size is the trailing add cell that
        // getItemCount adds.
        if (position >= mDataList.size()) {
            holder.mAddpicImg.setVisibility(View.VISIBLE);
            holder.mPicImg.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the delete icon's space in the add cell.
            holder.mDelpicImg.setVisibility(View.INVISIBLE);
        } else {
            holder.mAddpicImg.setVisibility(View.GONE);
            holder.mPicImg.setVisibility(View.VISIBLE);
            Glide.with(mActivity)
                    .load(mDataList.get(position))
                    .into(holder.mPicImg);
            holder.mDelpicImg.setVisibility(View.VISIBLE);

            holder.mPicImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole list and the tapped index are passed; the result returns to
                    // mActivity's onActivityResult with request code 1002.
                    mActivity.startActivityForResult(new Intent(mActivity, ComonPicPagerActivity.class)
                                    .putExtra("imgs", imgStrs)
                                    .putExtra("imgList", (Serializable) mDataList)
                                    .putExtra("img_index", position)
                                    .putExtra("is_local", !isClaim),
                            1002);
                }
            });
        }

        holder.mDelpicImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is captured at bind time, so it is re-checked against the current
                // list size; refreshData then rebinds all cells with fresh positions.
                if(position < mDataList.size()) {
                    mDataList.remove(position);
                    refreshData(mDataList);
                }
            }
        });


        //点击添加图片
        holder.mAddpicImg.setVisibility(position >= mDataList.size() ? View.VISIBLE : View.GONE);
        holder.mAddpicImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the trailing cell opens the picker, re-checked at click time against the
                // current list size.
                if(position >= mDataList.size()) {

                    Intent intent = new Intent(mActivity, MultiImageSelectorActivity.class);
                    // 是否显示调用相机拍照
                    intent.putExtra("show_camera", true);
                    //是否显示自定义相册样式
                    intent.putExtra("show_text", false);

                    // 最大可选择图片数量
                    intent.putExtra("max_select_count", 50);
                    // 选择模式
                    intent.putExtra("select_count_mode", 1);
                    // 默认选择
                    if(mDataList != null && mDataList.size() > 0) {
                        // The current pictures are sent as the picker's preselection under
                        // "default_list".
                        intent.putStringArrayListExtra("default_list", (ArrayList<String>)mDataList);
                    }
                    // The selection returns to mActivity's onActivityResult under request code
                    // 1001.
                    mActivity.startActivityForResult(intent, 1001);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // One more than the data size to make room for the add cell, so an empty list still shows
        // a single add cell.
        return mDataList.size()+1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.id_pic_img)
        ImageView mPicImg;
        @BindView(R.id.id_delpic_img)
        ImageView mDelpicImg;
        @BindView(R.id.id_addpic_img)
        ImageView mAddpicImg;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }


    }

}
