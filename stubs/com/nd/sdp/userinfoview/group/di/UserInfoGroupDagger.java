// Stand-in for the maker's user-info view SDK (com.nd.sdp.userinfoview): its component, whose manager makes a user's
// header: the user's display name (com.nd.sdp.cq.commonres.user.UserAdapterHelper) above the caller's extra view.
package com.nd.sdp.userinfoview.group.di;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.sdp.userinfoview.group.IGroupViewManager;
import com.nd.sdp.userinfoview.group.IUserInfoGroupView;

import java.util.Map;

public final class UserInfoGroupDagger {
    public static final UserInfoGroupDagger instance = new UserInfoGroupDagger();

    private final UserInfoGroupCmp cmp = new UserInfoGroupCmp();

    private UserInfoGroupDagger() {
    }

    public UserInfoGroupCmp getUserInfoGroupCmp() {
        return cmp;
    }

    public static final class UserInfoGroupCmp {
        private final IGroupViewManager manager = new IGroupViewManager() {
            @Override
            public IUserInfoGroupView getGroupView(Context context, String scope, long uid, Map<String, String> extras,
                                                   int type, View extraView) {
                final LinearLayout layout = new LinearLayout(context);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.addView(new TextView(context));
                IUserInfoGroupView view = new IUserInfoGroupView() {
                    @Override
                    public View getView() {
                        return layout;
                    }
                };
                bindGroupView(view, scope, uid, extras, type, extraView);
                return view;
            }

            @Override
            public void bindGroupView(IUserInfoGroupView view, String scope, long uid, Map<String, String> extras,
                                      int type, View extraView) {
                LinearLayout layout = (LinearLayout) view.getView();
                UserAdapterHelper.displayUser(uid, (TextView) layout.getChildAt(0));
                if (extraView != null && extraView.getParent() != layout) {
                    if (extraView.getParent() != null) {
                        ((ViewGroup) extraView.getParent()).removeView(extraView);
                    }
                    layout.addView(extraView);
                }
            }
        };

        public IGroupViewManager manager() {
            return manager;
        }
    }
}
