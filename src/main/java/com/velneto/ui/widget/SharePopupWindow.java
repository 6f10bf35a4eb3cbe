/*
 * A bottom popup listing share targets in a grid. The caller builds it with an Activity context,
 * may set a PlatformActionListener and call initShareParams to supply a URL, then calls
 * showShareWindow. A tap on a grid cell maps its position to a ShareSDK platform. It builds
 * parameters with fixed title and text, plus the supplied URL or a default one, shares, and
 * dismisses. While set up, the activity window is dimmed to half opacity, and dismiss restores it.
 */
package com.velneto.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.velneto.R;
import com.velneto.model.common.ShareModel;
import com.velneto.ui.common.ShareAdapter;

/**
 * 分享框
 */
public class SharePopupWindow extends PopupWindow {

    /**
     * Must be an Activity, because backgroundAlpha casts it to one to reach the window.
     */
    private Context context;

    /**
     * Attached to each platform just before sharing; if never set, null is passed.
     */
    private PlatformActionListener platformActionListener;

    /**
     * Only its URL is ever read back, to override the default link.
     */
    private Platform.ShareParams shareParams;   // 分享时需要用到的参数

    public SharePopupWindow(Context context) {
        this.context = context;
    }

    public PlatformActionListener getPlatformActionListener() {
        return platformActionListener;
    }

    public void setPlatformActionListener(PlatformActionListener platformActionListener) {
        this.platformActionListener = platformActionListener;
    }

    /**
     * Sets the content and window properties and dims the activity right away, but does not itself
     * show the popup on screen.
     */
    public void showShareWindow() {
        View view = LayoutInflater.from(context).inflate(R.layout.lebaos_share_dialog, null);
        GridView gridView = (GridView) view.findViewById(R.id.share_gridView);
        ShareAdapter shareAdapter = new ShareAdapter(context);
        gridView.setAdapter(shareAdapter);
        TextView cancel= (TextView) view.findViewById(R.id.share_cancel);
        cancel.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Goes through the overridden dismiss, so the background alpha is restored as
                // well.
                dismiss();
            }
        });
        // 设置弹出窗体的View
        this.setContentView(view);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0ff9800);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // Receives this popup so that a tap both shares and closes the window.
        gridView.setOnItemClickListener(new ShareItemClickListener(this));

        // Stays dimmed until dismiss resets the alpha to 1.
        backgroundAlpha(0.5f);
    }

    /**
     * GridView的Item点击事件
     */
    private class ShareItemClickListener implements AdapterView.OnItemClickListener{
        private PopupWindow pop;

        public ShareItemClickListener(PopupWindow pop) {
            this.pop = pop;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Sharing is started before dismissing, so the platform call is already made when the
            // window closes.
            share(position);
            pop.dismiss();
        }
    }

    /**
     * A null model leaves any earlier params in place, and only the URL is copied from the model.
     */
    public void initShareParams(ShareModel shareModel){
        if(shareModel != null){
            Platform.ShareParams shareParams1 = new Platform.ShareParams();
            shareParams1.setUrl(shareModel.getUrl());
            shareParams = shareParams1;
        }
    }

    /**
     * 分享按钮点击事件
     *
     * @param position 点击的位置
     */
    private void share(int position) {
        // Positions must match the order of items in ShareAdapter. Positions 2 and 3 both send an
        // SMS, and any other position does nothing.
        switch (position) {
            case 0:     // 微信好友
                wechat();
                break;
            case 1:     // 朋友圈
                wechatMoments();
                break;
            case 2:     // 短信
                message();
                break;
            case 3:     // 短信
                message();
                break;
            case 4:     // 微博
                weibo();
                break;
        }
    }

    private void qq() {
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setTitle("星光家长版");
        // Falls back to the default link when initShareParams was never given a model, or when its
        // URL is null.
        if(this.shareParams != null && this.shareParams.getUrl() != null){
            shareParams.setTitleUrl(this.shareParams.getUrl()); // 标题的超链接
        }else{
            shareParams.setTitleUrl("http://www.download.example/android/down/down_y.php"); // 标题的超链接
        }
        shareParams.setText("我正在使用星光家长版，可以看到孩子实时在干嘛偶，推荐给你!");
        shareParams.setComment("我对此分享内容的评论");
        shareParams.setSite("星光家长版");
        shareParams.setSiteUrl("http://www.download.example/android/down/down_y.php");
        Platform plat = ShareSDK.getPlatform(context, QQ.NAME);
        plat.setPlatformActionListener(platformActionListener);
        plat.share(shareParams);
    }

    private void wechat() {
        Platform.ShareParams shareParams = new Platform.ShareParams();
        // Webpage type, so the URL below is sent as a link together with the title and text.
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        shareParams.setTitle("星光家长版");
        shareParams.setText("我正在使用星光家长版，可以看到孩子实时在干嘛偶，推荐给你!");
        if(this.shareParams != null && this.shareParams.getUrl() != null){
            shareParams.setUrl(this.shareParams.getUrl());
        }else{
            shareParams.setUrl("http://www.download.example/android/down/down_y.php");
        }
        Platform plat = ShareSDK.getPlatform(context, Wechat.NAME);
        plat.setPlatformActionListener(platformActionListener);
        plat.share(shareParams);
    }

    private void wechatMoments() {
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        shareParams.setTitle("星光家长版");
        shareParams.setText("我正在使用星光家长版，可以看到孩子实时在干嘛偶，推荐给你!");
        if(this.shareParams != null && this.shareParams.getUrl() != null){
            shareParams.setUrl(this.shareParams.getUrl());
        }else{
            shareParams.setUrl("http://www.download.example/android/down/down_y.php");
        }
        Platform plat = ShareSDK.getPlatform(context, WechatMoments.NAME);
        plat.setPlatformActionListener(platformActionListener);
        plat.share(shareParams);
    }

    private void message() {
        Platform.ShareParams shareParams = new Platform.ShareParams();
        // The SMS carries only title and text; no URL from initShareParams is added.
        shareParams.setAddress("");

        shareParams.setTitle("星光家长版");
        shareParams.setText("我正在使用星光家长版，可以看到孩子实时在干嘛偶，推荐给你!");
        Platform plat = ShareSDK.getPlatform(context, ShortMessage.NAME);
        plat.setPlatformActionListener(platformActionListener);
        plat.share(shareParams);
    }

    private void weibo() {
        Platform.ShareParams shareParams = new Platform.ShareParams();
        // Weibo gets text and a link but no title.
        shareParams.setText("我正在使用星光家长版，可以看到孩子实时在干嘛偶，推荐给你!");
        if(this.shareParams != null && this.shareParams.getUrl() != null){
            shareParams.setUrl(this.shareParams.getUrl());
        }else{
            shareParams.setUrl("http://www.download.example/android/down/down_y.php");
        }

        Platform plat = ShareSDK.getPlatform(context, SinaWeibo.NAME);
        plat.setPlatformActionListener(platformActionListener);
        plat.share(shareParams);
    }

    /**
     * Restores the activity opacity on every dismissal, including cancel and item taps.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        backgroundAlpha(1f);
    }

    /**
     * 设置弹窗的透明度
     *
     * @param bgAlpha 弹窗的透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Alpha applies to the whole activity window: 0.5 dims it behind the popup and 1 restores
        // it. A non-Activity context fails at this cast.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) context).getWindow().setAttributes(lp);
    }

}
