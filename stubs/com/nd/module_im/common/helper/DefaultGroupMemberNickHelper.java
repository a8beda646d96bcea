// Stand-in for the maker's IM module: a group member's name, their nick name in the group or else their user name.
package com.nd.module_im.common.helper;

import android.text.TextUtils;

import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.contactscache.NameValue;

import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.MyGroups;
import rx.Observable;

public final class DefaultGroupMemberNickHelper {
    private DefaultGroupMemberNickHelper() {
    }

    public static Observable<CharSequence> getGroupMemberNameObs(String groupId, String uid) {
        return getGroupMemberNameValueObs(groupId, uid).map(value -> value.second);
    }

    public static Observable<NameValue> getGroupMemberNameValueObs(String groupId, String uid) {
        return Observable.fromCallable(() -> MyGroups.INSTANCE.getMember(Long.parseLong(groupId), uid))
                .onErrorReturn(e -> null)
                .flatMap(member -> member != null && !TextUtils.isEmpty(member.getNickName())
                        ? Observable.just(new NameValue(true, member.getNickName()))
                        : ContactCacheManager.getInstance().getDisplayName(ContactCacheType.USER, uid)
                        .map(name -> new NameValue(!uid.contentEquals(name), name)));
    }
}
