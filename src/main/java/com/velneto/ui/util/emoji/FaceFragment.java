/*
 * Builds the emoji picker panel in code as a seven-column grid of EmojiUtil's emojis followed by
 * one delete key. The host Activity gets clicks through OnEmojiClickListener: onAttach picks it up
 * when the context implements the interface and onDetach drops it, so taps while detached or in a
 * host without it do nothing. Positions below the emoji count map to emojis and the last position
 * maps to delete.
 */
package com.velneto.ui.util.emoji;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.util.List;

/**
 * 表情面板：点表情回调onEmojiClick，点最后的删除键回调onEmojiDelete。
 * 回调给所在的Activity，它须实现OnEmojiClickListener。
 */
public class FaceFragment extends Fragment {

    private static final int COLUMNS = 7;
    /**
     * Erase-to-the-left symbol shown on the final cell.
     */
    private static final String DELETE = "\u232B";

    private OnEmojiClickListener listener;

    /**
     * Factory with no arguments; the panel keeps no state of its own beyond the listener.
     */
    public static FaceFragment Instance() {
        return new FaceFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnEmojiClickListener) {
            listener = (OnEmojiClickListener) context;
        }
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final Context context = inflater.getContext();
        // 8dp in pixels for this screen, used for both grid and cell padding.
        final int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        final List<Emoji> emojis = EmojiUtil.getEmojiList();
        GridView gridView = new GridView(context);
        gridView.setNumColumns(COLUMNS);
        gridView.setBackgroundColor(Color.parseColor("#F5F5F5"));
        gridView.setPadding(padding, padding, padding, padding);
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // 表情加一个删除键
                return emojis.size() + 1;
            }

            @Override
            public Object getItem(int position) {
                // The delete cell has no item, so it returns null.
                return position < emojis.size() ? emojis.get(position) : null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Every cell handed back for reuse was created below as a TextView, so the cast
                // holds.
                TextView textView = (TextView) convertView;
                if (textView == null) {
                    textView = new TextView(context);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                    textView.setPadding(0, padding, 0, padding);
                    // Cells of a GridView take AbsListView layout params.
                    textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                textView.setText(position < emojis.size() ? emojis.get(position).getUnicode() : DELETE);
                return textView;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no host listener, taps are ignored.
                if (listener == null) return;
                // With 20 emojis, positions 0 to 19 send an emoji and position 20 sends delete.
                if (position < emojis.size()) {
                    listener.onEmojiClick(emojis.get(position));
                } else {
                    listener.onEmojiDelete();
                }
            }
        });
        return gridView;
    }

    /**
     * 表情面板的回调
     */
    public interface OnEmojiClickListener {
        void onEmojiClick(Emoji emoji);

        void onEmojiDelete();
    }
}
