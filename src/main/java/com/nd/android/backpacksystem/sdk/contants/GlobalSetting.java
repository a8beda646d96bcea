/*
 * Static app-wide values and lookups for the logged-in user, read through UCManager's current
 * user.
 */
package com.nd.android.backpacksystem.sdk.contants;

import android.text.TextUtils;

import com.nd.smartcan.accountclient.UCManager;

public class GlobalSetting {
    /**
     * 音频时长设置，秒为单位，所以对应的录音最大时长为120秒
     */
		public static final int MAX_RECORD_SECOND = 120;

    /**
     * 头像大小
     */
	public static final int AVATAR_LARGE_SIZE = 640;
	public static final int AVATAR_MEDIUM_SIZE = 160;
	public static final int AVATAR_SMALL_SIZE = 80;

		public static final String separatorChar = "/";
		
		/**
		 * Mutable static shared by every caller in the process; it starts at 0.
		 */
		public static int flowerLeft = 0;
		
		private GlobalSetting() {
		}
		
		/**
		 * Returns 0 when there is no current user or it has no user object, so 0 stands for "not
		 * logged in".
		 */
		public static long getCurrentUserUid() {
			if ((UCManager.getInstance().getCurrentUser() != null)&&UCManager.getInstance().getCurrentUser().getUser() != null) {
				return UCManager.getInstance().getCurrentUser().getUser().getUid();
			} else {
				return 0;
			}
		}
		
		
		/**
		 * Falls back to the uid as text when the nickname is empty or no user exists; for example,
		 * uid 1234 gives "1234" and no user gives "0".
		 */
		public static String getCurrentUserNickname() {
			if ((UCManager.getInstance().getCurrentUser() != null)&&UCManager.getInstance().getCurrentUser().getUser() != null) {
				String strNickName = UCManager.getInstance().getCurrentUser().getUser().getNickName();
				if (!TextUtils.isEmpty(strNickName))
				{
					return strNickName;
				}
				
			} 
			
			return "" + getCurrentUserUid();
		}
	
	}
