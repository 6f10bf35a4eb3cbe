/*
 * A LinearLayout that stands in for a list so a list row can hold its own comment list without
 * nesting list views. It draws nothing itself: each setAdapter overload hands this view to the
 * adapter's bindListView, and the adapter does the binding. The view also holds an item click
 * listener and an item long-click listener, exposed through getters, and never calls them itself.
 */
package com.velneto.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.velneto.ui.home.CommentAdapter;
import com.velneto.ui.home.HomeMailCommentAdapter;
import com.velneto.ui.home.HomeWorkCommentAdapter;

/**
 * 自定义的类似listview的控件， 因为部分页面需要listview里包含listview。为添加评论功能，
 * 因此自定以部分与listview类似的方法。
 */
public class CommentListView extends LinearLayout {

    public CommentListView(Context context) {
        super(context);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The adapter receives this view, and the view keeps no reference to the adapter, so calling
     * setAdapter again simply binds another adapter.
     */
    public void setAdapter(CommentAdapter adapter){
        adapter.bindListView(this);
    }

    public void setAdapter(HomeWorkCommentAdapter adapter){
        adapter.bindListView(this);
    }

    public void setAdapter(HomeMailCommentAdapter adapter){
        adapter.bindListView(this);
    }

    /**
     * Stays null until setOnItemClick is called, so getOnItemClickListener can return null.
     */
    private OnItemClickListener mOnItemClickListener;

    private OnItemLongClickListener mOnItemLongClickListener;

    public void setOnItemClick(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClick(OnItemLongClickListener onItemLongClickListener) {
        this.mOnItemLongClickListener = onItemLongClickListener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return this.mOnItemClickListener;
    }

    public OnItemLongClickListener getOnItemLongClickListener() {
        return this.mOnItemLongClickListener;
    }

    /**
     * The position is a plain int index, with no view or id attached.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }

}
