/*
 * Shows a list of image URLs as a fixed-height grid of at most nine thumbnails inside a
 * RecyclerView supplied by the caller. Construction and refreshData both rebuild the '&'-joined
 * URL string, then resize the RecyclerView and install a GridLayoutManager with type columns, so
 * the cell size worked out there is the one onCreateViewHolder applies. Binding loads each
 * thumbnail through Glide and puts a "+ n" badge on the ninth cell when there are more images.
 * Tapping any thumbnail opens ComonPicPagerActivity at that index with the whole list.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.common.lib.utils.Utils;
import com.velneto.R;
import com.velneto.common.Api;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AlbumImgsNewAdapter extends RecyclerView.Adapter<AlbumImgsNewAdapter.ViewHolder> {
    private Activity mActivity;
    private List<String> mDataList;
    private RecyclerView mRecy;
    private String imgStrs = "";
    /**
     * Column count for the grid. Values 1, 4 and 5 each choose their own cell size in initRecy;
     * any other value uses a 190:165 width-to-height cell.
     */
    private int type = 3;
    float layWidth;
    float layHeight;
    float recyHeight;
    /**
     * Only the three-argument constructor creates this; the four-argument one leaves it null, and
     * onBindViewHolder creates it on the first bind.
     */
    private RequestManager requestManager;
    private int mp = 0;

    public AlbumImgsNewAdapter(Activity activity, List<String> dataList, RecyclerView recy) {
        mActivity = activity;
        if(dataList != null){
            mDataList = dataList;
        }else {
            mDataList = new ArrayList<String>();
        }
        mRecy = recy;
        requestManager = Glide.with(mActivity);
        requestManager.onLowMemory();
        setImgStrs();
        initRecy();
    }

    public AlbumImgsNewAdapter(Activity activity, List<String> dataList, RecyclerView recy, int numtype) {
        mActivity = activity;
        if(dataList != null){
            mDataList = dataList;
        }else {
            mDataList = new ArrayList<String>();
        }
        mRecy = recy;
        type = numtype;
        setImgStrs();
        initRecy();
    }


    /**
     * Joins every URL with '&' and trims the trailing separator, so [a, b] gives "a&b" and an
     * empty list leaves an empty string. All URLs are joined, not only the nine on screen.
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

    /**
     * A null list becomes an empty one. The joined string and the grid size are redone before
     * notifying, so cells created after this call use the new dimensions.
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
     * Sizes the RecyclerView to fit the shown rows exactly. With type 3, seven images,
     * screeSize[0] at 1080 and the 64 dp margin at 192 px: layWidth = 888 / 3 = 296, layHeight =
     * 296 * 165 / 190 ≈ 257.05, and 7 % 3 leaves a remainder, so rows = 3. The height becomes
     * (int) 771.16 = 771.
     */
    private void initRecy() {
        int numCount = 9;
        // At most nine cells are shown, so the row count is based on at most nine items.
        if(mDataList.size() <= 9){
            numCount = mDataList.size();
        }
        float[] screeSize = Utils.getScreenSize(mActivity);
        if(type == 5){
            layWidth = (Utils.dip2px(mActivity, 55));
            layHeight = layWidth;
        }else if(type == 4){
            layWidth = (screeSize[0] - Utils.dip2px(mActivity, 25)) / type;
            layHeight = layWidth;
        }else if(type == 1){
            layWidth = (screeSize[0] - Utils.dip2px(mActivity, 22));
            layHeight = layWidth;
        }else {
            layWidth = (screeSize[0] - Utils.dip2px(mActivity, 64)) / type;
            layHeight = layWidth * 165/190;
        }
        int row = 0;
        if(numCount % type == 0){
            row = numCount / type;
        }else {
            row = numCount / type + 1;
        }
        // With an empty list, numCount and the row count are both 0, so the RecyclerView gets zero
        // height.
        recyHeight = layHeight * row;
        LinearLayout.LayoutParams recyParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (recyHeight));
        mRecy.setLayoutParams(recyParams);
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, type);
        mRecy.setLayoutManager(layoutManager);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if(type == 1){
             view = LayoutInflater.from(mActivity).inflate(R.layout.alum_imgitem_one_layout,null);
        }else{
             view = LayoutInflater.from(mActivity).inflate(R.layout.alum_imgitem_new_layout,null);
        }
        // Forces every cell to the size computed in initRecy, overriding the inflated layout's own
        // size.
        ViewGroup.LayoutParams layParams = new ViewGroup.LayoutParams((int) layWidth, (int) layHeight);
        view.setLayoutParams(layParams);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if(requestManager == null){
            requestManager = Glide.with(mActivity);
            requestManager.onLowMemory();
        }
        // Asks Api.getUrl for the image at a layWidth square, then loads it centre-cropped and
        // without the fade animation.
        requestManager.load(Api.getUrl(mDataList.get(position), (int) layWidth, (int) layWidth)).centerCrop().dontAnimate().into(holder.mPicImg);
        // With twelve images, the ninth cell (position 8) shows "+", a tab and 3, which is the
        // count of images beyond the nine on screen.
        if(mDataList.size() > 9 && position == 8){
            holder.mPicCount.setVisibility(View.VISIBLE);
            int pos = mDataList.size() - 9;
            holder.mPicCount.setText("+" +"\t" + pos);
        }else {
            // The badge is hidden explicitly because a recycled holder may still show it from an
            // earlier position.
            holder.mPicCount.setVisibility(View.GONE);
        }

        holder.mPicImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Passes the full list, not just the visible nine, together with the clicked
                // position and is_local false.
                mActivity.startActivity(new Intent(mActivity, ComonPicPagerActivity.class).putExtra("imgs", imgStrs).putExtra("imgList", (Serializable) mDataList).putExtra("img_index",position).putExtra("is_local", false));

            }
        });

    }

    @Override
    public int getItemCount() {
        // Caps the count at nine. The remaining images appear only through the badge and in the
        // viewer.
        return (mDataList.size() > 9 ? 9 : mDataList.size());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.id_pic_img)
        ImageView mPicImg;
        @BindView(R.id.id_pic_count_tv)
        TextView mPicCount;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
