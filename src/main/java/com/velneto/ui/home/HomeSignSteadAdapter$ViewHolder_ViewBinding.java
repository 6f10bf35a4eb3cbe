/*
 * Fills the adapter ViewHolder's thirteen view fields from an inflated record row and clears them
 * again. The constructor resolves each id against the row passed as source. unbind nulls the same
 * thirteen fields and then refuses further calls.
 */
package com.velneto.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;

public class HomeSignSteadAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HomeSignSteadAdapter.ViewHolder target;

    @UiThread
    public HomeSignSteadAdapter$ViewHolder_ViewBinding(HomeSignSteadAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class; the quoted text names the field in that error.
        target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.id_user_icon, "field 'mUserIcon'", ImageView.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.id_user_name, "field 'mUserName'", TextView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.id_time, "field 'mTime'", TextView.class);
        target.mStateTv = Utils.findRequiredViewAsType(source, R.id.id_state_tv, "field 'mStateTv'", TextView.class);
        target.mRemarkTv = Utils.findRequiredViewAsType(source, R.id.id_remark_tv, "field 'mRemarkTv'", TextView.class);
        target.mDeleteBtn = Utils.findRequiredViewAsType(source, R.id.id_delete_btn, "field 'mDeleteBtn'", ImageView.class);
        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.id_name_tv, "field 'mNameTv'", TextView.class);
        target.mConfireLin = Utils.findRequiredViewAsType(source, R.id.id_confire_lin, "field 'mConfireLin'", LinearLayout.class);
        target.mComfireTv = Utils.findRequiredViewAsType(source, R.id.id_comfire_tv, "field 'mComfireTv'", TextView.class);
        target.mStoptimeTv = Utils.findRequiredViewAsType(source, R.id.id_stoptime_tv, "field 'mStoptimeTv'", TextView.class);
        // mView is looked up with findRequiredView and no class, so only its presence is checked,
        // not its type.
        target.mView = Utils.findRequiredView(source, R.id.id_view_1, "field 'mView'");
        target.mComfirmContent = Utils.findRequiredViewAsType(source, R.id.id_comfire_content_tv, "field 'mComfirmContent'", TextView.class);
        target.mPicImg = Utils.findRequiredViewAsType(source, R.id.id_pic_img, "field 'mPicImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeSignSteadAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the stored reference first makes any repeated unbind hit the
        // IllegalStateException above instead of nulling fields twice.
        this.target = null;

        // Every field assigned in the constructor is reset here, so the holder no longer points at
        // the row's views.
        target.mUserIcon = null;
        target.mUserName = null;
        target.mTime = null;
        target.mStateTv = null;
        target.mRemarkTv = null;
        target.mDeleteBtn = null;
        target.mNameTv = null;
        target.mConfireLin = null;
        target.mComfireTv = null;
        target.mStoptimeTv = null;
        target.mView = null;
        target.mComfirmContent = null;
        target.mPicImg = null;
    }
}
