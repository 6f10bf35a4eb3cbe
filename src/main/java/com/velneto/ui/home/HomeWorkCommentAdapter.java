/*
 * Lays out comments inside a CommentListView without view recycling: notifyDataSetChanged removes
 * every child and inflates one row per comment, in list order. Each row's text is the commenter's
 * name, an optional reply target, a colon, and the comment content with emoji handled; both names
 * are clickable spans. bindListView must come before notifyDataSetChanged, which throws otherwise.
 * setDatas only stores the list, so the rows change on the next notifyDataSetChanged. Tapping a
 * row's text forwards its position to the list's item click listener when the
 * CircleMovementMethod's isPassToTv reports true.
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
import com.velneto.model.home.HomeWorkListModel;
import com.velneto.ui.util.emoji.EmojiUtil;
import com.velneto.ui.widget.CircleMovementMethod;
import com.velneto.ui.widget.CommentListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HomeWorkCommentAdapter {

    private Context mContext;
    private Activity mActivity;
    private List<HomeWorkListModel.DataBean.CommentList> mDatas;
    private CommentListView mListview;
    public HomeWorkCommentAdapter(Context context) {
        mContext = context;
        mDatas = new ArrayList<>();
        // The context must be an Activity, because the cast throws otherwise and the Activity is
        // handed to the emoji conversion.
        mActivity = (Activity) mContext;
    }

    public void bindListView(CommentListView listView){
        if(listView == null){
            throw new IllegalArgumentException("CommentListView is null....");
        }
        this.mListview = listView;
    }

    public void setDatas(List<HomeWorkListModel.DataBean.CommentList> datas){
        // A null list is replaced by an empty one, so later calls that size the list never see
        // null.
        mDatas = datas == null ? new ArrayList<HomeWorkListModel.DataBean.CommentList>() : datas;
    }

    public List<HomeWorkListModel.DataBean.CommentList> getDatas(){
        return mDatas;
    }

    public int getCount() {
        if(mDatas == null) return 0;
        return mDatas.size();
    }

    public HomeWorkListModel.DataBean.CommentList getItem(int position) {
        if(mDatas == null){
            return null;
        }
        // Only the upper bound is checked here; a negative position reaches List.get and throws
        // its own IndexOutOfBoundsException.
        if(position >= mDatas.size()){
            throw new ArrayIndexOutOfBoundsException();
        }
        return mDatas.get(position);
    }

    private View getView(final int position) {
        View convertView = View.inflate(mContext,R.layout.common_item_comment, null);
        TextView commentTv = (TextView) convertView.findViewById(R.id.commentTv);
        final CircleMovementMethod circleMovementMethod = new CircleMovementMethod(R.color
                .name_selector_color, R.color.name_selector_color);
        HomeWorkListModel.DataBean.CommentList item = mDatas.get(position);
        String nameA = "未知";
        if (item != null)
            nameA = TextUtils.isEmpty(item.getReply_name()) ? "未知" : item.getReply_name();
        else
            nameA = TextUtils.isEmpty(item.getReply_name()) ? "未知" : item.getReply_name();
        String nameB = "";
        // A reply target is shown only when the target account id is non-empty and not "0". For
        // example, reply_name "Ann" with target id "0" gives "Ann: ...". Target id "12" with an
        // empty reply_to_name gives Ann, the reply literal, then the fallback name.
        if(!TextUtils.isEmpty(item.getReply_to_account_id())&&!item.getReply_to_account_id().equals("0")) {
                if (TextUtils.isEmpty(item.getReply_to_name())) {
                    nameB = "未知";
                } else {
                    nameB = item.getReply_to_name();
                }
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(CommonUtil.setClickableSpan(nameA, "#EE4DB5"));
        if (!TextUtils.isEmpty(nameB)) {
            builder.append(" 回复 ");
            builder.append(CommonUtil.setClickableSpan(nameB, "#EE4DB5"));
        }
        builder.append(": ");
        // If the emoji conversion throws IOException, the content is left out and the row still
        // shows the names and the colon.
        try {
            builder.append(EmojiUtil.handlerEmojiText(item.getContent(),mActivity));
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        commentTv.setText(builder);
        commentTv.setMovementMethod(circleMovementMethod);
        commentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (circleMovementMethod.isPassToTv()) {
                    mListview.getOnItemClickListener().onItemClick(position);
                }
            }
        });
        return convertView;
    }

    public void notifyDataSetChanged(){
        if(mListview == null){
            throw new NullPointerException("listview is null, please bindListView first...");
        }
        // Every child is removed first, so an empty or null list leaves the view blank.
        mListview.removeAllViews();
        if(mDatas == null || mDatas.size() == 0){
            return;
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < mDatas.size(); i++) {
            View convertView = getView(i);
            if(convertView == null){
                throw new NullPointerException("listview item layout is null, please check getView()...");
            }
            // Passing the index i keeps the children in the same order as mDatas.
            mListview.addView(convertView,i, params);
        }
    }

}
