/*
 * Holds one user's block state in both directions, keyed by uid. BlackListService builds one per
 * queried uid, and BlackListUtil.isBlack reads it.
 */
package com.nd.social3.im.blacklist.support;

/**
 * 创建一个简单的类，返回唯一的[uid, blackMe,blackHer]
 */
public class BlackListInfo {

    /**
     * blackMe表示uid是否把我拉黑
     */
    public boolean blackMe;

    /**
     * blackHer表示我是否屏蔽了uid
     */
    public boolean blackHer;
    /**
     * uid用户id
     */
    public String uid;

    /**
     * 构造方法
     */
    public BlackListInfo(String uid, boolean blackMe, boolean blackHer) {
        this.uid = uid;
        this.blackMe = blackMe;
        this.blackHer = blackHer;
    }

}
