/*
 * Formats the text of a group system message that names who started a sign-up, PK or vote, using
 * the publish string resource for that subtype. The host must call initParam first, which stores
 * the context and the message JSON. getContentObservable then reads the sender uid, group id and
 * subtype from that JSON. When the sender is the current user, a localized "you" string is
 * formatted at once; otherwise the member's display name is looked up asynchronously and then
 * formatted. getContentStringObservable runs the same path and keeps only the text.
 */
package com.nd.sdp.android.ndvote.groupstatistics.msg;

import android.content.Context;

import androidx.core.util.Pair;

import com.nd.android.im.extend.interfaces.view.ISysMsgViewSupplierExt;
import com.nd.im.contactscache.NameValue;
import com.nd.module_im.common.helper.DefaultGroupMemberNickHelper;
import com.nd.sdp.android.ndvote.GlobalHelper;
import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvotesdk.config.enums.ScopeTypeSub;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

public class StatisticsSysMsgCreateViewSupplier implements ISysMsgViewSupplierExt {

    private Context mContext;
    private JSONObject mJSONObject;
    @Override
    public void initParam(Context context, SystemMessageImpl systemMessageImpl) {
        this.mContext = context;
        // getContentObservable reads this object directly, so calling it before initParam fails on
        // a null reference.
        this.mJSONObject = systemMessageImpl.getJSONObject();
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> getContentObservable() {
        // The opt getters never throw: a missing uid or subtype reads as 0 and a missing scope_id
        // as "", so a message without a subtype produces empty text.
        final long uid = mJSONObject.optLong("uid");
        final String groupId = mJSONObject.optString("scope_id");
        final int scopeTypeSub = mJSONObject.optInt("scope_type_sub");

        // The sender is the current user, so no name lookup is needed; the pair is emitted
        // synchronously with the flag set to true.
        if (uid == GlobalHelper.getUid()) {
            String you = mContext.getResources().getString(R.string.ndvote_group_msg_you);
            return Observable.just(Pair.create(true,appendNameToStatistics(scopeTypeSub,you)));
        }
        return DefaultGroupMemberNickHelper.getGroupMemberNameValueObs(groupId, String.valueOf(uid))
                .map(new Func1<NameValue, Pair<Boolean, CharSequence>>() {
                    @Override
                    public Pair<Boolean, CharSequence> call(NameValue nameValue) {
                        // The boolean from the name lookup is passed through unchanged, and only
                        // the name part is formatted.
                        return Pair.create(nameValue.first, appendNameToStatistics(scopeTypeSub, nameValue.second));
                    }
                });
    }


    /**
     * Selects one of three format strings by subtype and inserts the name as its only argument;
     * for example, the GROUP_PK type gives ndvote_group_msg_publish_pk. Any other subtype value
     * returns "".
     */
    private String appendNameToStatistics(int scopeTypeSub,CharSequence sequence) {
        if (scopeTypeSub == ScopeTypeSub.GROUP_SIGN_UP.getType()) {
            return mContext.getResources().getString(R.string.ndvote_group_msg_publish_signup, sequence.toString());
        } else if (scopeTypeSub == ScopeTypeSub.GROUP_PK.getType()) {
            return mContext.getResources().getString(R.string.ndvote_group_msg_publish_pk, sequence.toString());
        } else if (scopeTypeSub == ScopeTypeSub.GROUP_VOTE.getType()){
            return mContext.getResources().getString(R.string.ndvote_group_msg_publish_vote, sequence.toString());
        }
        return "";
    }

    @Override
    public Observable<CharSequence> getContentStringObservable() {
        // Reuses getContentObservable, so text-only callers still get the own-user shortcut or the
        // asynchronous name lookup, with the flag dropped.
        return getContentObservable().map(new Func1<Pair<Boolean, CharSequence>, CharSequence>() {
            @Override
            public CharSequence call(Pair<Boolean, CharSequence> pair) {
                return pair.second;
            }
        });
    }
}
