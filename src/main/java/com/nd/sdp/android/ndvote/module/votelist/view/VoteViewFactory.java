/*
 * Picks the row proxy for a list status: 3 gives ItemVotingView, 5 gives ItemVoteEndView, any
 * other value gives null.
 */
package com.nd.sdp.android.ndvote.module.votelist.view;

import android.content.Context;

public class VoteViewFactory {

	public static VoteViewProxy getVoteView(Context context, int status) {
		VoteViewProxy view = null;
		switch (status) {
		case 3:// 投票未结束
			view = new ItemVotingView(context);
			break;
		case 5:// 投票已结束
			view = new ItemVoteEndView(context);
			break;
		}
		return view;
	}
}
