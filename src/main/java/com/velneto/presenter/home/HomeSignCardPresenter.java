/*
 * Lists, binds and removes a parent's sign-in cards. Each request kind has its own handler, built
 * by createHandler with a fixed type, so replies are parsed by the handler that was sent rather
 * than by shared state. All three handlers follow the same error path: an HttpErrorModel is
 * forwarded, otherwise the body is cast to String and parsed, and any exception becomes
 * createError(). closeHttp cancels all three handlers together.
 */
package com.velneto.presenter.home;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.HomeCardListModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

public class HomeSignCardPresenter {

    final int CARDLIST = 0x01;
    final int ADDCARD = 0x02;
    final int DELCARD = 0x03;
    /**
     * Each request method writes this field, but the handlers switch on the type captured in
     * createHandler, so this value does not affect how replies are parsed.
     */
    int requestType = 0x01;
    ILoadPVListener mListener;
    Api.CustomHttpHandler customHttpHandler;
    /**
     * addCardHandler and delCardHandler sit beside customHttpHandler, which serves the card list.
     * Because each kind has its own handler, a list request and an add request in flight together
     * are each parsed into the right model.
     */
    Api.CustomHttpHandler addCardHandler;
    Api.CustomHttpHandler delCardHandler;

    public HomeSignCardPresenter(ILoadPVListener listener) {
        // Assigned first, although the handlers read mListener only when a callback runs.
        mListener = listener;
        customHttpHandler = createHandler(CARDLIST);
        addCardHandler = createHandler(ADDCARD);
        delCardHandler = createHandler(DELCARD);
    }

    /**
     * The type is captured as a final value, so each returned handler always takes the same switch
     * branch for every response it receives.
     */
    private Api.CustomHttpHandler createHandler(final int type) {
        return new Api.CustomHttpHandler() {
            @Override
            public void onFailure(HttpErrorModel errorModel) {
                mListener.onLoadComplete(errorModel);
            }

            @Override
            public void onSuccess(Object bean) {

                // createHandler is only ever called with the three codes, so one branch always
                // matches.
                switch (type) {
                    case CARDLIST:
                        try {
                            if (bean instanceof HttpErrorModel) {
                                mListener.onLoadComplete((HttpErrorModel) bean);
                            } else {
                                HomeCardListModel adv = ParseJsonUtils.getBean((String) bean, HomeCardListModel.class);
                                mListener.onLoadComplete(adv);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mListener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                    case ADDCARD:
                        try {
                            if (bean instanceof HttpErrorModel) {
                                mListener.onLoadComplete((HttpErrorModel) bean);
                            } else {
                                // Add and delete both expect only an HttpSuccessModel, so their
                                // branches differ only in which handler runs them.
                                HttpSuccessModel adv = ParseJsonUtils.getBean((String) bean, HttpSuccessModel.class);
                                mListener.onLoadComplete(adv);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mListener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                    case DELCARD:
                        try {
                            if (bean instanceof HttpErrorModel) {
                                mListener.onLoadComplete((HttpErrorModel) bean);
                            } else {
                                HttpSuccessModel adv = ParseJsonUtils.getBean((String) bean, HttpSuccessModel.class);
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
    }

    /**
     * Cancels all three handlers, covering any list, add or delete request in progress.
     */
    public void closeHttp() {
        customHttpHandler.onCancel();
        addCardHandler.onCancel();
        delCardHandler.onCancel();
    }

    /**
     * Binds a card number to the given parent and reports through addCardHandler.
     */
    public void bandingCard(Context context,String token,String parentId,String cardNo){
        requestType = ADDCARD;
        final String web = "http://203.0.113.1/AppParent/user/addCard";
        Map<String,String> map = new HashMap<>();
        map.put("token",token);
        map.put("card_no",cardNo);
        map.put("parent_id",parentId);
        Api.getInstance(context).getData(web,map,addCardHandler);
    }

    /**
     * Sends user_id with the token and parses the reply into HomeCardListModel through
     * customHttpHandler.
     */
    public void getCardList(Context context,String token,String userId){
        requestType = CARDLIST;
        final String web = "http://203.0.113.1/AppParent/user/newcardList";
        Map<String,String> map = new HashMap<>();
        map.put("token",token);
        map.put("user_id",userId);
        Api.getInstance(context).getData(web,map,customHttpHandler);
    }

    /**
     * Removes a card by its id; the reply goes through delCardHandler.
     */
    public void delCard(Context context,String token,String cardId){
        requestType = DELCARD;
        final String web = "http://203.0.113.1/AppParent/user/delCard";
        Map<String,String> map = new HashMap<>();
        map.put("token",token);
        map.put("card_id",cardId);
        Api.getInstance(context).getData(web,map,delCardHandler);
    }
}
