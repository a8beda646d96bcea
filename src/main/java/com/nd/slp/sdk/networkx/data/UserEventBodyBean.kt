/*
 * Stores a user event as three strings (event_type, target_id, range_id) and passes it through
 * Android Parcels. writeToParcel writes the strings in that order, and CREATOR reads them back in
 * the same order, so the two methods must change together. EventType holds string constants for
 * event_type.
 */
package com.nd.slp.sdk.networkx.data

import android.os.Parcel
import android.os.Parcelable

data class UserEventBodyBean(var event_type: String = "", var target_id: String = "", var range_id: String = "") : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(event_type)
        dest.writeString(target_id)
        dest.writeString(range_id)
    }

    /**
     * event_type is a plain String, so nothing limits it to these constants.
     */
    object EventType {
        const val WATCH_PAPER = "WATCH_PAPER"
        const val WATCH_WRONG_QUESTION = "WATCH_WRONG_QUESTION"
        const val WATCH_OR_CLICK_FOUND_QUESTION_CORE_CODE = "WATCH_OR_CLICK_FOUND_QUESTION_CORE_CODE"
        const val WATCH_TERM_EVALUATION = "WATCH_TERM_EVALUATION"
        const val WATCH_ABILITY_REPORT = "WATCH_ABILITY_REPORT"
        const val QUERY_DAILY_EXAMINATION_REPORT = "QUERY_DAILY_EXAMINATION_REPORT"//风云榜-日报表
        const val QUERY_UNIT_EXAMINATION_REPORT = "QUERY_UNIT_EXAMINATION_REPORT"//风云榜-单元报表
        const val QUERY_TERM_EXAMINATION_REPORT = "QUERY_TERM_EXAMINATION_REPORT"//风云榜-学期报表
        const val QUERY_QOM_EXAMINATION_REPORT = "QUERY_QOM_EXAMINATION_REPORT"//风云榜-趋势

        const val RECEIVE_FROM_TERM_TEST = "RECEIVE_FROM_TERM_TEST" //从学期评测Tab领考
        const val RECEIVE_FROM_KNOWLEDGE_MAP = "RECEIVE_FROM_KNOWLEDGE_MAP" //从知识图谱领考
        const val RECEIVE_UNIT_TEST = "RECEIVE_UNIT_TEST" //领取单元测试
        const val RECEIVE_FROM_PAPER_BANK = "RECEIVE_FROM_PAPER_BANK" //从考卷领卷
        const val ENTER_ADVANTAGE_ENHANCE_LIST = "ENTER_ADVANTAGE_ENHANCE_LIST" //进入优势提分列表页
        const val ENTER_ADVANTAGE_ANALYSIS = "ENTER_ADVANTAGE_ANALYSIS" //进入优势提分分析页
        const val CLICK_KNOWLEDGE_MAP_END_NODE = "CLICK_KNOWLEDGE_MAP_END_NODE" //点击知识图谱末端节点收据

        const val BIND_MOBILE = "BIND_MOBILE" //成功绑定手机
        const val UN_BIND_MOBILE = "UN_BIND_MOBILE" //成功解绑手机
        const val BIND_EMAIL = "BIND_EMAIL" //成功绑定邮箱
        const val UN_BIND_EMAIL = "UN_BIND_EMAIL"//成功解绑邮箱
    }

    /**
     * A named companion object gives the class the static CREATOR field that Parcelable lookup
     * needs.
     */
    companion object CREATOR : Parcelable.Creator<UserEventBodyBean> {
        /**
         * readString returns a nullable String. The !! makes a null read throw
         * NullPointerException, because the properties are non-null.
         */
        override fun createFromParcel(source: Parcel): UserEventBodyBean =
                UserEventBodyBean(source.readString()!!, source.readString()!!, source.readString()!!)

        override fun newArray(size: Int): Array<UserEventBodyBean?> = arrayOfNulls(size)
    }
}
