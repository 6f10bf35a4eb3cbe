/*
 * Shows a full-screen image in a ScrollAdvView as the entry screen; tapping the image opens
 * LoginActivity. The back key is intercepted to ask for confirmation before the whole application
 * exits through LebaosApplication.
 */
package com.velneto.ui.index;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.common.lib.widget.advview.ScrollAdvView;
import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.common.LebaosApplication;
import com.zhl.cbdialog.CZDialogBaseBuilder;

import java.util.ArrayList;
import java.util.List;

public class IndexActivity extends BaseActivity {

    @BindView(R.id.id_index_view)
    ScrollAdvView mIndexView;

    private Context mContext;

    List<Drawable> mImgList = new ArrayList<Drawable>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_activity_layout);
        ButterKnife.bind(this);
        mContext = this;
        init();
    }

    private void init() {
        List<View> mViewList = new ArrayList<View>();
        // The loop runs once, for index 0, and builds one page: an image that fills its parent, is
        // cropped to fit, is loaded with Glide and opens LoginActivity on tap.
        for (int i = 0; i < 1; i++) {
            ImageView image = new ImageView(mContext);
            image.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);

            switch (i) {
                case 0:
                    Glide.with(mContext).load(R.drawable.index_show3_icon).into(image);
                    break;
            }

            if (i == 0) {
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(mContext, LoginActivity.class));
                    }
                });
            }
            mViewList.add(image);

        }

        // The list passed to build holds that single page.
        mIndexView.build(mViewList, null, false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event is handled, not key repeats, so holding the key does not
        // stack dialogs; returning true stops the default back behaviour from finishing the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            showPrompt("提示", "确定退出创视宝家长版吗？",new CZDialogBaseBuilder.OnBtnClickListen() {
                        @Override
                        public void onBtnClick(Dialog dialog, int iPosition, Object data) {
                            // Button position 0 exits the application; every button closes the
                            // dialog.
                            if(iPosition == 0)
                                LebaosApplication.getInstance().exit();
                            dialog.dismiss();
                        }
                    });
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

}
