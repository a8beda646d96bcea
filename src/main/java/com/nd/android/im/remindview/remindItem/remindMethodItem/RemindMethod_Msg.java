/*
 * The SMS remind method. It reads the SMS counters from the free-count bean and formats them with
 * the SMS remaining-count text. Its constructor fills the inherited notice table with one
 * SMS-specific notice per pay mode, and the base class picks from that table when the quota is
 * short or help is requested.
 */
package com.nd.android.im.remindview.remindItem.remindMethodItem;

import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.FreeRemindCountBean;
import com.nd.android.im.remind.sdk.enumConst.RemindType;
import com.nd.android.im.remindview.R;
import com.nd.android.im.remindview.remindItem.remindMethodItem.notice.MsgBoth;
import com.nd.android.im.remindview.remindItem.remindMethodItem.notice.MsgNone;
import com.nd.android.im.remindview.remindItem.remindMethodItem.notice.MsgVipOnly;
import com.nd.android.im.remindview.remindItem.remindMethodItem.notice.MsgWalletOnly;
import com.nd.android.im.remindview.remindItem.remindMethodItem.notice.NoticeType;

public class RemindMethod_Msg extends RemindMethod_Countable {

    public RemindMethod_Msg() {
        // The keys come from NoticeType so they match the wallet-plus-VIP sum that getPayNotice
        // builds for its lookup.
        this.mPayNoticeArray.append(NoticeType.NONE.getValue(), new MsgNone());
        this.mPayNoticeArray.append(NoticeType.VIP.getValue(), new MsgVipOnly());
        this.mPayNoticeArray.append(NoticeType.WALLET.getValue(), new MsgWalletOnly());
        this.mPayNoticeArray.append(NoticeType.BOTH.getValue(), new MsgBoth());
    }

    @Override
    public int getTitle() {
        return R.string.im_remind_view_method_msg;
    }

    @Override
    public String getType() {
        return RemindType.SMS.getValue();
    }

    @Override
    int getFreeCount(FreeRemindCountBean pFreeRemindCountBean) {
        return pFreeRemindCountBean.getFreeSmsCount();
    }

    @Override
    int getRemainCount(FreeRemindCountBean pRemindCountBean) {
        // Remaining is free minus used: 20 free and 18 used gives 2. If used exceeds free the
        // result is negative, and the base shortage check then shows the not-enough dialog for any
        // receiver count.
        return pRemindCountBean.getFreeSmsCount() - pRemindCountBean.getUsedSmsCount();
    }

    @Override
    int getContentRes() {
        return R.string.im_remind_view_msg_remain;
    }

}
