/*
 * Process-wide singleton holding in-memory state shared between screens: favorites deleted from
 * search or elsewhere, tags of edited attachments, and net tag additions and deletions. The add
 * and delete sets are kept disjoint, since recording an id in one removes it from the other, so
 * the last action on an id wins. Getters hand out the live collections, so callers see and can
 * change the shared state directly. Apart from getInstance, no method synchronizes.
 */
package com.nd.module_collections.ui.utils;

import android.text.TextUtils;

import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class CollectionsDataManager {
    public static final String ACTION_REFRESH_COLLECT_LIST = "action_refresh_collect_list";
    public static final String EXT_TAG = "ext_tag";
    public static final String EXT_FAV_ID = "favId";

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private volatile static CollectionsDataManager mInstance;
    private Favorite mThirdDelFav;
    private Favorite mSearchThirdDelFav;
    //被修改标签的附件
    private List<String> mItemTagData = new ArrayList<>();

    //被添加标签
    private HashSet<String> mAddTagData = new HashSet<>();
    //被删除标签
    private HashSet<String> mDelTagData = new HashSet<>();
    //标签变化
    private MapScriptable mChangeTagData = new MapScriptable();
    //搜索界面中被删除的收藏
    private List<Favorite> mSearchDelList = new ArrayList<>();

    private List<String> mExtraTag;

    private CollectionsDataManager() {

    }

    /**
     * Double-checked locking: the unlocked null test keeps later calls cheap, and the second test
     * inside the lock stops two racing threads from each creating an instance.
     */
    public static CollectionsDataManager getInstance() {
        if (mInstance == null) {
            synchronized (CollectionsDataManager.class) {
                if (mInstance == null) {
                    mInstance = new CollectionsDataManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Appends, so the same favorite can be recorded twice; a null favorite is ignored, and the
     * list is re-created if it was cleared to null.
     */
    public void setSearchDelData(Favorite delFavorite) {
        if (mSearchDelList == null) {
            mSearchDelList = new ArrayList<>();
        }
        if (delFavorite != null) {
            mSearchDelList.add(delFavorite);
        }
    }

    public void setThirdDelFav(Favorite delFavorite) {
        this.mThirdDelFav = delFavorite;
    }

    public void setSearchThirdDelFav(Favorite searchDelFav) {
        mSearchThirdDelFav = searchDelFav;
    }

    public List<Favorite> getSearchDelData() {
        return mSearchDelList;
    }

    public Favorite getThirdDelFav() {
        return mThirdDelFav;
    }

    public Favorite getSearchThirdDelFav() {
        return mSearchThirdDelFav;
    }

    public void clearSearchDelList() {
        if (mSearchDelList != null) {
            mSearchDelList.clear();
        }
    }

    public void clearThirdDelFav() {
        this.mThirdDelFav = null;
    }


    public void clearSearchThirdDelFav() {
        this.mSearchThirdDelFav = null;
    }

    /**
     * Appends rather than replaces: passing the same two-item list twice leaves four entries until
     * clearTagData runs.
     */
    public void setItemTagData(List<String> tagDataTmp) {
        if (tagDataTmp != null) {
            mItemTagData.addAll(tagDataTmp);
        }
    }

    public List<String> getItemTagData() {
        return mItemTagData;
    }

    //添加标签时从被删除标签中移除
    public void setAddTagData(String id) {
        if (!TextUtils.isEmpty(id)) {
            mAddTagData.add(id);
            if (mDelTagData.contains(id)) {
                mDelTagData.remove(id);
            }
        }
    }

    public HashSet<String> getAddTagData() {
        return mAddTagData;
    }

    public void setDelTagData(String id) {
        if (!TextUtils.isEmpty(id)) {
            mDelTagData.add(id);
            if (mAddTagData.contains(id)) {
                mAddTagData.remove(id);
            }
        }
    }

    public HashSet<String> getDelTagData() {
        return mDelTagData;
    }


    /**
     * Resets only the three tag collections; mChangeTagData, mExtraTag and the deleted-favorite
     * state keep their contents.
     */
    public void clearTagData() {
        mItemTagData.clear();
        mDelTagData.clear();
        mAddTagData.clear();
    }


    public List<String> getExtraTag() {
        return mExtraTag;
    }


    //附加的过滤标签
    public void setExtraTag(List<String> extraTag){
        // Keeps the caller's list reference, so later changes the caller makes to that list show
        // through getExtraTag.
        mExtraTag = extraTag;
    }
}
