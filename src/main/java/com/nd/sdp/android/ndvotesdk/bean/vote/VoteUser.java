/*
 * A user as shown next to a vote: a uid and nickname, taken from a UserInfo's uid and display name
 * or given directly.
 */
package com.nd.sdp.android.ndvotesdk.bean.vote;

import com.nd.social3.org.UserInfo;

import java.io.Serializable;

/**
 * 投票展示用户
 *
 */
public class VoteUser implements Serializable {

	private static final long serialVersionUID = 4608557804520986178L;
	private String nickname;
	private long uid;
	
	public VoteUser(UserInfo user){
		// A null UserInfo leaves uid 0 and nickname null.
		if(user!=null){
			uid=user.getUid();
			nickname=user.getDisplayName();
		}
	
	}
	
	public VoteUser(long uid,String userName){
		this.uid=uid;
		this.nickname=userName;
	}
	
	public String getNickname() {
		return nickname;
	}
	public long getUid() {
		return uid;
	}
	
}
