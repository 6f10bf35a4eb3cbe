/*
 * Sends course-schedule and homework requests through the shared Api client and hands each parsed
 * reply to one ILoadPVListener. Every request method first writes its code into requestType,
 * builds a form map and posts it with customHttpHandler.forRequest(requestType, this). When a
 * reply comes back, onSuccess switches on requestType to choose the model class to parse into.
 * Transport failures, error models and parse errors all reach the same listener as HttpErrorModel
 * values, so the listener tells outcomes apart by the type of object it receives.
 */
package com.velneto.presenter.home;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.HomeAddHomeworkModel;
import com.velneto.model.home.HomeCourseNewModel;
import com.velneto.model.home.HomeWorkListModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;


/*
 * @描述        课程表---P层
 */
public class HomeCoursePresenter implements Api.RequestTyped {
    /**
     * Receives every outcome of every request, success models and errors alike; it is set once in
     * the constructor and never null-checked, so a null listener makes each callback throw.
     */
    ILoadPVListener mListener;

    /**
     * Request codes: each request method stores one in requestType and onSuccess matches the same
     * values, so a new request needs a code here and a matching case below.
     */
    final int GETCOURSELIST = 1;
    final int ADDHOMEWORK = 2;
    final int GETHOMEWORKLIST = 3;
    final int DELHAND = 4;
    final int ADDCOMMENT = 5;

    /**
     * Shared state read by onSuccess to pick a parser; it holds whichever code was written last,
     * by a request method or by setRequestType.
     */
    int requestType = GETCOURSELIST;

    public HomeCoursePresenter(ILoadPVListener mListener) {
        this.mListener = mListener;
    }

    /**
     * One handler instance serves every request this presenter sends.
     */
    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onFailure(HttpErrorModel callBackModel) {
            // Transport failures skip the requestType switch and go straight to the listener.
            mListener.onLoadComplete(callBackModel);
        }

        @Override
        public void onSuccess(Object result) {
            // A requestType with no matching case, for example a value outside 1 to 5 passed to
            // setRequestType, leaves the listener uncalled for that reply.
            switch (requestType) {
                case GETCOURSELIST:
                    try{
                        // The result is either an HttpErrorModel or the raw response text; any
                        // other type fails the String cast and is caught below like a parse error.
                        if (result instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) result);
                        } else {
                            HomeCourseNewModel bean = ParseJsonUtils.getBean((String) result, HomeCourseNewModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A body that cannot be parsed into the model becomes a generic error, so
                        // the listener still gets a callback instead of the exception escaping.
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case ADDHOMEWORK:
                    try{
                        if (result instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) result);
                        } else {
                            // Add-homework replies are parsed as the generic HttpSuccessModel
                            // rather than a model of their own.
                            HttpSuccessModel bean = ParseJsonUtils.getBean((String) result, HttpSuccessModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case GETHOMEWORKLIST:
                    try{
                        if (result instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) result);
                        } else {
                            HomeWorkListModel bean = ParseJsonUtils.getBean((String) result, HomeWorkListModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case DELHAND:
                    try{
                        if (result instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) result);
                        } else {
                            HttpSuccessModel bean = ParseJsonUtils.getBean((String) result, HttpSuccessModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case ADDCOMMENT:
                    try{
                        if (result instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) result);
                        } else {
                            // This branch also handles delComment, which reuses the ADDCOMMENT
                            // code, so both replies are parsed as HomeAddHomeworkModel.
                            HomeAddHomeworkModel bean = ParseJsonUtils.getBean((String) result, HomeAddHomeworkModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
            }
        }
    };

    //关闭网络请求
    public void closeHttp() {
        // Cancellation goes through the same shared handler that every request method passes to
        // Api.
        customHttpHandler.onCancel();
    }

    /**
     * Lets code that holds this presenter as an Api.RequestTyped overwrite requestType, which
     * changes how the next onSuccess parses its result.
     */
    @Override

    public void setRequestType(int type) {
        requestType = type;
    }

    //获取课程列表
    public void getCourse(Context mContext, String token,String kinderGarternId,String date) {
        // Written before the request is built so that onSuccess parses the reply as
        // HomeCourseNewModel; the same value is also handed to forRequest along with this
        // presenter.
        requestType = GETCOURSELIST;
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        // The kindergarten id is sent under the user_id key.
        map.put("user_id", kinderGarternId);
        // The page parameter is fixed at "0"; callers choose only the date.
        map.put("page", "0");
        map.put("date",date);
        Api.getInstance(mContext).getData("http://203.0.113.1/AppParent/Course/week",map,customHttpHandler.forRequest(requestType, this));
    }

    //添加作业
    public void addHomeWork(Context mContext,String token,String homewordId,String handContent,String reslist,String resType){
        // Set first so the reply is parsed as HttpSuccessModel.
        requestType = ADDHOMEWORK;
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("homework_id", homewordId);
        map.put("hand_content", handContent);
        map.put("reslist", reslist);
        map.put("res_type", resType);
        Api.getInstance(mContext).getData("http://203.0.113.1/AppParent/course/addwork",map,customHttpHandler.forRequest(requestType, this));
    }

    /**
     * 获取作业列表
     */
    public void getHomeworkList(Context mContext,String token,String page,String type){
        // Set first so the reply is parsed as HomeWorkListModel; page and type are passed through
        // as the caller gave them.
        requestType = GETHOMEWORKLIST;
        Map<String, String> map = new HashMap<>();
        map.put("token",token);
        map.put("page",page);
        map.put("type",type);
        map.put("refresh_time", "");
        Api.getInstance(mContext).getData("http://203.0.113.1/AppParent/Course/worklist",map,customHttpHandler.forRequest(requestType, this));
    }

    /**
     * 删除回复作业
     */
    public void delHand(Context mContext,String token,String hand_id){
        // Set first so the delete reply is parsed as HttpSuccessModel.
        requestType = DELHAND;
        Map<String, String> map = new HashMap<>();
        map.put("token",token);
        map.put("hand_id",hand_id);
        Api.getInstance(mContext).getData("http://203.0.113.1/AppParent/Course/delhand",map,customHttpHandler.forRequest(requestType, this));
    }

    /**
     * 添加家庭作业评论
     */
    public void addcomment(Context mContext,String token,String homework_id,String homework_hand_id,
                           String content,String reply_to_account_id,String replyer_to_type){
        // Set first so the reply is parsed as HomeAddHomeworkModel.
        requestType = ADDCOMMENT;
        Map<String, String> map = new HashMap<>();
        map.put("token",token);
        map.put("homework_id",homework_id);
        map.put("homework_hand_id",homework_hand_id);
        map.put("content",content);
        map.put("reply_to_account_id",reply_to_account_id);
        map.put("replyer_to_type",replyer_to_type);
        Api.getInstance(mContext).getData("http://203.0.113.1/AppParent/Course/addcomment",map,customHttpHandler.forRequest(requestType, this));
    }

    public void delComment(Context mContext,String token,String id){
        // Reuses the ADDCOMMENT code instead of a code of its own, so the delete reply goes
        // through the HomeAddHomeworkModel branch of onSuccess.
        requestType = ADDCOMMENT;
        Map<String, String> map = new HashMap<>();
        map.put("token",token);
        map.put("id",id);
        Api.getInstance(mContext).getData("http://203.0.113.1/AppParent/Course/delComm",map,customHttpHandler.forRequest(requestType, this));
    }

}
