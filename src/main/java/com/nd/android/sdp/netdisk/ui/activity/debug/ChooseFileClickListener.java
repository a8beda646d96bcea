/*
 * Click handler that opens the netdisk main page with need_url=true as a page-for-result through
 * AppFactory. It hands over a ChooseFileCallback built on itself, so the result comes back to the
 * stored activity.
 */
package com.nd.android.sdp.netdisk.ui.activity.debug;

import android.app.Activity;
import android.view.View;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;

class ChooseFileClickListener implements View.OnClickListener{

    final Activity activity;

    ChooseFileClickListener(ComponentTestActivity componentTestActivity, Activity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PageUri pageUri = new PageUri("cmp://com.nd.social.netdisk/" + ComponentTestActivity.PAGE_FILE_LIST + "?need_url=true");
        AppFactory.instance().goPageForResult(pageUri, new ChooseFileCallback(this));
    }
}
