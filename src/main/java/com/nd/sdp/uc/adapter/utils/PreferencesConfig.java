/*
 * Reads and writes the login module's saved settings as named keys in the preference file handled
 * by PreferencesUtils. One instance is created on the first getInstance call and keeps that first
 * context's application context. Later calls return the same instance whatever context they pass.
 * Getters without a default argument fall back to a value fixed in each method. The bind-mobile
 * prompt time is stored per current user.
 */
package com.nd.sdp.uc.adapter.utils;

import android.content.Context;

import com.nd.sdp.uc.adapter.UcComponentConst;
import com.nd.smartcan.accountclient.UCManager;

public class PreferencesConfig {

    private static final String AUTOLOGIN = "AUTOLOGIN";
    private static final String ORG_ID = "ORG_ID";			// 组织id
    private static final String ORG_NAME = "ORG_NAME";	 	// 组织名称
    private static final String UID = "UID";
    private static final String ACCOUNT = "ACCOUNT";
    private static final String VORG_NAME = "VORG_NAME";
    private static final String ACCOUNT_TYPE = "ACCOUNT_TYPE";
    private static final String LOGINED_ACCOUNT_TYPE = "LOGINED_ACCOUNT_TYPE";
    private static final String USER_ITEMS = "USER_ITEMS";
    private static final String CHOOSE_ORG_NAME = "CHOOSE_ORG_NAME";
    private static final String CHOOSE_ORG_FULL_NAME = "CHOOSE_ORG_FULL_NAME";		// 企业全称
    private static final String BIND_MOBILE_PROMPT_TIME = "BIND_MOBILE_PROMPT_TIME";
    private static final String IS_LOGIN_THIRD_PLATFORM = "IS_LOGIN_THIRD_PLATFORM";
    private static final String AGREEMENT_RESPONSE = "AGREEMENT_RESPONSE";
    private static final String AGREEMENT_LAST_UPDATE_TIME = "AGREEMENT_LAST_UPDATE_TIME";

    /**
     * Set once on the first getInstance call and never replaced.
     */
    private static PreferencesConfig mInstance;
    private Context mContext;

    /**
     * A null context leaves mContext null. The first read or write then calls getSharedPreferences
     * on null inside PreferencesUtils and throws NullPointerException.
     */
    private PreferencesConfig(Context context){
        if (context != null){
            // The application context is kept rather than the caller's, so the long-lived
            // singleton does not hold an Activity.
            this.mContext = context.getApplicationContext();
        }
    }

    public static PreferencesConfig getInstance(Context context){
        if (mInstance == null){
            mInstance = new PreferencesConfig(context);
        }
        return mInstance;
    }

    /**
     * 是否自动登录
     * @return
     */
    public boolean isAutoLogin() {
        // Defaults to true, so with nothing stored the app counts as auto-login until
        // setAutoLogin(false) is saved.
        return isAutoLogin(true);
    }

    /**
     * 是否自动登录
     * @param defaultValue 默认返回值
     * @return
     */
    public boolean isAutoLogin(boolean defaultValue) {
        return PreferencesUtils.getBoolean(mContext, AUTOLOGIN, defaultValue);
    }

    public void setAutoLogin(boolean autologin) {
        // PreferencesUtils commits synchronously and returns whether the write succeeded; that
        // result is not passed on here.
        PreferencesUtils.putBoolean(mContext, AUTOLOGIN, autologin);
    }

    public String getAccount() {
        return getAccount("");
    }

    public String getAccount(String defaultValue){
        return PreferencesUtils.getString(mContext, ACCOUNT, defaultValue);
    }

    public void setAccount(String account){
        PreferencesUtils.putString(mContext, ACCOUNT, account);
    }

    /**
     * 设置当前登录帐号的帐号类型
     * @param type
     */
    public void setLoginedAccountType(String type){
        PreferencesUtils.putString(mContext, LOGINED_ACCOUNT_TYPE, type);
    }

    /**
     * 获取当前登录帐号的帐号类型
     * @return
     */
    public String getLoginedAccountType(){
        // With nothing stored, the type reads as "org".
        return PreferencesUtils.getString(mContext, LOGINED_ACCOUNT_TYPE, "org");
    }


    public String getOrgName() {
        return getOrgName("");
    }

    public String getOrgName(String defaultValue) {
        return PreferencesUtils.getString(mContext, ORG_NAME, defaultValue);
    }

    public void setOrgName(String orgName) {
        PreferencesUtils.putString(mContext, ORG_NAME, orgName);
    }

    /**
     * 游客名称
     * @return
     */
    public String getVOrgName(){
        return getVOrgName("");
    }

    public String getVOrgName(String defaultValue){
        return PreferencesUtils.getString(mContext, VORG_NAME, defaultValue);
    }

    public void setVOrgName(String vorgName){
        PreferencesUtils.putString(mContext, VORG_NAME, vorgName);
    }

    /**
     * 正式用户名称
     * @return
     */
    public String getChooseOrgName(){
        return getChooseOrgName("");
    }

    public String getChooseOrgName(String defaultValue){
        return PreferencesUtils.getString(mContext, CHOOSE_ORG_NAME, defaultValue);
    }

    public void setChooseOrgName(String cOrgName){
        PreferencesUtils.putString(mContext, CHOOSE_ORG_NAME, cOrgName);
    }

    /**
     * 正式用户全称
     * @return
     */
    public String getChooseOrgFullName(){
        return getChooseOrgFullName("");
    }

    public String getChooseOrgFullName(String defaultValue){
        return PreferencesUtils.getString(mContext, CHOOSE_ORG_FULL_NAME, defaultValue);
    }

    public void setChooseOrgFullName(String cOrgName){
        PreferencesUtils.putString(mContext, CHOOSE_ORG_FULL_NAME, cOrgName);
    }

    public long getUId() {
        // Returns 0 when no UID has been stored.
        return getUId(0);
    }

    public long getUId(long defaultValue) {
        return PreferencesUtils.getLong(mContext, UID, defaultValue);
    }

    public void setUId(long uId) {
        PreferencesUtils.putLong(mContext, UID, uId);
    }

    /**
     * 获取账户类型
     */
    public String getAccountType(String defaultValue) {
        return PreferencesUtils.getString(mContext, ACCOUNT_TYPE, defaultValue);
    }

    /**
     * 设置账户类型
     */
    public void setAccountType(String accountType) {
        PreferencesUtils.putString(mContext, ACCOUNT_TYPE, accountType);
    }


    /**
     * 保存用户的基本信息
     * @param userItems
     */
    public void setUserItems(String userItems){
        PreferencesUtils.putString(mContext, USER_ITEMS, userItems);
    }

    /**
     * 取得用户的基本信息
     * @return
     */
    public String getUserItems(){
        return PreferencesUtils.getString(mContext, USER_ITEMS, "");
    }

    /**
     * 获取当前用户提示 手机号码与旧账号绑定 的时间
     */
    public long getBindMobilePromptTime(){
        // The key is BIND_MOBILE_PROMPT_TIME, then "_", then the current user id. For example,
        // user 1001 reads BIND_MOBILE_PROMPT_TIME_1001, so each user keeps a separate time, and 0
        // means none is stored.
        return PreferencesUtils.getLong(mContext, BIND_MOBILE_PROMPT_TIME + "_" + UCManager.getInstance().getCurrentUserId(), 0);
    }

    /**
     * 记录当前用户提示绑定旧账号的时间
     * @param time
     */
    public void setBindMobilePromptTime(long time){
        // The key uses whichever user is current at call time, so writing after a user switch
        // lands under the new user's key.
        PreferencesUtils.putLong(mContext, BIND_MOBILE_PROMPT_TIME + "_" + UCManager.getInstance().getCurrentUserId(), time);
    }

    /**
     * 是否是第三方登录
     * @return
     */
    public boolean isLoginThirdPlatform(){
        // Reads false when the flag has never been set.
        return PreferencesUtils.getBoolean(mContext, IS_LOGIN_THIRD_PLATFORM, false);
    }

    /**
     * 设置是否是第三方登录
     */
	public void setLoginThirdPlatform(boolean isThirdLogin){
        PreferencesUtils.putBoolean(mContext, IS_LOGIN_THIRD_PLATFORM, isThirdLogin);
    }

    /**
     * 获取用户协议 response
     * @return
     */
    public String getAgreementResponse() {
        // Reads "" when no agreement response has been saved.
        return PreferencesUtils.getString(mContext, AGREEMENT_RESPONSE, "");
    }

    /**
     * 设置用户协议 response 值
     * @param response
     */
    public void setAgreementResponse(String response) {
        PreferencesUtils.putString(mContext, AGREEMENT_RESPONSE, response);
    }

    /**
     * 获取用户协议 lastUpdateTime
     * @return
     */
    public long getAgreementLastUpdateTime() {
        // Reads 0 when no update time has been saved.
        return PreferencesUtils.getLong(mContext, AGREEMENT_LAST_UPDATE_TIME, 0);
    }

    /**
     * 设置用户协议 lastUpdateTime 值
     * @param lastUpdateTime
     */
    public void setAgreementLastUpdateTime(long lastUpdateTime) {
        PreferencesUtils.putLong(mContext, AGREEMENT_LAST_UPDATE_TIME, lastUpdateTime);
    }

    /**
     * 是否首次进入登录页
     * @return
     */
    public boolean getAgreementFirst() {
		// The key comes from UcComponentConst, not from this class. It reads true until
		// setAgreementFirst(false) is saved.
		return PreferencesUtils.getBoolean(mContext, UcComponentConst.KEY_AGREEMENT_FIRST, true);
    }

    public void setAgreementFirst(boolean value) {
        PreferencesUtils.putBoolean(mContext, UcComponentConst.KEY_AGREEMENT_FIRST, value);
    }

    /**
     * 获取组织id
     * @return
     */
    public long getOrgId(long defaultValue) {
        // The caller supplies the fallback; there is no overload without it.
        return PreferencesUtils.getLong(mContext, ORG_ID, defaultValue);
    }


    /**
     * 保存组织id到本地
     */
    public void setOrgId(long orgId) {
        PreferencesUtils.putLong(mContext, ORG_ID,orgId);
    }
}
