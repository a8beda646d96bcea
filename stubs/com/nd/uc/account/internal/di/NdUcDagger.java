// Stand-in for the implementation of the maker's new UC SDK (com.nd.uc.account.internal, left out of the build), a
// sign-in service: the one value that NdUc looks up by reflection. Its authentication manager answers the org user as
// the account client's signed-in user (UCManager); the members that no job calls are unsupported.
package com.nd.uc.account.internal.di;

import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.uc.account.interfaces.IAuthenticationManager;
import com.nd.uc.account.interfaces.ICurrentUser;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public enum NdUcDagger {
    instance;

    public IAuthenticationManager getIAuthenticationManager() {
        return proxy(IAuthenticationManager.class, (self, method, args) -> {
            if ("getOrgUser".equals(method.getName())) {
                CurrentUser user = UCManager.getInstance().getCurrentUser();
                return user == null ? null : orgUser(user.getUserId());
            }
            throw new UnsupportedOperationException(method.getName());
        });
    }

    private static ICurrentUser orgUser(long userId) {
        return proxy(ICurrentUser.class, (self, method, args) -> {
            if ("getCurrentUserId".equals(method.getName())) {
                return userId;
            } else if ("getAccountType".equals(method.getName())) {
                return "org";
            }
            throw new UnsupportedOperationException(method.getName());
        });
    }

    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (self, method, args) ->
                method.getDeclaringClass() == Object.class ? method.invoke(handler, args) : handler.invoke(self, method, args)));
    }
}
