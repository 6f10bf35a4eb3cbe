/*
 * Drives the grow record detail screen: loading a record, commenting, deleting a comment, deleting
 * the record and praising it, each reported to one ILoadPVListener. Every request method sets
 * requestType to its own constant, sends a token-bearing parameter map, and registers the shared
 * handler with that constant and this presenter. onSuccess then switches on requestType as it
 * stands when the reply comes in to choose the bean class, so overlapping requests of different
 * kinds can make an earlier reply be parsed as the later kind.
 */
package com.velneto.presenter.grow;

import android.content.Context;
import android.text.TextUtils;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.common.HttpSuccessReplyModel;
import com.velneto.model.grow.DelGrowModel;
import com.velneto.model.grow.DelcomGrowModel;
import com.velneto.model.grow.GrowDetailModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

public class GrowDetailPresenter implements Api.RequestTyped {
	/**
	 * Codes 1 to 5, one per request; each onSuccess case must match one of these, and a value with
	 * no case produces no callback.
	 */
	final int GETGROWDETAIL = 1,DELGROW = 2,COMMENTGROW = 3,PRAISEGROW=4,DELCOMMENTGROW = 5;
	ILoadPVListener mListener;
	int requestType = GETGROWDETAIL;


	public GrowDetailPresenter(ILoadPVListener pvLoad) {
		mListener = pvLoad;
	}

	/**
	 * Sends only token and id; the reply becomes a GrowDetailModel.
	 */
	public void getGrowDetail(Context mContext, String token, String id) {
		requestType = GETGROWDETAIL;
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", token);
		map.put("id", id);
		Api.getInstance(mContext).getData("http://203.0.113.21/AppParent/grow/detail", map, customHttpHandler.forRequest(GETGROWDETAIL, this));
	}

	/**
	 * 评论成长记录
	 *
	 * @param mContext  上下文
	 * @param token     用户TOKEN
	 * @param accountId 填写用户id
	 * @param growupId  填写成长id
	 * @param content   评论内容
	 */
	public void commentGrow(Context mContext, String token, String accountId, String growupId, String content, String reply) {
		// reply_account_id is added only when reply is non-empty, so null or "" sends a plain
		// comment; account_id, growup_id and content are always put, even as null. The reply is
		// parsed as an HttpSuccessReplyModel.
		requestType = COMMENTGROW;
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", token);
		map.put("account_id", accountId);
		map.put("growup_id", growupId);
		map.put("content", content);
		if(!TextUtils.isEmpty(reply)){
			map.put("reply_account_id", reply);
		}
		Api.getInstance(mContext).getData("http://203.0.113.21/AppParent/Grow/addComment", map, customHttpHandler.forRequest(COMMENTGROW, this));
	}

	/**
	 * 删除评论
	 * @param mContext
	 * @param token
	 * @param commentId 评论id
	 */
	public void delCommentGrow(Context mContext, String token, String commentId) {
		// Replies to this request are parsed as a DelcomGrowModel.
		requestType = DELCOMMENTGROW;
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", token);
		map.put("comment_id", commentId);
		Api.getInstance(mContext).getData("http://203.0.113.21/AppParent/Grow/delComment", map, customHttpHandler.forRequest(DELCOMMENTGROW, this));
	}

	/**
	 * 删除成长日志
	 *
	 * @param mContext
	 * @param token
	 * @param growupId 成长id
	 */

	public void delGrow(Context mContext, String token, String growupId) {
		// The record is named by growup_id; the reply becomes a DelGrowModel.
		requestType = DELGROW;
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", token);
		map.put("growup_id", growupId);
		Api.getInstance(mContext).getData("http://203.0.113.21/AppParent/Grow/delete", map, customHttpHandler.forRequest(DELGROW, this));
	}

	public void praiseGrow(Context mContext, String token, String growupId) {
		// The reply is parsed into the generic HttpSuccessModel.
		requestType = PRAISEGROW;
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", token);
		map.put("growup_id", growupId);
		Api.getInstance(mContext).getData("http://203.0.113.21/AppParent/Grow/addPraise", map, customHttpHandler.forRequest(PRAISEGROW, this));
	}


	/**
	 * Part of Api.RequestTyped; it overwrites the same field the request methods set, so it
	 * changes how the next arriving reply is parsed.
	 */
	@Override


	public void setRequestType(int type) {
		requestType = type;
	}

	Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {

		// Transport failures reach the listener unchanged, whatever the request type.
		@Override
		public void onFailure(HttpErrorModel res) {
			mListener.onLoadComplete(res);
		}

		@Override
		public void onSuccess(Object res) {

			// In every case an HttpErrorModel result is forwarded as is and a String is parsed as
			// JSON into that type's bean; a failed cast or parse becomes the stock createError
			// result with state "500". Returning from inside a case skips the rest of onSuccess.
			switch (requestType) {
				case GETGROWDETAIL:
					try {
						if (res instanceof HttpErrorModel) {
							mListener.onLoadComplete((HttpErrorModel) res);
							return;
						}
						String model = (String) res;
						GrowDetailModel m = ParseJsonUtils.getBean(
								model, GrowDetailModel.class);
						mListener.onLoadComplete(m);
					} catch (Exception e) {
						e.printStackTrace();
						mListener.onLoadComplete(HttpErrorModel.createError());
					}
					break;
				case PRAISEGROW:
					try {
						if (res instanceof HttpErrorModel) {
							mListener.onLoadComplete((HttpErrorModel) res);
							return;
						}
						String model = (String) res;
						HttpSuccessModel m = ParseJsonUtils.getBean(
								model, HttpSuccessModel.class);
						mListener.onLoadComplete(m);
					} catch (Exception e) {
						e.printStackTrace();
						mListener.onLoadComplete(HttpErrorModel.createError());
					}
					break;
				case COMMENTGROW:
					try {
						if (res instanceof HttpErrorModel) {
							mListener.onLoadComplete((HttpErrorModel) res);
							return;
						}
						String model = (String) res;
						HttpSuccessReplyModel m = ParseJsonUtils.getBean(
								model, HttpSuccessReplyModel.class);
						mListener.onLoadComplete(m);
					} catch (Exception e) {
						e.printStackTrace();
						mListener.onLoadComplete(HttpErrorModel.createError());
					}
					break;
				case DELCOMMENTGROW:
					try {
						if (res instanceof HttpErrorModel) {
							mListener.onLoadComplete((HttpErrorModel) res);
							return;
						}
						String model = (String) res;
						DelcomGrowModel m = ParseJsonUtils.getBean(
								model, DelcomGrowModel.class);
						mListener.onLoadComplete(m);
					} catch (Exception e) {
						e.printStackTrace();
						mListener.onLoadComplete(HttpErrorModel.createError());
					}
					break;
				case DELGROW:
					try {
						if (res instanceof HttpErrorModel) {
							mListener.onLoadComplete((HttpErrorModel) res);
							return;
						}
						String model = (String) res;
						DelGrowModel m = ParseJsonUtils.getBean(model, DelGrowModel.class);
						mListener.onLoadComplete(m);
					} catch (Exception e) {
						e.printStackTrace();
						mListener.onLoadComplete(HttpErrorModel.createError());
					}
					break;
			}
		}
	};

}
