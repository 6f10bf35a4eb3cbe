/*
 * Binds background-music entries to rows, each showing a name and a check mark. A row click stops
 * any preview, plays that entry's URL through the one shared Player, and reports the choice
 * through OperCallBack. The check mark follows only selectPosition, which the caller sets through
 * setSelectPosition; a click does not move it by itself. refresh replaces the list and turns null
 * into an empty list, so getCount never sees null from that path.
 */
package com.velneto.ui.growing;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velneto.R;
import com.velneto.common.Player;
import com.velneto.model.grow.MusicModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 背景音乐列表：点一行试听并选中，选中行显示勾选标记
 */
public class GrowMusicAdapter extends BaseAdapter {

    private List<MusicModel.DataList> dataList = new ArrayList<>();
    private Context mContext;
    private OperCallBack operCallBack;
    /**
     * -1 matches no position, so no row is checked until setSelectPosition is called.
     */
    private int selectPosition = -1;
    /**
     * One Player serves every row, so starting a preview on one row replaces the preview of
     * another; getPlayer exposes it to the owner.
     */
    private Player player;

    public GrowMusicAdapter(Context mContext, List<MusicModel.DataList> dataList, OperCallBack operCallBack) {
        this.mContext = mContext;
        this.dataList = dataList;
        this.operCallBack = operCallBack;
        // 试听不显示进度
        player = new Player(new SeekBar(mContext));
    }

    public void refresh(List<MusicModel.DataList> dataList) {
        if (dataList != null) {
            this.dataList = dataList;
        } else {
            this.dataList = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    public Player getPlayer() {
        return player;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with no parent, so layout params declared on the row's root in XML are not
            // applied.
            convertView = View.inflate(mContext, R.layout.grow_music_item_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MusicModel.DataList model = dataList.get(position);
        holder.mNameTv.setText(model.getName());
        // Both branches run on each bind, so a recycled row drops a stale mark; INVISIBLE keeps
        // the mark's space reserved.
        holder.mSelectImg.setVisibility(position == selectPosition ? View.VISIBLE : View.INVISIBLE);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //试听选中的音乐
                player.stop();
                player.playUrl(model.getUrl());
                // position and model are captured per bind, and the listener is replaced each
                // time, so a recycled row reports the entry it currently shows; the last argument
                // is always 0 here.
                operCallBack.onOper(model.getUrl(), model.getName(), position, 0);
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView mNameTv;
        ImageView mSelectImg;

        ViewHolder(View view) {
            mNameTv = (TextView) view.findViewById(R.id.id_music_name_tv);
            mSelectImg = (ImageView) view.findViewById(R.id.id_select_img);
        }
    }

    public interface OperCallBack {
        void onOper(String musicUrl, String musicName, int position, int type);
    }
}
