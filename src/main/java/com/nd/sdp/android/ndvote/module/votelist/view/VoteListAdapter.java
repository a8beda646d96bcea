/*
 * Adapts a list of VoteInfo into rows, each built by VoteViewFactory for the adapter's fixed
 * status. The row's VoteViewProxy is stored as the view's tag so that recycled rows reuse it, and
 * each bind sets the vote and the bizContextId.
 */
package com.nd.sdp.android.ndvote.module.votelist.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.android.ndvote.base.BaseListAdapter;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;

public class VoteListAdapter extends BaseListAdapter<VoteInfo> {

    private int mVoteStatus;
    private String mBizContextId;

    public VoteListAdapter(Context context, int status, String bizContextId) {
        super(context);
        mVoteStatus = status;
        mBizContextId = bizContextId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        VoteViewProxy proxy = null;

        if (convertView == null) {
            // A status other than 3 or 5 gives no proxy, so a null view is returned for the row.
            proxy = VoteViewFactory.getVoteView(mContext, mVoteStatus);
            if (proxy != null) {
                convertView = proxy.getView();

                if (convertView != null) {
                    convertView.setTag(proxy);
                }
            }
        }
        else {
            // Recycled rows carry the proxy that was stored as their tag when they were first
            // created.
            proxy = (VoteViewProxy) convertView.getTag();
        }

        if (proxy != null) {
            proxy.setVoteInfo(mList.get(position));
            proxy.setBizContextId(mBizContextId);
        }

        return convertView;
    }

}
