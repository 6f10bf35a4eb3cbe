/*
 * Shows pushed messages cached per user. The list is reloaded from the cache whenever the page
 * becomes visible, and deletions made through the adapter's right-click callback are written back
 * to that cache.
 */
package com.velneto.ui.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.common.lib.utils.CacheUtils;
import com.velneto.R;
import com.velneto.common.BaseFragment;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.message.JPushModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息页：推送来的消息（缓存 JPUSHDATAINFO + 用户路径），最新的在上面
 */
public class MessageFragment extends BaseFragment implements MessageDetailAdapter.IOnItemRightClickListener {
    private View mView;
    private TextView mTitle;
    private ListView mListView;
    private MessageDetailAdapter mAdapter;
    private List<JPushModel> mDataList = new ArrayList<JPushModel>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.message_fragment_layout, null, false);
        mTitle = (TextView) mView.findViewById(R.id.id_title);
        mListView = (ListView) mView.findViewById(R.id.id_listview);
        mTitle.setText("消息");
        mView.findViewById(R.id.id_leftLay).setVisibility(View.INVISIBLE);
        mView.findViewById(R.id.id_rightLay).setVisibility(View.INVISIBLE);
        mAdapter = new MessageDetailAdapter(getActivity(), mDataList, this);
        mListView.setAdapter(mAdapter);
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 切回消息页时重新读取，收到的新消息和已读状态与主界面角标一致
        if (!hidden) {
            refreshData();
        }
    }

    /**
     * The key joins JPUSHDATAINFO with the current user's path, so each signed-in user reads and
     * writes a separate message list.
     */
    private String getCacheKey() {
        return StaticDataUtils.JPUSHDATAINFO + CacheUtils.getInstance().getUserpath();
    }

    private void refreshData() {
        List<JPushModel> list = (List<JPushModel>) CacheUtils.getInstance().loadCache(getCacheKey());
        // With no cache yet, an empty list is used, so the adapter and deletions still have a list
        // to work on.
        mDataList = list == null ? new ArrayList<JPushModel>() : list;
        mAdapter.refreshData(mDataList);
    }

    /**
     * 删除消息
     *
     * @param position 消息在列表中的位置
     */
    @Override
    public void onRightClick(View v, int position) {
        // The position indexes mDataList, the same list just given to the adapter; saving before
        // refreshing keeps the deletion when the list is next reloaded from cache.
        mDataList.remove(position);
        CacheUtils.getInstance().saveCache(getCacheKey(), mDataList);
        mAdapter.refreshData(mDataList);
    }
}
