/*
 * Keeps an in-memory cache of group member permissions, keyed by group id plus user id, in one
 * shared instance that is created on first use. queryPermission fetches a member's permissions
 * through ImUtil, stores the result in the cache and then passes it on. hasPermission and
 * hasAnyPermission only read the cache, so they return false until queryPermission or
 * putPermission has filled that entry. Both checks log the permission list they examined.
 */
package com.nd.module_cloudalbum.sdk.group;

import android.text.TextUtils;
import android.util.Log;

import com.nd.module_cloudalbum.ui.util.im.ImUtil;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class GroupPermissionCache {

	private static GroupPermissionCache instance;

	private GroupPermissionCache() {
	}

	public static GroupPermissionCache getInstance() {
		if (null == instance) {
			instance = new GroupPermissionCache();
		}

		return instance;
	}

	// <群ID_::_用户ID ,群权限>
	private Map<String, GroupMemberPermission> permissionMap = new ConcurrentHashMap<>();

	/**
	 * Logs only when the permission and its array are non-null, writing either an empty marker or
	 * the names joined by " , ". Any exception while building the message is swallowed so that
	 * logging never breaks a permission check.
	 */
	private void logPermission(GroupMemberPermission permission, String tips) {

		try {
			if (permission != null && permission.getPermissions() != null) {

				String info;
				if (permission.getPermissions().length == 0) {
					info = tips + " :: 群权限为空";
				} else {
					StringBuilder sb = new StringBuilder();
					sb.append(tips + " :: 群权限 [ ");
					for (int i=0; i<permission.getPermissions().length; i++) {
						sb.append(permission.getPermissions()[i]);
						if (i < permission.getPermissions().length - 1) {
							sb.append(" , ");
						}
					}
					sb.append(" ]");
					info = sb.toString();
				}
				Log.i("GroupPermission", info);
			}
		} catch (Exception e) {
			// ignore
		}
	}

	private String buildKey(String groupId, String uid) {
		return groupId + "_::_" + uid;
	}

	/**
	 * Returns null for an empty group or user id, and also when nothing is cached for that pair.
	 */
	public GroupMemberPermission getPermission(String groupId, String uid) {
		if (TextUtils.isEmpty(groupId) || TextUtils.isEmpty(uid)) {
			return null;
		}

		String key = buildKey(groupId, uid);
		if (permissionMap.containsKey(key)) {
			return permissionMap.get(key);
		}

		return null;
	}

	/**
	 * Empty ids or a null permission are ignored; an existing entry for the same pair is
	 * overwritten.
	 */
	public void putPermission(String groupId, String uid, GroupMemberPermission permission) {
		if (TextUtils.isEmpty(groupId) || TextUtils.isEmpty(uid) || permission == null) {
			return;
		}
		
		String key = buildKey(groupId, uid);
		permissionMap.put(key, permission);
	}

	/**
	 * 判断是否拥有某个群权限
	 * @param groupId 群ID
	 * @param uid 用户ID
	 * @param permission 权限名
	 * @return 权限是否存在
	 */
	public boolean hasPermission(String groupId, String uid, String permission) {
		if (TextUtils.isEmpty(permission)) {
			return false;
		}
		GroupMemberPermission groupPermission = getPermission(groupId, uid);
		logPermission(groupPermission, "判断群权限");
		// A missing entry, a null array and an empty array all give false; otherwise the array is
		// scanned for an exact, case-sensitive match.
		if (groupPermission != null && groupPermission.getPermissions() != null && groupPermission.getPermissions().length > 0) {
			for (String p: groupPermission.getPermissions()) {
				if (permission.equals(p)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 判断是否拥有任意一个群权限
	 * @param groupId 群ID
	 * @param uid 用户ID
	 * @param permissions 权限名
	 * @return 任一权限是否存在
	 */
	public boolean hasAnyPermission(String groupId, String uid, String... permissions) {
		if (permissions == null || permissions.length <= 0) {
			return false;
		}
		GroupMemberPermission groupPermission = getPermission(groupId, uid);
		logPermission(groupPermission, "判断群权限");
		if (groupPermission != null && groupPermission.getPermissions() != null && groupPermission.getPermissions().length > 0) {
			// Copies the array into a set, so duplicate names collapse and each requested
			// permission is a single lookup.
			Set<String> permissionSet = new HashSet<>(Arrays.asList(groupPermission.getPermissions()));
			if (permissionSet.size() <= 0) {
				return false;
			}

			// Returns on the first requested name found. For example, a cached array ["a","b"]
			// with the request ("x","b") returns true at "b".
			for (String p: permissions) {
				if (permissionSet.contains(p)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 查询群成员权限，会更新缓存
	 */
	public Observable<GroupMemberPermission> queryPermission(String groupId, String uid, String token) {
		// Long.parseLong runs as soon as this method is called, so a non-numeric groupId throws
		// NumberFormatException here rather than arriving as an error in the stream.
		return ImUtil.queryGroupMemberPermission(Long.parseLong(groupId), new String[]{uid}, token)
				.flatMap(new Func1<GroupMemberPermission, Observable<GroupMemberPermission>>() {

					// The cache is written before onNext, so code that runs in a subscriber's
					// onNext and reads the cache already sees the new value.
					private void emit(String groupId, String uid, GroupMemberPermission permission, Subscriber subscriber) {
						putPermission(groupId, uid, permission);
						subscriber.onNext(permission);

						logPermission(permission, "更新群权限");

						subscriber.onCompleted();
					}
					@Override
					public Observable<GroupMemberPermission> call(GroupMemberPermission permission) {
						return Observable.create(subscriber -> emit(groupId, uid, permission, subscriber));
					}
				});
	}
}
