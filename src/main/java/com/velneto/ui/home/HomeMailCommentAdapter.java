/*
 * Fills a CommentListView with one row per mail reply without using an Android adapter. The caller
 * binds the list, passes in replies with setDatas, and then calls notifyDataSetChanged, which
 * removes the list's children and inflates a new row for every reply. Each row shows the replier's
 * name as a clickable span, then a colon, then the emoji-rendered reply text. Taps and long
 * presses on a row go to the list's own item listeners by position, but only when that row's
 * CircleMovementMethod returns true from isPassToTv.
 */
package com.velneto.ui.home;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velneto.R;
import com.velneto.common.CommonUtil;
import com.velneto.model.home.HomeMailListModel;
import com.velneto.ui.util.emoji.EmojiUtil;
import com.velneto.ui.widget.CircleMovementMethod;
import com.velneto.ui.widget.CommentListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 信件回复Adapter：notifyDataSetChanged把每条回复作为子View放进绑定的CommentListView
 */
public class HomeMailCommentAdapter {

    private Context mContext;
    private Activity mActivity;
    private List<HomeMailListModel.DataEntity.ReplyEntity> mDatas;
    private CommentListView mListview;

    public HomeMailCommentAdapter(Context context) {
        mContext = context;
        mDatas = new ArrayList<>();
        // The context must be an Activity, because the emoji helper is given mActivity; any other
        // context throws ClassCastException here.
        mActivity = (Activity) mContext;
    }

    public void bindListView(CommentListView listView) {
        if (listView == null) {
            throw new IllegalArgumentException("CommentListView is null....");
        }
        // This must be called before notifyDataSetChanged, which throws NullPointerException while
        // no list is bound.
        this.mListview = listView;
    }

    public void setDatas(List<HomeMailListModel.DataEntity.ReplyEntity> datas) {
        // A null list becomes an empty one. A non-null list is kept by reference rather than
        // copied, so later edits to it show up on the next notifyDataSetChanged.
        mDatas = datas == null ? new ArrayList<HomeMailListModel.DataEntity.ReplyEntity>() : datas;
    }

    public HomeMailListModel.DataEntity.ReplyEntity getItem(int position) {
        if (mDatas == null) {
            return null;
        }
        // Only the upper bound is checked here: with three replies, position 3 or higher throws
        // ArrayIndexOutOfBoundsException.
        if (position >= mDatas.size()) {
            throw new ArrayIndexOutOfBoundsException();
        }
        return mDatas.get(position);
    }

    private View getView(final int position) {
        View convertView = View.inflate(mContext, R.layout.common_item_comment, null);
        TextView commentTv = (TextView) convertView.findViewById(R.id.commentTv);
        // Each row gets its own movement method, because that row's click and long-click handlers
        // read the state of this particular instance.
        final CircleMovementMethod circleMovementMethod = new CircleMovementMethod(R.color
                .name_selector_color, R.color.name_selector_color);
        HomeMailListModel.DataEntity.ReplyEntity item = mDatas.get(position);
        // An empty or null nickname falls back to a fixed placeholder name.
        String name = TextUtils.isEmpty(item.getNickname()) ? "未知" : item.getNickname();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(CommonUtil.setClickableSpan(name, "#EE4DB5"));
        builder.append(": ");
        // If emoji processing throws IOException, the row still shows the name and the colon, just
        // without the reply text.
        try {
            builder.append(EmojiUtil.handlerEmojiText(item.getContent(), mActivity));
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        commentTv.setText(builder);
        commentTv.setMovementMethod(circleMovementMethod);
        commentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is passed to the list's item listener only when isPassToTv is true;
                // otherwise nothing is forwarded.
                if (circleMovementMethod.isPassToTv()) {
                    mListview.getOnItemClickListener().onItemClick(position);
                }
            }
        });
        commentTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // On a forwarded long press, closeMovementM runs first and then the list's
                // long-click listener. Returning true consumes the press, so no normal click
                // follows it. Returning false lets the press fall through.
                if (circleMovementMethod.isPassToTv()) {
                    circleMovementMethod.closeMovementM();
                    mListview.getOnItemLongClickListener().onItemLongClick(position);
                    return true;
                } else {
                    return false;
                }
            }
        });
        return convertView;
    }

    public void notifyDataSetChanged() {
        if (mListview == null) {
            throw new NullPointerException("listview is null, please bindListView first...");
        }
        // Old rows are removed before the empty check, so notifying with an empty list clears the
        // view.
        mListview.removeAllViews();
        if (mDatas == null || mDatas.size() == 0) {
            return;
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each row is added at index i with full-width, wrap-content params, so three replies go
        // to child indices 0, 1 and 2 in list order.
        for (int i = 0; i < mDatas.size(); i++) {
            View convertView = getView(i);
            if (convertView == null) {
                throw new NullPointerException("listview item layout is null, please check getView()...");
            }
            mListview.addView(convertView, i, params);
        }
    }

}
