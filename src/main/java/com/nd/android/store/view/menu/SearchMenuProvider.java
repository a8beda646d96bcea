/*
 * Provides a search icon action view whose click records a tracking event and then opens
 * NewStoreSearchActivity.
 */
package com.nd.android.store.view.menu;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.view.ActionProvider;

import com.nd.android.store.R;
import com.nd.android.store.util.EventTracker;
import com.nd.android.store.view.activity.NewStoreSearchActivity;
import com.nd.social.rbac.aspect.annotation.RbacCheck;

public class SearchMenuProvider extends ActionProvider {

    public SearchMenuProvider(Context context) {
        super(context);
    }

    @Override
    public View onCreateActionView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.store_menu_search, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotToSeach();
            }
        });
        return view;
    }

    /**
     * Navigation lives in its own method so that it carries the RbacCheck code and component id,
     * rather than sitting inline in the click listener.
     */
    @RbacCheck(code = "com.nd.social.socialshop.search_bar",
            componentId = "com.nd.social.socialshop")
    private void gotToSeach() {
        // The event is tracked before the activity starts, with a fixed event name.
        EventTracker.getInstance().trackEvent(getContext(), "social_shop_goods_list_search_click");
        Intent intent = new Intent(getContext(), NewStoreSearchActivity.class);
        getContext().startActivity(intent);
    }
}
