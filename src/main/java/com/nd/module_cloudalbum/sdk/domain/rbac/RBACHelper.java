/*
 * Static helpers for role-based permission checks, each scoped to the component name
 * com.nd.social.cloudalbum. A community id is first turned into a business id through
 * NDAppFactoryUtil.getBizType. hasRbac then asks RbacCheckManager whether one permission code is
 * held, and contains repeats that check over a list. updateRbac asks for a permission reload and
 * runs a callback on success, and getUserRoles emits the current user's role names as an Rx
 * stream.
 */
package com.nd.module_cloudalbum.sdk.domain.rbac;

import android.text.TextUtils;

import com.nd.module_cloudalbum.ui.util.NDAppFactoryUtil;
import com.nd.module_cloudalbum.ui.util.RxUtil;
import com.nd.social.rbac.RbacManager;
import com.nd.social.rbac.aspect.RbacCheckManager;
import com.nd.social.rbac.manager.RabcGetResourceListener;
import com.nd.social.rbacsdk.bean.RbacRoleInfo;
import com.nd.social.rbacsdk.bean.RbacRoleList;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class RBACHelper {
    private RBACHelper() {
    }

    public static boolean hasRbac(String communityId, String rabc) {
        String bizId = NDAppFactoryUtil.getBizType(communityId);
        return RbacCheckManager.instance().hasRbac("com.nd.social.cloudalbum", rabc, 0, bizId);
    }

    public static void updateRbac(String communityId, Runnable runnable) {
        String bizId = NDAppFactoryUtil.getBizType(communityId);
        // Uses the same component name, 0 argument and business id as hasRbac. The runnable runs
        // only on success, so a caller can recheck after the reload; a failure is ignored, and a
        // null runnable is skipped.
        RbacCheckManager.instance().updateRbac("com.nd.social.cloudalbum", 0, bizId, new RabcGetResourceListener() {
            @Override
            public void onGetResourceFailed(Throwable e) {

            }

            @Override
            public void onGetResourceSuccess(Set<String> set) {
                if (runnable != null) {
                    runnable.run();
                }
            }
        });
    }

    public static Observable<List<String>> getUserRoles() {
        // Requests the user's role list with fixed arguments, then flatMaps each result into a
        // plain list of role names.
        return RbacManager.instance().getResourceManager().getMyRbacRoleList(true, true, true, "", 0)
                .flatMap(new Func1<RbacRoleList, Observable<List<String>>>() {
                    @Override
                    public Observable<List<String>> call(final RbacRoleList rbacRoleList) {
                        return Observable.create(new Observable.OnSubscribe<List<String>>() {
                            @Override
                            public void call(Subscriber<? super List<String>> subscriber) {
                                List<String> list = new ArrayList<>();
                                // Null lists, null entries and empty names are skipped, so the
                                // emitted list may be empty but is never null. For example, roles
                                // named "admin", "" and "member" give ["admin", "member"].
                                if (rbacRoleList != null && rbacRoleList.getRoleList() != null && !rbacRoleList.getRoleList().isEmpty()) {
                                    for (RbacRoleInfo rbacRoleInfo : rbacRoleList.getRoleList()) {
                                        if (rbacRoleInfo != null) {
                                            String name = rbacRoleInfo.getName();
                                            if (!TextUtils.isEmpty(name)) {
                                                list.add(name);
                                            }
                                        }
                                    }
                                }
                                // Emits exactly one list and then completes, so each upstream role
                                // list yields a single value.
                                subscriber.onNext(list);
                                subscriber.onCompleted();
                            }
                        });
                    }
                }).compose(RxUtil.<List<String>>applySchedulers());
    }

    public static boolean contains(String communityId, List<String> rbacs) {
        // A null or empty list means no permission. Otherwise the loop stops at the first code
        // held: for example, [delete, rename] with only rename held checks both codes and returns
        // true.
        if (rbacs == null || rbacs.size() == 0) {
            return false;
        }
        for (String rbac : rbacs) {
            if (hasRbac(communityId, rbac)) {
                return true;
            }
        }
        return false;
    }
}
