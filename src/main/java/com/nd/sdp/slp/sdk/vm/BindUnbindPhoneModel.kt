/*
 * View model for a phone bind or unbind form, exposing its getters and setters to data binding.
 * Setting bindPhoneNum runs validatePhoneNum, which updates _isValidPhoneNum and refreshes the
 * invalid tip, the send-SMS button and the bind button. bindSmsCode and isWaitingResponse refresh
 * only the bind button. isToBind and isAutoClose choose the reminder text, its visibility and the
 * button label. The UserInfoBiz singleton supplies the current mobile number and the
 * mandatory-binding flag.
 */
package com.nd.sdp.slp.sdk.vm

import android.content.res.Resources
import android.view.View

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.nd.sdp.slp.common.utils.RegularUtils
import com.nd.sdp.slp.sdk.binding.BR
import com.nd.sdp.slp.sdk.binding.R
import com.nd.sdp.slp.sdk.biz.UserInfoBiz

class BindUnbindPhoneModel(private val resource: Resources, private val isToBind: Boolean, private val isAutoClose: Boolean
                           , private val isForceBind: Boolean = false) : BaseObservable() {
    private val tag: String = "BindUnbindPhoneModel"
    @set:Bindable
    var bindPhoneNum = ""
        set(value) {
            // The field is stored first because validatePhoneNum reads bindPhoneNum.
            field = value
            validatePhoneNum()
        }

    @set:Bindable
    var bindSmsCode = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.bindingButtonEnabled)
        }


    @Bindable
    fun getTopReminder(): String {
        if (isToBind) {
            return if (isAutoClose) {
                resource.getString(R.string.slp_bind_phone_tips)
            } else {
                ""
            }
        } else {
            // The format string takes the user's current mobile number as its single argument.
            val format = resource.getString(R.string.slp_sdk_binding_phone_unbind_reminder)
            val userInfo = UserInfoBiz.getInstance().userInfo
            return String.format(format, userInfo.mobile)
        }
    }


    @Bindable
    fun getShowTopReminder(): Int {
        return if (isToBind) {
            if (isAutoClose) View.VISIBLE else View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * Result of the last validation; it stays false until a phone number is set.
     */
    private var _isValidPhoneNum = false
    @Bindable
    fun getShowInvalidTip(): Int {
        // An empty entry hides the tip with INVISIBLE, so the layout keeps its space.
        return if (bindPhoneNum.isEmpty() || _isValidPhoneNum) View.INVISIBLE else View.VISIBLE
    }

    /**
     * While true, the bind button stays disabled.
     */
    var isWaitingResponse = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.bindingButtonEnabled)
        }


    private fun validatePhoneNum() {
        if (bindPhoneNum.isEmpty()) {
            _isValidPhoneNum = false
        } else {
            // An entry such as "138" is padded to "13833333333" before the check, so a prefix is
            // judged as if completed; entries of 11 or more characters are checked unchanged.
            var phoneNumTmp = bindPhoneNum
            // HACK: 数字长度不足时，补齐为合法数字，以此来判断是否是数字
            while (phoneNumTmp.length < 11) {
                phoneNumTmp += "3"
            }
            _isValidPhoneNum = RegularUtils.isSLPMobile(phoneNumTmp)
        }

        // All three getters read _isValidPhoneNum, so each is re-notified after it changes.
        notifyPropertyChanged(BR.showInvalidTip)
        notifyPropertyChanged(BR.sendSmsEnabled)
        notifyPropertyChanged(BR.bindingButtonEnabled)

    }

    @Bindable
    fun getButtonString() =
            if (isToBind) resource.getString(R.string.slp_sdk_binding_phone_bind_btn) else resource.getString(R.string
                    .slp_sdk_binding_phone_unbind_btn)


    /**
     * This requires exactly 11 characters, so a prefix that passes the padded validation still
     * leaves the button disabled.
     */
    @Bindable
    fun isBindingButtonEnabled() = !bindSmsCode.isBlank() &&
            !bindPhoneNum.isBlank() &&
            bindPhoneNum.length == 11 && _isValidPhoneNum && !isWaitingResponse


    @Bindable
    fun isSendSmsEnabled() =
            !bindPhoneNum.isBlank() &&
                    bindPhoneNum.length == 11 && _isValidPhoneNum


    /**
     * 是否显示复选框
     */
    @Bindable
    fun isShowCheckBox(): Boolean {
        val userInfo = UserInfoBiz.getInstance().userInfo
        // The check box is shown only when isAutoClose is set and the district does not require
        // binding.
        return !userInfo.isMandatoryBindingDistrict &&isAutoClose
    }
}
