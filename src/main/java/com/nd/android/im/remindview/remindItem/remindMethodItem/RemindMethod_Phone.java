/*
 * The phone remind method. It reads the phone counters from the free-count bean and formats them
 * with the phone remaining-count text. Its constructor fills the inherited notice table with one
 * phone-specific notice per pay mode, and the base class uses that table for its help and
 * not-enough dialogs.
 */
package com.nd.android.im.remindview.remindItem.remindMethodItem;

import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.FreeRemindCountBean;
import com.nd.android.im.remind.sdk.enumConst.RemindType;
import com.nd.android.im.remindview.R;
import com.nd.android.im.remindview.remindItem.remindMethodItem.notice.NoticeType;
import com.nd.android.im.remindview.remindItem.remindMethodItem.notice.PhoneBoth;
import com.nd.android.im.remindview.remindItem.remindMethodItem.notice.PhoneNone;
import com.nd.android.im.remindview.remindItem.remindMethodItem.notice.PhoneVipOnly;
import com.nd.android.im.remindview.remindItem.remindMethodItem.notice.PhoneWalletOnly;

public class RemindMethod_Phone extends RemindMethod_Countable {

    public RemindMethod_Phone() {
        // The keys use NoticeType values, matching the wallet-plus-VIP sum that getPayNotice looks
        // up.
        this.mPayNoticeArray.append(NoticeType.NONE.getValue(), new PhoneNone());
        this.mPayNoticeArray.append(NoticeType.VIP.getValue(), new PhoneVipOnly());
        this.mPayNoticeArray.append(NoticeType.WALLET.getValue(), new PhoneWalletOnly());
        this.mPayNoticeArray.append(NoticeType.BOTH.getValue(), new PhoneBoth());
    }

    @Override
    public int getTitle() {
        return R.string.im_remind_view_method_phone;
    }

    @Override
    public String getType() {
        return RemindType.PHONE.getValue();
    }

    @Override
    int getFreeCount(FreeRemindCountBean pFreeRemindCountBean) {
        return pFreeRemindCountBean.getFreePhoneCount();
    }

    @Override
    int getRemainCount(FreeRemindCountBean pRemindCountBean) {
        // With 5 free and 5 used this gives 0, so any receiver at all makes setParam report a
        // shortage and show the not-enough dialog.
        return pRemindCountBean.getFreePhoneCount() - pRemindCountBean.getUsedPhoneCount();
    }

    @Override
    int getContentRes() {
        return R.string.im_remind_view_phone_remain;
    }
}
