/*
 * Fetches a Foshi goods item's detail and the default contact phone in the background, then hands
 * the results to the contract view. Each action builds a ContextCommand whose executeRequest makes
 * the service call and an ActivityCallback2 that receives the return value or the exception, then
 * posts both to CommandHandler. A failed detail load is logged and toasted. A failed contact
 * lookup is turned into a user message for the view.
 */
package com.nd.android.store.view.activity.presenter;

import android.app.Activity;

import com.nd.android.store.R;
import com.nd.android.store.async.ActivityCallback2;
import com.nd.android.store.async.ContextCommand;
import com.nd.android.store.util.ToastUtil2;
import com.nd.android.store.view.activity.contract.FoShiGoodsDetailContract;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.contact.ContactInfo;
import com.nd.android.storesdk.bean.goods.FoShiDetailInfo;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.command.CommandHandler;
import com.nd.smartcan.frame.exception.DaoException;

import utils.SocialErrorMsgHelper;

/**
 * 功能：佛事商品详情
 */
public class FoShiGoodsDetailPresenter extends FoShiGoodsDetailContract.Presenter {

    @Override
    public void loadFoshiDetail(final String id) {
        // The command captures id, and the value executeRequest returns becomes the argument of
        // handleSuccess below.
        ContextCommand getDetailCommand = new ContextCommand(getView().getActivity()) {
            @Override
            public Object executeRequest() throws Exception {
                return fetchDetail();
            }

            public FoShiDetailInfo fetchDetail() throws Exception {
                return ServiceFactory.INSTANCE.getGoodsService().getFoShiDetail(id);
            }

        };
        ActivityCallback2<FoShiDetailInfo> showDetailCallback = new ActivityCallback2<FoShiDetailInfo>(getView().getActivity()) {
            @Override
            public void handleFailure(Exception e) {
                Logger.e(FoShiGoodsDetailPresenter.class, e.getMessage());
                ToastUtil2.showError(e);
            }

            @Override
            public void handleSuccess(FoShiDetailInfo foShiGoodsDetailInfo) {
                // The view may be detached by the time the result arrives, and returning early
                // keeps the code from calling into a null view.
                if(getView() == null){
                    return;
                }
                // 设置佛事详情图文
                getView().showFoshiDetailDesc(foShiGoodsDetailInfo);

                // Runs after the description is set, so the refresh sees data that is already in
                // place.
                getView().refreshWithData();
            }
        };
        CommandHandler.postCommand(getDetailCommand, showDetailCallback);
    }

    @Override
    public void consultHelp() {
        // Captured once so that both callbacks check isFinishing on the same activity the command
        // was built with.
        final Activity activity = getView().getActivity();
        ContextCommand getDetailCommand = new ContextCommand(activity) {
            @Override
            public Object executeRequest() throws Exception {
                return fetchContact();
            }

            public ContactInfo fetchContact() throws Exception {
                return ServiceFactory.INSTANCE.getContactsService().getDefaultContact();
            }

        };
        ActivityCallback2<ContactInfo> showDetailCallback = new ActivityCallback2<ContactInfo>(activity) {
            @Override
            public void handleFailure(Exception e) {
                // A finishing activity gets no failure message at all.
                if (activity.isFinishing()) {
                    return;
                }
                // The text from resources is the default. For a DaoException it is passed as the
                // fallback to SocialErrorMsgHelper.getDaoErrorMsg and whatever that returns is
                // shown. Any other exception always shows the default text.
                String getPhoneFailed = activity.getResources().getString(R.string.store_goods_detail_consult_get_tel_fail);
                if (e instanceof DaoException) {
                    getPhoneFailed = SocialErrorMsgHelper.getDaoErrorMsg(activity, (DaoException) e, getPhoneFailed);
                    getView().consultFail(getPhoneFailed);
                } else {
                    getView().consultFail(getPhoneFailed);
                }
            }

            @Override
            public void handleSuccess(ContactInfo contactInfo) {
                if (activity.isFinishing()) {
                    return;
                }
                // Only the contact's phone number is passed on to the view.
                getView().consultSuccess(contactInfo.getContactPhone());
            }
        };
        CommandHandler.postCommand(getDetailCommand, showDetailCallback);
    }

    @Override
    public void applyFoShi() {

    }

}
