/*
 * Keeps the signed-in user's identity and organization profile in one private SharedPreferences
 * file, and rebuilds it from the account client and a remote rule lookup. reInitUserInfo and
 * reSetUserInfo run on the app thread pool: they store the uid and org id, then call
 * netGetExternalInfo, which fetches a JSON profile through BzPost.GetUserRule and writes each
 * field through the setters. While that fetch runs, isRefreshing is true, and dealBackListener
 * queues incoming listeners instead of answering them; the queue is flushed when the fetch ends.
 * Getters read the preference first, and use the matching static field only when the key is
 * absent.
 */
package com.erp.service.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.erp.service.app.NDApp;
import com.erp.service.bz.BzPost;
import com.nd.cloud.base.http.AuthRequestDelegate;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.Organization;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.exception.DaoException;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import http.HTTPException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CloudPersonInfoBz {

	/**
	 * Name of the SharedPreferences file that every getter and setter here opens; all profile keys
	 * live in it.
	 */
	private static final String FileKey = "fileKey";

	/**
	 * In-process copies of the last value passed to each setter; getters use them only as the
	 * default when the preference key has never been written.
	 */
	private static String UcUid = "";
	private static String UcOid = "";

	private static String PersonId = "";
	private static String ComId = "";
	private static String DeptId = "";
	private static String PersonName = "";
	private static String ComName = "";
	private static String DeptName = "";
	private static boolean IsAdmin = false;
	/**
	 * Has no initializer, so getDeptRules returns null until setDeptRules has been called once.
	 */
	private static String DeptRules;
	/**
	 * True only while netGetExternalInfo runs; dealBackListener checks it to decide whether to
	 * answer a listener now or queue it until the flush.
	 */
	private static boolean isRefreshing = false;

	/**
	 * Listeners waiting for an in-flight refresh, one list per callback stage;
	 * dealBackListener(true, ...) notifies every entry and then empties both lists.
	 */
	private static ArrayList<OnUserExternalInfoGetListener> uidAndOidBackListeners = new ArrayList<OnUserExternalInfoGetListener>();
	private static ArrayList<OnUserExternalInfoGetListener> userExternalInfoBackListeners = new ArrayList<OnUserExternalInfoGetListener>();

	/**
	 * Values are read from preferences on each call, so the headers always carry the latest stored
	 * org id and uid.
	 */
	public static Map<String, String> getCloudOfficeHeader() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("Nd-CompanyOrgId", getUcOid());
		map.put("Nd-UcUid", getUcUid());
		return map;
	}

	/**
	 * The Authorization value is computed by AuthRequestDelegate from this method and URL, so the
	 * map must be built for each request rather than reused.
	 */
	public static Map<String, String> getCloudOfficeHeader(String method, String url) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("Nd-CompanyOrgId", getUcOid());
		map.put("Nd-UcUid", getUcUid());
		map.put("Authorization", new AuthRequestDelegate(method, url).getAuthHeader());
		return map;
	}

	public static String getUcOid() {
		SharedPreferences preferences = AppFactory.instance().getApplicationContext()
				.getSharedPreferences(FileKey, Context.MODE_PRIVATE);
		 // An empty result covers both a missing key and the "" stored by clearPersonInfo or by
		 // reInitUserInfo when there is no organization; either way, the erp_mobile component's
		 // "Nd-CompanyOrgId" property is used if that component exists.
		 String ucOid = preferences.getString("UcOid", UcOid);
         if (TextUtils.isEmpty(ucOid) && AppFactory.instance().getComponent("com.nd.component.android.erp_mobile") != null) {
             ucOid = (String) AppFactory.instance().getComponent("com.nd.component.android.erp_mobile").getProperty("Nd-CompanyOrgId", "");
         }
		 return ucOid;
	}
	
	public static void setUcOid(String UcOid) {
		CloudPersonInfoBz.UcOid = UcOid;
		SharedPreferences preferences = AppFactory.instance().getApplicationContext()
				.getSharedPreferences(FileKey, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("UcOid", UcOid);
		// commit writes to disk synchronously before returning; the refresh methods call these
		// setters from a worker thread.
		editor.commit();
	}

	public static String getUcUid() {
		SharedPreferences preferences = AppFactory.instance().getApplicationContext()
				.getSharedPreferences(FileKey, Context.MODE_PRIVATE);
		// Unlike getUcOid, there is no component fallback, so this returns "" after
		// clearPersonInfo.
		String ucUid = preferences.getString("UcUid", UcUid);
		return ucUid;
	}
	public static void setUcUid(String UcUid) {
		CloudPersonInfoBz.UcUid = UcUid;
		SharedPreferences preferences = AppFactory.instance().getApplicationContext()
				.getSharedPreferences(FileKey, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("UcUid", UcUid);
		editor.commit();
	}

	/**
	 * 获取当前用户personName
	 * 
	 * @return
	 */
	public static String getPersonName() {
		SharedPreferences preferences = AppFactory.instance().getApplicationContext()
				.getSharedPreferences(FileKey, Context.MODE_PRIVATE);
		String personName = preferences.getString("PersonName", PersonName);
		return personName;
	}

	/**
	 * 设置当前用户personName
	 * 
	 * @param personName
	 */
	public static void setPersonName(String personName) {
		CloudPersonInfoBz.PersonName = personName;
		SharedPreferences preferences = AppFactory.instance().getApplicationContext()
				.getSharedPreferences(FileKey, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("PersonName", personName);
		editor.commit();
	}
	
	public static String getComName() {
		SharedPreferences preferences = AppFactory.instance().getApplicationContext()
				.getSharedPreferences(FileKey, Context.MODE_PRIVATE);
		String comName = preferences.getString("ComName", ComName);
		// Same fallback rule as getUcOid, using the component's "Nd-CompanyName" property when the
		// stored name is empty.
		if (TextUtils.isEmpty(comName) && AppFactory.instance().getComponent("com.nd.component.android.erp_mobile") != null) {
	        comName = (String) AppFactory.instance().getComponent("com.nd.component.android.erp_mobile").getProperty("Nd-CompanyName", "");
        }
		return comName;
	}
	
	public static void setComName(String ComName) {
		CloudPersonInfoBz.ComName = ComName;
		SharedPreferences preferences = AppFactory.instance().getApplicationContext()
				.getSharedPreferences(FileKey, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("ComName", ComName);
		editor.commit();
	}
	
	public static String getDeptId() {
		SharedPreferences preferences = AppFactory.instance().getApplicationContext()
				.getSharedPreferences(FileKey, Context.MODE_PRIVATE);
		String personName = preferences.getString("DeptId", DeptId);
		return personName;
	}
	
	/**
	 * 设置当前用户deptId
	 * 
	 * @param deptId
	 */
	public static void setDeptId(String deptId) {
		CloudPersonInfoBz.DeptId = deptId;
		SharedPreferences preferences = AppFactory.instance().getApplicationContext()
				.getSharedPreferences(FileKey, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("DeptId", deptId);
		editor.commit();
	}
	
	public static String getDeptName() {
		SharedPreferences preferences = AppFactory.instance().getApplicationContext()
				.getSharedPreferences(FileKey, Context.MODE_PRIVATE);
		String deptName = preferences.getString("DeptName", DeptName);
		return deptName;
	}
	
	public static void setDeptName(String DeptName) {
		CloudPersonInfoBz.DeptName = DeptName;
		SharedPreferences preferences = AppFactory.instance().getApplicationContext()
				.getSharedPreferences(FileKey, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("DeptName", DeptName);
		editor.commit();
	}
	
	/**
	 * Synchronized on the class, so queueing and flushing cannot interleave. With isDel true it
	 * flushes: every queued listener is told success exactly when the ucUid argument is non-empty,
	 * then both queues are cleared. With isDel false it answers the given listeners from the
	 * current state, or queues them if a refresh is running.
	 */
	private synchronized static void dealBackListener(boolean isDel, String ucUid, OnUserExternalInfoGetListener uidAndOidBackListenerTemp, OnUserExternalInfoGetListener userExternalInfoBackListenerTemp){
		if(isDel){
			for(int i=0; i<uidAndOidBackListeners.size(); i++){
				// netGetExternalInfo passes the raw response text here, so any non-empty body
				// counts as success, whatever its content.
				if(TextUtils.isEmpty(ucUid)){
					uidAndOidBackListeners.get(i).onUidAndOidGetted(false);
				} else {
					uidAndOidBackListeners.get(i).onUidAndOidGetted(true);
				}
			}
			
			for(int i=0; i<userExternalInfoBackListeners.size(); i++){
				if(TextUtils.isEmpty(ucUid)){
					userExternalInfoBackListeners.get(i).onUserExternalInfoGetted(false);
				} else {
					userExternalInfoBackListeners.get(i).onUserExternalInfoGetted(true);
				}
			}
			
			uidAndOidBackListeners.clear();
			userExternalInfoBackListeners.clear();
		} else {
			if(uidAndOidBackListenerTemp != null){
				// With no refresh running, the first stage is answered straight from the account
				// client's current user; a null current user or an AccountException both give
				// false.
				if(!isRefreshing){
					try {
						User user = null;
						if(UCManager.getInstance().getCurrentUser() != null){
							user = UCManager.getInstance().getCurrentUser().getUserInfo();
						}
						
						if(user != null){
							if(!TextUtils.isEmpty(String.valueOf(user.getUid()))){
								uidAndOidBackListenerTemp.onUidAndOidGetted(true);
							} else {
								uidAndOidBackListenerTemp.onUidAndOidGetted(false);
							}
						} else {
							uidAndOidBackListenerTemp.onUidAndOidGetted(false);
						}
					} catch (AccountException e) {
						uidAndOidBackListenerTemp.onUidAndOidGetted(false);
						e.printStackTrace();
					}
				} else {
					// Held until netGetExternalInfo finishes and flushes the queue.
					uidAndOidBackListeners.add(uidAndOidBackListenerTemp);
				}
			}
			
			if(userExternalInfoBackListenerTemp != null){
				if(!isRefreshing){
					// The second stage counts as done when a PersonId is already stored; an empty
					// one reports false instead of starting a fetch.
					String personId = getPersonId();
					if(!TextUtils.isEmpty(personId)){
						userExternalInfoBackListenerTemp.onUserExternalInfoGetted(true);
					} else {
						userExternalInfoBackListenerTemp.onUserExternalInfoGetted(false);
					}
				} else {
					userExternalInfoBackListeners.add(userExternalInfoBackListenerTemp);
				}
			}
		}
	}

	/**
	 * 获取当前用户personId
	 * 
	 * @return
	 */
	public static String getPersonId() {
		SharedPreferences preferences = AppFactory.instance().getApplicationContext()
				.getSharedPreferences(FileKey, Context.MODE_PRIVATE);
		String personId = preferences.getString("PersonId", PersonId);
		return personId;
	}
	
	/**
	 * 设置当前用户personId
	 * 
	 * @param personId
	 */
	public static void setPersonId(String personId) {
		PersonId = personId;
		SharedPreferences preferences = AppFactory.instance().getApplicationContext()
				.getSharedPreferences(FileKey, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// Writes the static field, which was just set to the same value as the parameter.
		editor.putString("PersonId", PersonId);
		editor.commit();
	}
	
	public static String getComId() {
		SharedPreferences preferences = AppFactory.instance().getApplicationContext()
				.getSharedPreferences(FileKey, Context.MODE_PRIVATE);
		String comId = preferences.getString("ComId", ComId);
		return comId;
	}
	
	public static void setComId(String ComId) {
		CloudPersonInfoBz.ComId = ComId;
		SharedPreferences preferences = AppFactory.instance().getApplicationContext()
				.getSharedPreferences(FileKey, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("ComId", ComId);
		editor.commit();
	}
	
	public static boolean isIsAdmin() {
		SharedPreferences preferences = AppFactory.instance().getApplicationContext()
				.getSharedPreferences(FileKey, Context.MODE_PRIVATE);
		// Defaults to false when the key has never been written.
		boolean isAdmin = preferences.getBoolean("IsAdmin", IsAdmin);
		return isAdmin;
	}
	
	public static void setIsAdmin(boolean IsAdmin) {
		CloudPersonInfoBz.IsAdmin = IsAdmin;
		SharedPreferences preferences = AppFactory.instance().getApplicationContext()
				.getSharedPreferences(FileKey, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("IsAdmin", IsAdmin);
		editor.commit();
	}
	
	public static String getDeptRules() {
		SharedPreferences preferences = AppFactory.instance().getApplicationContext()
				.getSharedPreferences(FileKey, Context.MODE_PRIVATE);
		String deptRules = preferences.getString("DeptRules", DeptRules);
		return deptRules;
	}
	
	public static void setDeptRules(String DeptRules) {
		CloudPersonInfoBz.DeptRules = DeptRules;
		SharedPreferences preferences = AppFactory.instance().getApplicationContext()
				.getSharedPreferences(FileKey, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("DeptRules", DeptRules);
		editor.commit();
	}

	/**
	 * Built lazily on the first getImgLoaderOptions call and then shared by every later caller.
	 */
	private static DisplayImageOptions imgLoaderOptions;

	/**
	 * Two-stage callback: the first stage reports the uid/org lookup and the second the remote
	 * profile fetch. Most calls are posted to the main looper; queued listeners are flushed on
	 * whichever thread ran netGetExternalInfo.
	 */
	public interface OnUserExternalInfoGetListener {
		void onUidAndOidGetted(boolean isSuccess);

		void onUserExternalInfoGetted(boolean isSuccess);
	}

	public static void reInitUserInfo(final Context context, final OnUserExternalInfoGetListener onUserInfoRegetListener, final boolean isLogin) {
		NDApp.threadPool.submit(new Runnable() {
			@Override
			public void run() {
				try {
					// A null user info ends the task with no callback at all.
					final User user = UCManager.getInstance().getCurrentUser().getUserInfo();
					if (user == null)
						return;

					// The uid is stored before the organization lookup, so headers built meanwhile
					// already carry it.
					setUcUid(String.valueOf(user.getUid()));

					try {
						Organization organization = UCManager.getInstance().getCurrentUser()
								.getUser().getOrganization();
						if (organization != null) {
							// The org id is turned into text by concatenation; with no
							// organization, "" is stored, which makes getUcOid fall back to the
							// component property.
							setUcOid(organization.getOrgId() + "");
						} else {
							setUcOid("");
						}
						
						// The first stage runs on the main thread. With no associated users it
						// reports success directly; otherwise it goes through dealBackListener,
						// which queues the listener if a refresh is in flight.
						Handler mainHandler = new Handler(Looper.getMainLooper()); 
						mainHandler.post(new Runnable() {
						     @Override
						     public void run() {
						    	 if(onUserInfoRegetListener != null){
						    		 if(!TextUtils.isEmpty(String.valueOf(user.getUid()))){
						    			 if(UCManager.getInstance().getCurrentUser() != null && (UCManager.getInstance().getCurrentUser().getAssociateUsers() == null || UCManager.getInstance().getCurrentUser().getAssociateUsers().size() == 0)){
						    				 onUserInfoRegetListener.onUidAndOidGetted(true);
						    			 } else {
						    				 dealBackListener(false, "", onUserInfoRegetListener, null);
						    			 }
						    		 } else {
						    			 onUserInfoRegetListener.onUidAndOidGetted(false);
						    		 }
						    	 }
						     }
					    });

						// Joins the associated uids with commas: [11, 22, 33] builds "11,22,33,"
						// and the trailing comma is then cut to give "11,22,33". A null or empty
						// list gives "".
						List<Long> uidList = UCManager.getInstance().getCurrentUser().getAssociateUsers();
						String sItems = "";
						for (int i = 0; uidList != null && i < uidList.size(); i++) {
							sItems += String.valueOf(uidList.get(i)) + ",";
						}
						if (sItems.length() > 0) {
							sItems = sItems.substring(0, sItems.length() - 1);
						}

						if (!TextUtils.isEmpty(String.valueOf(user.getUid()))) {
							// Fetches only when no refresh is running and no PersonId is cached;
							// otherwise the second stage is answered from the cache, or queued, on
							// the main thread. The fetch runs synchronously on this worker thread.
							if (!isRefreshing && TextUtils.isEmpty(getPersonId())) {									
								netGetExternalInfo(context, String.valueOf(user.getUid()), sItems, onUserInfoRegetListener);
							} else {
								Handler mainHandler2 = new Handler(Looper.getMainLooper()); 
								mainHandler2.post(new Runnable() {
								     @Override
								     public void run() {
								    	 dealBackListener(false, "", null, onUserInfoRegetListener);
								     }
							    });
							}
						}
					} catch (DaoException e) {
						Handler mainHandler2 = new Handler(Looper.getMainLooper()); 
						mainHandler2.post(new Runnable() {
						     @Override
						     public void run() {
						    	 if(onUserInfoRegetListener != null){
							    	onUserInfoRegetListener.onUidAndOidGetted(false);
							    	onUserInfoRegetListener.onUserExternalInfoGetted(false);
						    	 }
						     }
					    });
						
						e.printStackTrace();
					}
				} catch (AccountException e) {
					// An AccountException from reading the user info fails both stages before
					// anything is stored.
					Handler mainHandler2 = new Handler(Looper.getMainLooper()); 
					mainHandler2.post(new Runnable() {
					     @Override
					     public void run() {
					    	 if(onUserInfoRegetListener != null){
						    	onUserInfoRegetListener.onUidAndOidGetted(false);
						    	onUserInfoRegetListener.onUserExternalInfoGetted(false);
					    	 }
					     }
				    });
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * Same flow as reInitUserInfo, except that it refetches even when a PersonId is cached, and
	 * its queue-or-answer fallback runs on the worker thread instead of being posted.
	 */
	public static void reSetUserInfo(final Context context, final OnUserExternalInfoGetListener onUserInfoRegetListener) {
		NDApp.threadPool.submit(new Runnable() {
			@Override
			public void run() {
				try {
					final User user = UCManager.getInstance().getCurrentUser().getUserInfo();
					if (user == null)
						return;

					setUcUid(String.valueOf(user.getUid()));

					try {
						Organization organization = UCManager.getInstance().getCurrentUser()
								.getUser().getOrganization();
						if (organization != null) {
							setUcOid(organization.getOrgId() + "");
						} else {
							setUcOid("");
						}
						
						Handler mainHandler2 = new Handler(Looper.getMainLooper()); 
						mainHandler2.post(new Runnable() {
						     @Override
						     public void run() {
						    	 if(onUserInfoRegetListener != null){
						    		 if(!TextUtils.isEmpty(String.valueOf(user.getUid()))){
						    			 // The inverse of reInitUserInfo's test, with the same
						    			 // result, except that it does not check the current user
						    			 // for null first.
						    			 if(UCManager.getInstance().getCurrentUser().getAssociateUsers() != null && UCManager.getInstance().getCurrentUser().getAssociateUsers().size() != 0){
						    				 dealBackListener(false, "", onUserInfoRegetListener, null);
						    			 } else {
						    				 onUserInfoRegetListener.onUidAndOidGetted(true);
						    			 }
						    		 } else {
						    			 onUserInfoRegetListener.onUidAndOidGetted(false);
						    		 }
						    	 }
						     }
					    });

						List<Long> uidList = UCManager.getInstance().getCurrentUser()
								.getAssociateUsers();
						String sItems = "";
						for (int i = 0; uidList != null && i < uidList.size(); i++) {
							sItems += String.valueOf(uidList.get(i)) + ",";
						}
						if (sItems.length() > 0) {
							sItems = sItems.substring(0, sItems.length() - 1);
						}

						if (!TextUtils.isEmpty(String.valueOf(user.getUid()))) {
							if (!isRefreshing) {
								netGetExternalInfo(context, String.valueOf(user.getUid()), sItems, onUserInfoRegetListener);
							} else {
								dealBackListener(false, "", null, onUserInfoRegetListener);
							}
						}
					} catch (DaoException e) {
						Handler mainHandler3 = new Handler(Looper.getMainLooper()); 
						mainHandler3.post(new Runnable() {
						     @Override
						     public void run() {
						    	 if(onUserInfoRegetListener != null){
							    	onUserInfoRegetListener.onUidAndOidGetted(false);
							    	onUserInfoRegetListener.onUserExternalInfoGetted(false);
						    	 }
						     }
					    });
						e.printStackTrace();
					}
				} catch (AccountException e) {
					Handler mainHandler4 = new Handler(Looper.getMainLooper()); 
					mainHandler4.post(new Runnable() {
					     @Override
					     public void run() {
					    	if(onUserInfoRegetListener != null){
						    	onUserInfoRegetListener.onUidAndOidGetted(false);
						    	onUserInfoRegetListener.onUserExternalInfoGetted(false);
					    	}
					     }
				    });
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Blocks on the network call and processes the result in finally, so isRefreshing is reset and
	 * queued listeners are flushed even when the request throws HTTPException. The listener's
	 * second stage is reported on the main thread; the flush runs on the calling thread.
	 */
	public static void netGetExternalInfo(final Context context, String ucUid, String sItems,
			final OnUserExternalInfoGetListener onUserInfoRegetListener) {

		isRefreshing = true;
		String getUserRuleRst = "";

		try {
			getUserRuleRst = BzPost.GetUserRule(ucUid, sItems);
		} catch (HTTPException e1) {
			// An HTTP failure leaves an empty result, which takes the failure path below and makes
			// the flush report false.
			getUserRuleRst = "";
			e1.printStackTrace();
		} finally {
			if (!TextUtils.isEmpty(getUserRuleRst)) {
				JSONObject obj = null;
				try {
					// A parse error leaves obj null, so the listener gets a failure while the
					// flush still sees a non-empty string.
					obj = JSONObject.parseObject(getUserRuleRst);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (obj != null) {					
					try {
						// If the server's UcUid differs from the account client's uid, the server
						// value is adopted: it is set on the user info, stored, and announced by
						// the "uc_set_current_user" event. A response with no UcUid gives null,
						// Long.parseLong(null) throws NumberFormatException, and that exception is
						// caught and skipped.
						if(!("" + UCManager.getInstance().getCurrentUser().getUserInfo().getUid()).equals(obj.getString("UcUid"))){
							UCManager.getInstance().getCurrentUser().getUserInfo().setUid(Long.parseLong(obj.getString("UcUid")));
							CloudPersonInfoBz.setUcUid(obj.getString("UcUid"));
							MapScriptable maScriptable = new MapScriptable();							
							maScriptable.put("uid", Long.parseLong(obj.getString("UcUid")));							
							AppFactory.instance().triggerEvent(context, "uc_set_current_user", maScriptable);
						}
					} catch (AccountException e) {						
						e.printStackTrace();
					} catch (NumberFormatException e) {
						e.printStackTrace();
					} finally{
						// Runs in finally, so the profile fields are saved even when the uid sync
						// throws. Missing keys store null, and getBooleanValue yields false for a
						// missing IsAdmin.
						CloudPersonInfoBz.setPersonId(obj.getString("PersonId"));
						CloudPersonInfoBz.setComId(obj.getString("ComId"));
						CloudPersonInfoBz.setDeptId(obj.getString("DeptId"));
						CloudPersonInfoBz.setPersonName(obj.getString("PersonName"));
						CloudPersonInfoBz.setComName(obj.getString("ComName"));
						CloudPersonInfoBz.setDeptName(obj.getString("DeptName"));
						CloudPersonInfoBz.setIsAdmin(obj.getBooleanValue("IsAdmin"));
						CloudPersonInfoBz.setDeptRules(obj.getString("DeptRules"));
						if (onUserInfoRegetListener != null) {
							Handler mainHandler5 = new Handler(Looper.getMainLooper()); 
							mainHandler5.post(new Runnable() {
							     @Override
							     public void run() {
							    	onUserInfoRegetListener.onUserExternalInfoGetted(true);
							     }
						    });
						}
					}
				} else {
					if (onUserInfoRegetListener != null) {
						Handler mainHandler5 = new Handler(Looper.getMainLooper()); 
						mainHandler5.post(new Runnable() {
						     @Override
						     public void run() {
						    	onUserInfoRegetListener.onUserExternalInfoGetted(false);
						     }
					    });
					}
				}
			} else {
				if (onUserInfoRegetListener != null) {
					Handler mainHandler5 = new Handler(Looper.getMainLooper()); 
					mainHandler5.post(new Runnable() {
					     @Override
					     public void run() {
					    	onUserInfoRegetListener.onUserExternalInfoGetted(false);
					     }
				    });
				}
			}
			
			// Cleared before the flush, so dealBackListener answers later callers directly instead
			// of queueing them again.
			isRefreshing = false;
			//发布回调函数
			dealBackListener(true, getUserRuleRst, null, null);
		}
	}
	
	/**
	 * Stores empty values rather than removing keys, so getters return "" instead of the static
	 * defaults, and getUcOid and getComName then fall through to the component properties.
	 */
	public static void clearPersonInfo(){
		CloudPersonInfoBz.setUcUid("");
		CloudPersonInfoBz.setUcOid("");
		CloudPersonInfoBz.setPersonId("");
		CloudPersonInfoBz.setComId("");
		CloudPersonInfoBz.setDeptId("");
		CloudPersonInfoBz.setPersonName("");
		CloudPersonInfoBz.setComName("");
		CloudPersonInfoBz.setDeptName("");
		CloudPersonInfoBz.setIsAdmin(false);
		CloudPersonInfoBz.setDeptRules("");
	}
	
	/**
	 * String.replace substitutes every "{personId}" occurrence in BzPost.headerBaseUrl, and it
	 * throws NullPointerException if personId is null.
	 */
	public static String getHeadUrlByPersonId(String personId){
		return BzPost.headerBaseUrl.replace("{personId}", personId);
	}
	
	/**
	 * Options are built once with the first caller's resource id; if the first call passes A and a
	 * later call passes B, the later call still gets A's options.
	 */
	public static DisplayImageOptions getImgLoaderOptions(int loadDefaultPicResId){
		if(imgLoaderOptions == null){
			initImageLoaderOptions(loadDefaultPicResId);
		}
		
		return imgLoaderOptions;
	}
	
	/**
	 * The same placeholder resource is shown for an empty URI, a failed load and while loading;
	 * images are cached both in memory and on disc.
	 */
	private static void initImageLoaderOptions(int loadDefaultPicResId){
		imgLoaderOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(loadDefaultPicResId)
				.showImageOnFail(loadDefaultPicResId)			//如果图片不存在或网络错误，回调后预设会被显示
				.showImageOnLoading(loadDefaultPicResId)	//在图片开新加载时显示
				.showThumbImage(true)
				.cacheInMemory()
				.cacheOnDisc()
				.build();	
	}
}
