/*
 * Loads one page of a user's album of growth records and hands the parsed GrowListModel, or an
 * HttpErrorModel, to the listener given at construction. getAlbum sends token, page and id through
 * Api's getData with the shared customHttpHandler, and closeHttp cancels through that same
 * handler.
 */
package com.velneto.presenter.more;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.grow.GrowListModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 宝贝相册P
 */
public class MoreAlbumPresenter {

    final int GETALBUM = 1;
    int requestType = GETALBUM;
    ILoadPVListener mListener;

    public MoreAlbumPresenter(ILoadPVListener mListener) {
        this.mListener = mListener;
    }

    public void closeHttp() {
        customHttpHandler.onCancel();
    }

    /**
     * 相册（成长记录），每页10条
     *
     * @param id 用户ID（自己或好友）
     */
    public void getAlbum(Context mContext, String token, String page, String id) {
        // requestType never takes another value here, so onSuccess always takes the GETALBUM
        // branch.
        requestType = GETALBUM;
        Map<String, String> maps = new HashMap<>();
        maps.put("token", token);
        maps.put("page", page);
        // id selects whose album is read; page is sent exactly as the caller formats it.
        maps.put("id", id);
        Api.getInstance(mContext).getData("http://203.0.113.10/AppParent/Grow/album", maps, customHttpHandler);
    }

    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {

        @Override
        public void onSuccess(Object result) {
            switch (requestType) {
                case GETALBUM:
                    try {
                        // An HttpErrorModel delivered to onSuccess is passed on as is; otherwise
                        // the reply string is parsed as a GrowListModel.
                        if (result instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) result);
                        } else {
                            GrowListModel model = ParseJsonUtils.getBean((String) result,
                                    GrowListModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        // Parse or cast failures are reported as the generic createError model
                        // instead of being thrown to the caller.
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onFailure(HttpErrorModel errorModel) {
            mListener.onLoadComplete(errorModel);
        }
    };
}
