/*
 * Holds the current user's role names in one process-wide synchronized list. refreshRoles fills it
 * asynchronously from RBACHelper, and getRoles hands out that same list to readers such as
 * AnalyzerUtil.
 */
package com.nd.module_cloudalbum.binding;

import com.nd.module_cloudalbum.sdk.domain.rbac.RBACHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscriber;

public class UserRoleCache {
    private List<String> roles;
    private static UserRoleCache instance;

    private UserRoleCache() {
        roles = Collections.synchronizedList(new ArrayList<String>());
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public synchronized static UserRoleCache getInstance() {
        if (instance == null) {
            instance = new UserRoleCache();
        }
        return instance;
    }

    public List<String> getRoles() {
        return roles;
    }

    public void refreshRoles() {
        RBACHelper.getUserRoles().subscribe(new Subscriber<List<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<String> roleList) {
                // An empty or null result, like an error, leaves the previous roles untouched;
                // only a non-empty list replaces them.
                if (roleList != null && ! roleList.isEmpty()) {
                    roles.clear();
                    roles.addAll(roleList);
                }
            }
        });
    }
}
