/*
 * Hosts MultiImageSelectorFragment on a screen with a confirm button and returns the chosen image
 * paths under EXTRA_RESULT. onCreate reads the limit, mode, camera and text options and any
 * starting selection from the Intent. It hands them to the fragment in a Bundle and sets the
 * confirm button's label and enabled state. The fragment reports picks through the Callback
 * methods, which keep resultList and the "确定(count/max)" label in step. A single pick or a camera
 * shot returns at once, while multi-select returns on the confirm tap.
 */
package com.velneto.ui.common;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velneto.R;

import java.io.File;
import java.util.ArrayList;

import me.nereo.imagechoose.MultiImageSelectorFragment;

/**
 * 多图片选择页面
 */
public class MultiImageSelectorActivity extends FragmentActivity implements MultiImageSelectorFragment.Callback {

    /**
     * 最大图片选择数次
     */
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    /**
     * 图片选择模式
     */
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    /**
     * 默认选择的数据集
     */
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
    /**
     * 单选
     */
    public static final int MODE_SINGLE = 0;
    /**
     * 多选
     */
    public static final int MODE_MULTI = 1;
    /**
     * 是否显示相机
     */
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    /**
     * 选择结果，返回为 ArrayList&lt;String&gt; 图片路径集合
     */
    public static final String EXTRA_RESULT = "select_result";

    /**
     * Read with default true and passed to the fragment under "show_text".
     */
    public static final String EXTRA_SHOW_TEXT = "show_text";

    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_rightText)
    TextView mRightText;
    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @BindView(R.id.id_rightImage)
    ImageView mRightImage;

    /**
     * Maximum selection, shown as the denominator of the confirm label; defaults to 9.
     */
    private int mDefaultCount;

    // 结果数据
    private ArrayList<String> resultList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_multi_imgsel_activity);
        ButterKnife.bind(this);

        mRightLay.setVisibility(View.VISIBLE);
        mRightImage.setVisibility(View.GONE);
        mRightText.setVisibility(View.VISIBLE);
        mTitle.setText("选择图片");
        mRightText.setText("确定");

        Intent intent = getIntent();
        //最大图片选择数
        mDefaultCount = intent.getIntExtra(EXTRA_SELECT_COUNT, 9);
        //图片选择模式
        int mode = intent.getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI);
        //是否显示照相机
        boolean isShow = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, true);
        boolean showText = intent.getBooleanExtra(EXTRA_SHOW_TEXT, true);
        //如果是多选，传入默认选择图片数据集

        if (mode == MODE_MULTI && intent.hasExtra(EXTRA_DEFAULT_SELECTED_LIST)) {

            // A starting selection is read only in multi mode, so in single mode resultList starts
            // empty and a single pick returns exactly one path.
            resultList = intent.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);

        }
        // 传入Fragment参数

        Bundle bundle = new Bundle();

        // These keys match the EXTRA_ constants, except the starting selection, which the fragment
        // receives as "default_result".
        bundle.putInt("max_select_count", mDefaultCount);

        bundle.putInt("select_count_mode", mode);

        bundle.putBoolean("show_camera", isShow);

        bundle.putBoolean("show_text", showText);

        bundle.putStringArrayList("default_result", resultList);

        getSupportFragmentManager().beginTransaction().add(R.id.image_grid, Fragment.instantiate(this, MultiImageSelectorFragment.class.getName(),bundle))
                .commit();
        // With a starting selection of 3 and a limit of 9 the button reads 确定(3/9) in white and is
        // enabled; otherwise it is greyed and disabled.
        if (resultList != null && resultList.size() > 0) {
            mRightText.setText("确定(" + resultList.size() + "/" + mDefaultCount + ")");
            mRightText.setTextColor(Color.WHITE);
            mRightLay.setEnabled(true);
        } else {
            mRightText.setText("确定");
            mRightText.setTextColor(getResources().getColor(R.color.textcolor_a0a0a0));
            mRightLay.setEnabled(false);
        }
    }

    @Override
    public void onSingleImageSelected(String path) {
        Intent data = new Intent();
        // Appends the pick and returns straight away without waiting for confirm.
        resultList.add(path);
        data.putStringArrayListExtra(EXTRA_RESULT, resultList);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onImageSelected(String path) {
        // The contains check keeps a path from being counted twice if the fragment reports it
        // again.
        if (!resultList.contains(path)) {
            resultList.add(path);
        }
        if (resultList.size() > 0) {
            mRightText.setText("确定(" + resultList.size() + "/" + mDefaultCount + ")");
            // Only the first pick after an empty list needs to recolour and enable the button.
            if (!mRightLay.isEnabled()) {
                mRightText.setTextColor(Color.WHITE);
                mRightLay.setEnabled(true);
            }
        }
    }

    @Override
    public void onImageUnselected(String path) {
        // The label is refreshed whether or not the path was in the list; at zero it reads
        // 确定(0/max), and the button is greyed and disabled until a new pick.
        if (resultList.contains(path)) {
            resultList.remove(path);
            mRightText.setText("确定(" + resultList.size() + "/" + mDefaultCount + ")");
        } else {
            mRightText.setText("确定(" + resultList.size() + "/" + mDefaultCount + ")");
        }
        if (resultList.size() == 0) {
            mRightText.setTextColor(getResources().getColor(R.color.textcolor_a0a0a0));
            mRightLay.setEnabled(false);
        }
    }

    @Override
    public void onCameraShot(File imageFile) {
        // A null file means no photo was taken, so the screen stays open.
        if (imageFile != null) {
            Intent data = new Intent();
            resultList.add(imageFile.getAbsolutePath());
            data.putStringArrayListExtra(EXTRA_RESULT, resultList);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @OnClick({R.id.id_leftLay, R.id.id_rightLay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                // Back returns RESULT_CANCELED with no data.
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.id_rightLay:
                // Tapping confirm with nothing chosen does nothing; the layout is also disabled in
                // that state.
                if (resultList != null && resultList.size() > 0) {
                    // 返回已选择的图片数据

                    Intent data = new Intent();

                    data.putStringArrayListExtra(EXTRA_RESULT, resultList);

                    setResult(RESULT_OK, data);

                    finish();

                }
                break;
        }
    }
}
