// Stand-in for ShareSDK (not served by any registry): a share target; the share goes to Android's ACTION_SEND chooser.
package cn.sharesdk.framework;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_WEBPAGE = 1;
    /**
     * The action reported to the listener for a share.
     */
    private static final int ACTION_SHARE = 1;

    private final Context mContext;
    private final PlatformDb mDb;
    private PlatformActionListener mListener;

    Platform(Context context, String name) {
        mContext = context;
        mDb = new PlatformDb(name);
    }

    public PlatformDb getDb() {
        return mDb;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    /**
     * Opens the system's send chooser with the title as subject and the text followed by the url
     * (or the title url), then reports the share as complete.
     */
    public void share(ShareParams params) {
        String url = params.url != null ? params.url : params.titleUrl;
        String text = params.text == null ? "" : params.text;
        if (url != null) {
            text = text.isEmpty() ? url : text + "\n" + url;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, params.title);
        send.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(send, params.title);
        if (!(mContext instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(chooser);
        mListener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
    }

    /**
     * What to share. A plain-text send carries the title, text and url; the other values have no
     * place in it and are not kept.
     */
    public static class ShareParams {
        private String title;
        private String titleUrl;
        private String text;
        private String url;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public void setComment(String comment) {
        }

        public void setSite(String site) {
        }

        public void setSiteUrl(String siteUrl) {
        }

        public void setShareType(int shareType) {
        }

        public void setAddress(String address) {
        }
    }
}
