/*
 * Asks the server for the latest Android app version and passes the parsed VersionModel, or an
 * HttpErrorModel, to the listener. No token is sent, there is no cancel method, and the handler is
 * handed to Api directly.
 */
package com.velneto.presenter.more;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.more.VersionModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

public class VersionPresenter {

	final int GETVERSION = 1;
	int requestType = GETVERSION;
	ILoadPVListener mListener;

	public VersionPresenter(ILoadPVListener mListener) {

		this.mListener = mListener;

	}
	

	// 获取APP版本
	public void getVersion(Context mContext) {
		requestType = GETVERSION;
		Map<String, String> maps = new HashMap<>();
		// The platform is fixed to android and is the only parameter sent.
		maps.put("app_type", "android");
		Api.getInstance(mContext).getData("http://203.0.113.10/AppParent/Version", maps, customHttpHandler);
	}

	Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {

		@Override
		public void onSuccess(Object result) {

			switch (requestType) {
			case GETVERSION:
				try {
					if (result instanceof HttpErrorModel) {
						mListener.onLoadComplete((HttpErrorModel) result);
					} else {
						VersionModel versionModel = ParseJsonUtils.getBean((String) result, VersionModel.class);
						mListener.onLoadComplete(versionModel);
					}
				} catch (Exception e) {
					// A non-String or unparsable reply becomes a generic error instead of reaching
					// the listener as a model.
					e.printStackTrace();
					mListener.onLoadComplete(HttpErrorModel.createError());
				}
				break;
			default:
				break;
			}
		}

		@Override
		public void onFailure(HttpErrorModel HttpErrorModel) {
			mListener.onLoadComplete(HttpErrorModel);
		}
	};

}
