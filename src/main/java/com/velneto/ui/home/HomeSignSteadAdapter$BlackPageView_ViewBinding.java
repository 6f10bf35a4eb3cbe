/*
 * Looks up the empty-state row's single text view on an inflated row and stores it in the holder.
 * unbind drops the holder reference and clears that field, and a second unbind throws.
 */
package com.velneto.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;

public class HomeSignSteadAdapter$BlackPageView_ViewBinding implements Unbinder {
    private HomeSignSteadAdapter.BlackPageView target;

    @UiThread
    public HomeSignSteadAdapter$BlackPageView_ViewBinding(HomeSignSteadAdapter.BlackPageView target, View source) {
        this.target = target;

        target.mNodataTv = Utils.findRequiredViewAsType(source, R.id.id_nodata_tv, "field 'mNodataTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeSignSteadAdapter.BlackPageView target = this.target;
        // The nulled target also marks the binding as cleared, so unbind works for one call only.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNodataTv = null;
    }
}
