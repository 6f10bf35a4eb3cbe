/*
 * Forwards each RecyclerView.Adapter callback unchanged to an abstract content-item method, so
 * subclasses implement creation, binding, count and view type under these names. No position is
 * shifted and no extra item type is added. The position passed to getContentItemType and
 * onBindContentItemView is therefore the adapter position.
 */
package com.velneto.common;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * RecyclerView适配器基类：子类只提供内容项的创建、绑定、数量与类型
 */
public abstract class BaseLoadRecyAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract VH onCreateContentItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindContentItemView(VH holder, int position);

    public abstract int getContentItemCount();

    public abstract int getContentItemType(int position);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateContentItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindContentItemView(holder, position);
    }

    @Override
    public int getItemCount() {
        return getContentItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return getContentItemType(position);
    }
}
