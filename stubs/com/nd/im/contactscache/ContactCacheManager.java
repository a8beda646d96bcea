// Stand-in for the maker's IM contact cache: users from the user centre (UCManager), groups from the IM groups,
// kept in memory once read.
package com.nd.im.contactscache;

import androidx.core.util.Pair;

import com.nd.android.im.orgtree_adapter.IUser;
import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import rx.Observable;

public final class ContactCacheManager {
    private static final ContactCacheManager INSTANCE = new ContactCacheManager();
    private final Cache mUsers = new Cache();

    public static ContactCacheManager getInstance() {
        return INSTANCE;
    }

    /** The user cache; groups are read from the IM groups themselves. */
    public Cache getCache(ContactCacheType type) {
        if (type != ContactCacheType.USER) {
            throw new IllegalArgumentException("no cache of " + type);
        }
        return mUsers;
    }

    public Observable<CharSequence> getDisplayName(ContactCacheType type, String id) {
        return getDisplayNameValue(type, id).map(value -> value.second);
    }

    /** Each id's display name, the id itself where none is found. */
    public Observable<List<Pair<String, CharSequence>>> getDisplayNamesExceptKey(ContactCacheType type, List<String> ids) {
        return getDisplayNamesExceptKey(type, ids.toArray(new String[0]));
    }

    public Observable<List<Pair<String, CharSequence>>> getDisplayNamesExceptKey(ContactCacheType type, String... ids) {
        return Observable.from(ids)
                .concatMap(id -> getDisplayName(type, id).map(name -> Pair.create(id, name)))
                .toList();
    }

    Observable<NameValue> getDisplayNameValue(ContactCacheType type, String id) {
        if (type == ContactCacheType.GROUP) {
            return Observable.fromCallable(() -> {
                Group group = MyGroups.INSTANCE.getLocalGroupByGid(Long.parseLong(id));
                return group == null || group.getGroupName() == null ? new NameValue(false, id)
                        : new NameValue(true, group.getGroupName());
            });
        }
        return mUsers.get(id).map(value -> new NameValue(true,
                OrgTreeAdapterManager.getInstances().getUcOrgAdapter().getDisplayName(value.second)))
                .onErrorReturn(e -> new NameValue(false, id));
    }

    /** Users by uid, read once from the user centre; a user that is not there is asked for again next time. */
    public static final class Cache {
        private final Map<String, IUser> mValues = new ConcurrentHashMap<>();

        public Observable<CacheValue<IUser>> get(String uid) {
            return Observable.fromCallable(() -> {
                IUser cached = mValues.get(uid);
                if (cached != null) {
                    return new CacheValue<>(false, cached);
                }
                User found = UCManager.getInstance().getUserById(Long.parseLong(uid), null);
                if (found == null) {
                    throw new IllegalStateException("no user " + uid);
                }
                IUser user = new UcUser(found);
                mValues.put(uid, user);
                return new CacheValue<>(true, user);
            });
        }
    }

    private static final class UcUser implements IUser {
        private final User mUser;

        UcUser(User user) {
            mUser = user;
        }

        @Override
        public long getUid() {
            return mUser.getUid();
        }

        @Override
        public String getNickName() {
            return mUser.getNickName();
        }

        @Override
        public String getRealName() {
            Object name = mUser.getOrgExInfo().get("real_name");
            return name == null ? null : name.toString();
        }

        @Override
        public Map<String, Object> getExInfo() {
            return mUser.getOrgExInfo();
        }
    }
}
