/*
 * Shows a list of string maps as a three-column grid of square image tiles, each loading its
 * "bigthumbnailurl" with a default placeholder. In normal mode a tap opens
 * SkyOnlinePicPagerActivity with that one image. In select mode, turned on through refreshData, a
 * tap toggles the item's "contentid" in selectList and redraws, and each tile's indicator shows
 * whether it is picked. Tile sizes and the grid layout manager are set once, in the constructor.
 */
package com.velneto.ui.more;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.common.lib.utils.Utils;
import com.velneto.R;
import com.velneto.common.BaseLoadRecyAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Describe: 用户相册Adapter
 */
public class MoreSkyOnlineAdapter extends BaseLoadRecyAdapter<RecyclerView.ViewHolder> {
    private Context context;
    private RecyclerView mRecyclerview;
    /**
     * Holds the caller's list by reference, so clearList and outside edits change what the grid
     * shows.
     */
    List<Map<String, String>> list = new ArrayList<>();
    /**
     * A third of the screen width, e.g. 1080 px gives 360; imgWidth is this minus 16 dp converted
     * to pixels.
     */
    private float layWidth;
    private float imgWidth;
    private boolean isSelect = false;
    /**
     * Holds picked contentids; it is replaced on each refreshData, so a list taken earlier from
     * getSelectList stops receiving picks.
     */
    private List<String> selectList = new ArrayList<>();

    public MoreSkyOnlineAdapter(Context mContext, RecyclerView mRecycle, List<Map<String, String>> lis) {
        this.context = mContext;
        this.mRecyclerview = mRecycle;
        if (lis != null) {
            this.list = lis;
        } else {
            this.list = new ArrayList<Map<String, String>>();
        }
        // Runs last because it needs context and mRecyclerview already set.
        initRecy();
    }

    public List<String> getSelectList() {
        return selectList;
    }

    /**
     * Switching the mode always drops the current selection and rebinds every tile.
     */
    public void refreshData(Context mContext, boolean isEdit) {
        this.isSelect = isEdit;
        selectList = new ArrayList<>();
        notifyDataSetChanged();
    }

    private void initRecy() {
        layWidth = Utils.getScreenSize(context)[0] / 3f;
        imgWidth = layWidth - Utils.dip2px(context, 16f);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        mRecyclerview.setLayoutManager(gridLayoutManager);
    }

    public void updateList(List<Map<String, String>> lis) {
        if (lis != null) {
            this.list = lis;
        } else {
            this.list = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the held list object in place, the same object the caller passed in; no redraw is
     * triggered here.
     */
    public void clearList() {
        this.list.clear();
    }

    public List<Map<String, String>> getList() {
        return list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the square layWidth size is set explicitly on the next line;
        // the float is truncated, e.g. 360.7 becomes 360.
        View view = LayoutInflater.from(context).inflate(R.layout.more_skyonline_imgitem_layout, null);
        view.setLayoutParams(new ViewGroup.LayoutParams((int) layWidth, (int) layWidth));
        return new ViewHolder(view);
    }

    @Override
    public void onBindContentItemView(RecyclerView.ViewHolder holder, int position) {
        final Map<String, String> item = list.get(position);
        ViewHolder mHolder = (ViewHolder) holder;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) imgWidth, (int) imgWidth);
        String contentId = item.get("contentid");
        mHolder.mUserpicImg.setLayoutParams(params);
        Glide.with(context)
                .load(item.get("bigthumbnailurl"))
                .placeholder(R.drawable.default_pic_icon)
                .error(R.drawable.default_pic_icon)
                .into(mHolder.mUserpicImg);
        // The listener captures this item's map and contentId, so it acts on the item bound at
        // this position.
        mHolder.mUserpicImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping in select mode adds the id if absent or removes it if present, then
                // rebinds everything so indicators refresh.
                if (isSelect) {
                    if (!hasSelect(contentId)) {
                        selectList.add(contentId);
                        notifyDataSetChanged();
                    } else {
                        selectList.remove(contentId);
                        notifyDataSetChanged();
                    }
                } else {
                    // The pager receives a one-element list and starts at index 0.
                    List<String> imgList = new ArrayList<>();
                    imgList.add(item.get("bigthumbnailurl"));
                    context.startActivity(new Intent(context, SkyOnlinePicPagerActivity.class)
                            .putExtra("imgs", item.get("bigthumbnailurl"))
                            .putExtra("imgList", (Serializable) imgList)
                            .putExtra("img_index", 0)
                            .putExtra("is_local", false));
                }
            }
        });

        // Both visibility and selected state are set on every bind because recycled holders keep
        // their last state.
        if (isSelect) {
            mHolder.mSelectView.setVisibility(View.VISIBLE);
            if (hasSelect(contentId)) {
                mHolder.mSelectView.setSelected(true);
            } else {
                mHolder.mSelectView.setSelected(false);
            }
        } else {
            mHolder.mSelectView.setVisibility(View.GONE);
        }

    }

    /**
     * Linear scan that returns true when any stored id equals contentId.
     */
    private boolean hasSelect(String contentId){
        if(selectList.size()>0) {
            for (int i = 0; i < selectList.size(); i++) {
                if (contentId.equals(selectList.get(i))) {
                    return true;
                }
            }
            return false;
        }else{
            return false;
        }
    }


    @Override
    public int getContentItemCount() {
        return list.size();
    }

    @Override
    public int getContentItemType(int position) {
        // Every tile uses the same view type.
        return 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_userpic_img)
        ImageView mUserpicImg;
        @BindView(R.id.id_select_view)
        ImageView mSelectView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
