/*
 * Fills the two image fields of an adapter ViewHolder with views looked up by id in the item view,
 * and nulls them again on unbind. The constructor must run first, and unbind may run only once per
 * binding.
 */
package com.velneto.ui.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;

public class MoreSkyOnlineAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MoreSkyOnlineAdapter.ViewHolder target;

    @UiThread
    public MoreSkyOnlineAdapter$ViewHolder_ViewBinding(MoreSkyOnlineAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with an exception if the layout lacks the id or the view is not an
        // ImageView, so the item layout must provide both.
        target.mUserpicImg = Utils.findRequiredViewAsType(source, R.id.id_userpic_img, "field 'mUserpicImg'", ImageView.class);
        target.mSelectView = Utils.findRequiredViewAsType(source, R.id.id_select_view, "field 'mSelectView'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MoreSkyOnlineAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUserpicImg = null;
        target.mSelectView = null;
    }
}
