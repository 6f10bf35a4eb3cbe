/*
 * Fetches home-screen data (adverts, kindergarten details and model, notices, unread notices,
 * launch configuration) over HTTP and hands each parsed model, or an HttpErrorModel, to a single
 * ILoadPVListener. Most request methods build their own anonymous handler that parses one fixed
 * model type. getNoticeNoRead instead uses the shared customHttpHandler, whose switch picks the
 * model from requestType. Every handler follows the same pattern: an HttpErrorModel result is
 * forwarded as is, otherwise the body is cast to String and parsed. Any exception becomes
 * HttpErrorModel.createError(). The user record loaded in the constructor supplies the token for
 * getLaunchConfMaits.
 */
package com.velneto.presenter.home;

import android.content.Context;

import com.common.lib.utils.CacheUtils;
import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.adv.AdvModel;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.CameraStateModel;
import com.velneto.model.home.HomeNoticeModel;
import com.velneto.model.home.HomeNoticeNoReadModel;
import com.velneto.model.home.KindergartenModel;
import com.velneto.model.home.LaunchConfModel;
import com.velneto.model.home.ModelModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

public class HomePresenter {

    /**
     * Codes the shared handler's switch compares against requestType; among this class's methods,
     * only getNoticeNoRead assigns one of them, GETNOTICENOREAD.
     */
    final int GETADVLIST = 0x01;
    final int GETCAMSTATE = 0x02;
    final int GETKIDDERGARTEN = 0x03;
    final int GETNOTICENOREAD = 0x04;

    /**
     * Starts as GETADVLIST. The shared handler reads it only when a success arrives, so the value
     * held at response time, not at request time, decides which model is parsed.
     */
    int requestType = 0x01;
    ILoadPVListener mListener;
    Api.CustomHttpHandler customHttpHandler;

    public HomePresenter(ILoadPVListener listener) {
        // Built before mListener is assigned; this is harmless because the callbacks read the
        // mListener field when they run, not when the handler is created.
        customHttpHandler = new Api.CustomHttpHandler() {
            @Override
            public void onFailure(HttpErrorModel errorModel) {
                mListener.onLoadComplete(errorModel);
            }

            @Override
            public void onSuccess(Object bean) {

                // No default branch: a requestType outside the four codes means a successful
                // response reaches no listener at all.
                switch (requestType) {
                    case GETADVLIST:
                        try {
                            // A failure may also arrive through onSuccess as an HttpErrorModel, so
                            // this is checked before the (String) cast. A cast or parse failure
                            // falls to the catch below.
                            if (bean instanceof HttpErrorModel) {
                                mListener.onLoadComplete((HttpErrorModel) bean);
                            } else {
                                AdvModel advModel = ParseJsonUtils.getBean((String) bean, AdvModel.class);
                                // The advert list is cached under ADV_LIST before the listener is
                                // told; if saving throws, the listener receives createError()
                                // instead of the parsed model.
                                CacheUtils.getInstance().saveCache(LebaosApplication.ADV_LIST, advModel);
                                mListener.onLoadComplete(advModel);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mListener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                    case GETCAMSTATE:
                        try {
                            if (bean instanceof HttpErrorModel) {
                                mListener.onLoadComplete((HttpErrorModel) bean);
                            } else {
                                CameraStateModel adv = ParseJsonUtils.getBean((String) bean, CameraStateModel.class);
                                mListener.onLoadComplete(adv);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mListener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                    case GETKIDDERGARTEN:
                        try {
                            if (bean instanceof HttpErrorModel) {
                                mListener.onLoadComplete((HttpErrorModel) bean);
                            } else {
                                KindergartenModel adv = ParseJsonUtils.getBean((String) bean, KindergartenModel.class);
                                mListener.onLoadComplete(adv);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mListener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                    case GETNOTICENOREAD:
                        try {
                            if (bean instanceof HttpErrorModel) {
                                mListener.onLoadComplete((HttpErrorModel) bean);
                            } else {
                                HomeNoticeNoReadModel adv = ParseJsonUtils.getBean((String) bean, HomeNoticeNoReadModel.class);
                                mListener.onLoadComplete(adv);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mListener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                }
            }
        };

        mListener = listener;
        // The user is read once here and kept. getLaunchConfMaits dereferences user.getData(), so
        // a null record or null data makes that call throw, and later changes to the stored user
        // are not seen by this instance.
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
    }

    /**
     * Cancels only the shared handler used by getNoticeNoRead; the handlers created inside the
     * other request methods are not kept in fields, so this call does not reach them.
     */
    public void closeHttp() {
        customHttpHandler.onCancel();
    }

    /**
     * Uses its own handler and leaves requestType untouched. On success it caches the AdvModel and
     * then delivers it, as in the shared handler's GETADVLIST branch.
     */
    public void getAdvList(Context context, String token) {
        final String web = "http://203.0.113.1/mobilev4/advert/lists";
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        Api.getInstance(context).getData(web, map, new Api.CustomHttpHandler() {
            @Override
            public void onFailure(HttpErrorModel errorModel) {
                mListener.onLoadComplete(errorModel);
            }

            @Override
            public void onSuccess(Object bean) {

                try {
                    if (bean instanceof HttpErrorModel) {
                        mListener.onLoadComplete((HttpErrorModel) bean);
                    } else {
                        AdvModel advModel = ParseJsonUtils.getBean((String) bean, AdvModel.class);
                        CacheUtils.getInstance().saveCache(LebaosApplication.ADV_LIST, advModel);
                        mListener.onLoadComplete(advModel);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mListener.onLoadComplete(HttpErrorModel.createError());
                }
            }
        });
    }

    /**
     * Sends kindergarten_id and token, and parses the reply into KindergartenModel with a handler
     * created for this call only.
     */
    public void getKiddergarten(Context context, String token, String kindergartenId) {
        final String web = "http://203.0.113.1/AppParent/Kindergarten";
        Map<String, String> map = new HashMap<>();
        map.put("kindergarten_id", kindergartenId);
        map.put("token", token);
        Api.getInstance(context).getData(web, map, new Api.CustomHttpHandler() {
            @Override
            public void onFailure(HttpErrorModel errorModel) {
                mListener.onLoadComplete(errorModel);
            }

            @Override
            public void onSuccess(Object bean) {

                try {
                    if (bean instanceof HttpErrorModel) {
                        mListener.onLoadComplete((HttpErrorModel) bean);
                    } else {
                        KindergartenModel mode = ParseJsonUtils.getBean((String) bean, KindergartenModel.class);
                        mListener.onLoadComplete(mode);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mListener.onLoadComplete(HttpErrorModel.createError());
                }
            }
        });
    }

    /**
     * Takes the same parameters as getKiddergarten but targets the model endpoint, and parses into
     * ModelModel.
     */
    public void getModel(Context context, String token, String kindergartenId) {
        final String web = "http://203.0.113.1/AppParent/Kindergarten/model";
        Map<String, String> map = new HashMap<>();
        map.put("kindergarten_id", kindergartenId);
        map.put("token", token);
        Api.getInstance(context).getData(web, map, new Api.CustomHttpHandler() {
            @Override
            public void onFailure(HttpErrorModel errorModel) {
                mListener.onLoadComplete(errorModel);
            }

            @Override
            public void onSuccess(Object bean) {

                try {
                    if (bean instanceof HttpErrorModel) {
                        mListener.onLoadComplete((HttpErrorModel) bean);
                    } else {
                        ModelModel mode = ParseJsonUtils.getBean((String) bean, ModelModel.class);
                        mListener.onLoadComplete(mode);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mListener.onLoadComplete(HttpErrorModel.createError());
                }
            }
        });
    }



    /**
     * Keyed by user_id rather than a kindergarten; the reply is parsed into HomeNoticeModel.
     */
    public void getHomeNotice(Context context,String token,String userId){
        final String web = "http://203.0.113.1/mobilev4/notice/news";
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("token", token);
        Api.getInstance(context).getData(web, map, new Api.CustomHttpHandler() {
            @Override
            public void onFailure(HttpErrorModel errorModel) {
                mListener.onLoadComplete(errorModel);
            }

            @Override
            public void onSuccess(Object bean) {

                try {
                    if (bean instanceof HttpErrorModel) {
                        mListener.onLoadComplete((HttpErrorModel) bean);
                    } else {
                        HomeNoticeModel model = ParseJsonUtils.getBean((String) bean, HomeNoticeModel.class);
                        mListener.onLoadComplete(model);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mListener.onLoadComplete(HttpErrorModel.createError());
                }
            }
        });
    }

    /**
     * This is the only method here that routes through the shared handler. It must set requestType
     * before sending so the switch parses the reply as HomeNoticeNoReadModel; a later request that
     * changes requestType before this response arrives would change how it is parsed.
     */
    public void getNoticeNoRead(Context context, String token, String accountId) {
        requestType = GETNOTICENOREAD;
        final String web = "http://203.0.113.1/AppParent/notice/noRead";
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("account_id", accountId);

        Api.getInstance(context).getData(web, map, customHttpHandler);
    }

    /**
     * Filled in the constructor and used only by getLaunchConfMaits for its token.
     */
    private UserInfoModel user;

    /**
     * Fetches launch configuration for a kindergarten; the reply is parsed into LaunchConfModel.
     */
    public void getLaunchConf(Context context,String token,String kindergartenId){
        final String web = "http://203.0.113.1/AppParent2/LaunchConf";
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("kindergarten_id",kindergartenId);
        Api.getInstance(context).getData(web, map, new Api.CustomHttpHandler() {
            @Override
            public void onFailure(HttpErrorModel errorModel) {
                mListener.onLoadComplete(errorModel);
            }

            @Override
            public void onSuccess(Object bean) {

                try {
                    if (bean instanceof HttpErrorModel) {
                        mListener.onLoadComplete((HttpErrorModel) bean);
                    } else {
                        LaunchConfModel model = ParseJsonUtils.getBean((String) bean, LaunchConfModel.class);
                        mListener.onLoadComplete(model);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mListener.onLoadComplete(HttpErrorModel.createError());
                }
            }
        });
    }

    /**
     * Unlike the other methods, this one takes no token parameter and sends the token of the user
     * loaded at construction. The reply is only checked as an HttpSuccessModel.
     */
    public void getLaunchConfMaits(Context context,String launchId,String clickFlag,String ip) {

        final String web = "http://203.0.113.1/AppParent2/LaunchConf/maits";
        Map<String, String> map = new HashMap<>();
        map.put("token",user.getData().getToken());
        map.put("launch_id", launchId);
        // Sent as a fixed value on every call; callers cannot change it.
        map.put("from", "2");
        map.put("click_flag", clickFlag);
        map.put("ip", ip);//用户Ip地址

        Api.getInstance(context).getData(web, map, new Api.CustomHttpHandler() {
            @Override
            public void onFailure(HttpErrorModel errorModel) {
                mListener.onLoadComplete(errorModel);
            }

            @Override
            public void onSuccess(Object bean) {

                try {
                    if (bean instanceof HttpErrorModel) {
                        mListener.onLoadComplete((HttpErrorModel) bean);
                    } else {
                        HttpSuccessModel model = ParseJsonUtils.getBean((String) bean, HttpSuccessModel.class);
                        mListener.onLoadComplete(model);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mListener.onLoadComplete(HttpErrorModel.createError());
                }
            }
        });
    }
}
