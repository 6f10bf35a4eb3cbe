/*
 * Sends grow-record requests and reports each reply to one ILoadPVListener. addGrow posts a new
 * record and getBgmList fetches the music list; each first stores its type in requestType, then
 * passes it with this presenter to the shared handler. onSuccess reads requestType when the reply
 * arrives to pick the bean class, so a second call made before the first reply lands changes how
 * that first reply is parsed.
 */
package com.velneto.presenter.grow;

import android.content.Context;
import android.text.TextUtils;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.grow.MusicModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;


public class GrowAddPresenter implements Api.RequestTyped {
	final int ADDGROW = 1, GETBGMLIST = 2;
	ILoadPVListener mListener;
	int requestType = ADDGROW;


	public GrowAddPresenter(ILoadPVListener listener) {
		mListener = listener;
	}

	/**
	 * token, reslist, res_type and sync_class are always put, even when null; content, music_url,
	 * weight and height only when non-empty, so a blank weight "" is left out rather than sent
	 * empty.
	 */
	public void addGrow(Context mContext, String token, String content, String imgStr, String resType, String musicUrl, String syncClass, String weight, String height) {
		requestType = ADDGROW;
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", token);
		map.put("reslist", imgStr);
		if(!TextUtils.isEmpty(content)){
			map.put("content", content);
		}
		if(!TextUtils.isEmpty(musicUrl)){
			map.put("music_url", musicUrl);
		}
		map.put("res_type", resType);
		map.put("sync_class",syncClass);
		if(!TextUtils.isEmpty(weight)){
			map.put("weight", weight);
		}
		if(!TextUtils.isEmpty(height)){
			map.put("height", height);
		}

		Api.getInstance(mContext).getData("http://203.0.113.21/AppParent/Grow/addGrow", map, customHttpHandler.forRequest(requestType, this));

	}

	public void getBgmList(Context mContext, String token) {
		requestType = GETBGMLIST;
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", token);
		Api.getInstance(mContext).getData("http://203.0.113.21/AppParent/Grow/listMuisc", map, customHttpHandler.forRequest(requestType, this));
	}

	Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {

		@Override
		public void onFailure(HttpErrorModel res) {
			mListener.onLoadComplete(res);
		}

		@Override
		public void onSuccess(Object res) {

			// An HttpErrorModel result is forwarded as is; a String is parsed as JSON into the
			// bean for the request type, and any exception, including a reply of another type
			// failing the cast, becomes the stock error from createError. A type with no case
			// reaches no listener.
			switch (requestType) {
				case ADDGROW:
					try {
						if (res instanceof HttpErrorModel) {
							mListener.onLoadComplete((HttpErrorModel) res);
							return;
						}
						String model = (String) res;
						HttpSuccessModel m = ParseJsonUtils.getBean(model, HttpSuccessModel.class);
						mListener.onLoadComplete(m);
					} catch (Exception e) {
						e.printStackTrace();
						mListener.onLoadComplete(HttpErrorModel.createError());
					}
					break;
				case GETBGMLIST:
					try {
						if (res instanceof HttpErrorModel) {
							mListener.onLoadComplete((HttpErrorModel) res);
							return;
						}
						String model = (String) res;
						MusicModel m = ParseJsonUtils.getBean(model, MusicModel.class);
						mListener.onLoadComplete(m);
					} catch (Exception e) {
						e.printStackTrace();
						mListener.onLoadComplete(HttpErrorModel.createError());
					}
					break;
			}
		}
	};


	public void closeHttp() {
		customHttpHandler.onCancel();
	}

	@Override

	public void setRequestType(int type) {
		requestType = type;
	}

}
