/*
 * Turns a list of HomeSignSteadListModel.DataEntity records into list rows, and shows a single
 * empty-state row when there are none. The caller replaces the records through refreshData and
 * sets kidBean, whose picture and name appear on every record row. getView inflates a fresh row on
 * each call and binds it through a ButterKnife holder. It then picks one of two layouts by the
 * record's state. State "2" shows the confirmer, the note and a tappable picture; any other state
 * shows a delete button whose tap goes to OperCallBack.delete.
 */
package com.velneto.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.lib.utils.glide.GlideCircleTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.model.home.HomeSignSteadListModel;
import com.velneto.ui.common.ComonPicPagerActivity;
import com.velneto.ui.util.emoji.EmojiUtil;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeSignSteadAdapter extends BaseAdapter {

    /**
     * Receives delete(id) from pending rows; it is supplied once, in the constructor.
     */
    private OperCallBack       operCallBack;
    private Context            mContext;
    private HomeSignSteadListModel.KidBean kidBean;
    private List<HomeSignSteadListModel.DataEntity> dataList = new ArrayList<>();
    /**
     * The constructor casts the context, so passing a non-Activity context throws
     * ClassCastException there.
     */
    private Activity mActivity;

    public HomeSignSteadAdapter(Context context, List<HomeSignSteadListModel.DataEntity> dataList,
            OperCallBack operCallBack) {
        // The caller's list is kept by reference, replacing the empty list from the field
        // initializer.
        this.dataList = dataList;
        this.mContext = context;
        this.operCallBack = operCallBack;
        mActivity = (Activity) context;
    }

    public void refreshData(List<HomeSignSteadListModel.DataEntity> resultList) {
        // A null or empty result becomes a new empty list, so after this call dataList is non-null
        // and getCount returns 1 for the empty-state row.
        if (resultList != null && resultList.size() > 0) {
            this.dataList = resultList;
        } else {
            this.dataList = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    public HomeSignSteadListModel.KidBean getKidBean() {
        return kidBean;
    }

    public void setKidBean(HomeSignSteadListModel.KidBean kidBean) {
        this.kidBean = kidBean;
    }

    // An empty list still yields one row, used for the empty-state page.
    @Override
    public int getCount() {
        return dataList.size() == 0 ? 1 : dataList.size();
    }

    @Override
    public HomeSignSteadListModel.DataEntity getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids refer to different records after refreshData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View                     view;
        ViewHolder               viewHolder;
        // convertView is not reused; each call inflates and binds a new row. With no records,
        // position is 0 and the only row is the empty page.
        if (dataList.size() == 0) {
            view = View.inflate(mContext, R.layout.common_list_black_page, null);
			BlackPageView blackPageView = new BlackPageView(view);
            blackPageView.mNodataTv.setText("暂无代接记录");
        } else {
            view = View.inflate(mContext, R.layout.home_sign_instead_item_layout, null);
            viewHolder = new ViewHolder(view);
            // The holder is stored on the row as its tag.
            view.setTag(viewHolder);
            // Declared final so the click listeners below can capture the record.
            final HomeSignSteadListModel.DataEntity model = dataList.get(position);
            // Without a kidBean, the icon and user name keep whatever the layout gives them.
            if (kidBean != null) {
                Glide.with(mContext)
                        .load(Api.getUrl(kidBean.getHeaderpic()))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.user_default_icon)
                        .error(R.drawable.user_default_icon)
                        .transform(new GlideCircleTransform(mContext))
                        .into(viewHolder.mUserIcon);
                viewHolder.mUserName.setText(kidBean.getName());
            }
            viewHolder.mNameTv.setText(model.getInstead_man());
            viewHolder.mTime.setText(model.getAdd_time());
            // handlerEmojiText declares IOException; on failure the stack trace is printed and
            // mRemarkTv is left unset.
            try {
                viewHolder.mRemarkTv.setText( EmojiUtil.handlerEmojiText(model.getContent(), mActivity));
            } catch (IOException e) {
                e.printStackTrace();
            }
            // mStoptimeTv receives the instead_tel value.
            viewHolder.mStoptimeTv.setText(model.getInstead_tel());

            // Calling equals on the constant means a null state falls to the pending branch rather
            // than throwing.
            if("2".equals(model.getState())){
                viewHolder.mView.setVisibility(View.VISIBLE);
                viewHolder.mDeleteBtn.setVisibility(View.GONE);
                viewHolder.mStateTv.setText(Html.fromHtml("<font color = '#9c9c9c'>审核 - </font><font color = '#9ee474'>已确认</font>"));

                // The confirmer line, note and picture are filled only when confirm_time is
                // non-empty. Otherwise this branch leaves mConfireLin and mPicImg untouched.
                if(!TextUtils.isEmpty(model.getConfirm_time()) ){
                    viewHolder.mConfireLin.setVisibility(View.VISIBLE);
                    viewHolder.mComfireTv.setText("确认人:" + model.getTeacher_name());
                    if(!TextUtils.isEmpty(model.getConfirm_content())) {
                        viewHolder.mComfirmContent.setVisibility(View.VISIBLE);
                        // htmlEncode escapes the note before it is wrapped in font tags, so a note
                        // containing "<b>" is shown as text, not parsed as markup.
                        viewHolder.mComfirmContent.setText(Html.fromHtml("<font color = '#EE4DB5'>代接备注：</font><font color = '#9c9c9c'>" + TextUtils.htmlEncode(model.getConfirm_content()) + "</font>"));
                    }
                    Glide.with(mContext).load(Api.getUrl(model.getConfirm_pic()))
                            .placeholder(R.drawable.home_sign_default_image)
                            .error(R.drawable.home_sign_default_image)
                            .into(viewHolder.mPicImg);
                    viewHolder.mPicImg.setVisibility(View.VISIBLE);
                    viewHolder.mPicImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A one-item list with index 0 opens the pager on this picture.
                            // is_local false marks it as a remote image.
                            List<String> imgList = new ArrayList<>();
                            imgList.add(model.getConfirm_pic());
                            mActivity.startActivity(new Intent(mActivity, ComonPicPagerActivity.class)
                                    .putExtra("imgs", model.getConfirm_pic())
                                    .putExtra("imgList", (Serializable)imgList)
                                    .putExtra("img_index", 0)
                                    .putExtra("is_local", false));
                        }
                    });
                }

            }else{
                // Pending rows hide every confirmation view and the divider, and show the delete
                // button instead.
                viewHolder.mStateTv.setText(Html.fromHtml("<font color = '#9c9c9c'>审核 - </font><font color = '#202020'>待处理</font>"));
                viewHolder.mView.setVisibility(View.GONE);
                viewHolder.mPicImg.setVisibility(View.GONE);
                viewHolder.mConfireLin.setVisibility(View.GONE);
                viewHolder.mDeleteBtn.setVisibility(View.VISIBLE);

                viewHolder.mDeleteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the record id is handed on; the adapter does not change dataList
                        // itself, so the row stays until the caller refreshes the data.
                        operCallBack.delete(model.getId());
                    }
                });
            }


        }


        return view;
    }

    public interface OperCallBack {

        void onOper(String data, int type, int position);

        void delete(String id);
    }

    /**
     * Holder for the empty-state layout; only its message view is bound.
     */
    class BlackPageView {

		@BindView(R.id.id_nodata_tv)
		TextView mNodataTv;

		BlackPageView(View view) {
			ButterKnife.bind(this, view);
		}
	}

    /**
     * Holder for one record row. ButterKnife fills these package-private fields through
     * HomeSignSteadAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder {
        @BindView(R.id.id_user_icon)
        ImageView mUserIcon;
        @BindView(R.id.id_user_name)
        TextView mUserName;
        @BindView(R.id.id_time)
        TextView mTime;
        @BindView(R.id.id_state_tv)
        TextView mStateTv;
        @BindView(R.id.id_remark_tv)
        TextView mRemarkTv;
        @BindView(R.id.id_delete_btn)
        ImageView mDeleteBtn;
        @BindView(R.id.id_name_tv)
        TextView mNameTv;
        @BindView(R.id.id_confire_lin)
        LinearLayout mConfireLin;
        @BindView(R.id.id_comfire_tv)
        TextView mComfireTv;
        @BindView(R.id.id_stoptime_tv)
        TextView mStoptimeTv;
        @BindView(R.id.id_view_1)
        View mView;
        @BindView(R.id.id_comfire_content_tv)
        TextView mComfirmContent;
        @BindView(R.id.id_pic_img)
        ImageView mPicImg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }
}
