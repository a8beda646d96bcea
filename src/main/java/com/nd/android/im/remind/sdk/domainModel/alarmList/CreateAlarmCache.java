/*
 * Holds one in-memory list of alarms the user created, matched by alarm ID ignoring case. A null
 * list means nothing has been loaded yet. MyCreatedAlarmList relies on this to tell an unloaded
 * cache from an empty one, and clear() returns the cache to that state. add replaces an entry with
 * the same ID, while delete removes every match.
 */
package com.nd.android.im.remind.sdk.domainModel.alarmList;

import android.text.TextUtils;

import com.nd.android.im.remind.sdk.domainModel.alarm.ICreateAlarm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 已发出的提醒缓存类
 */

public class CreateAlarmCache {
    /**
     * Stays null until it is set or the first add. This is not the same as an empty list: an empty
     * list counts as loaded.
     */
    private List<ICreateAlarm> mAllCreatedList = null;

    public List<ICreateAlarm> getAllCreatedList() {
        return mAllCreatedList;
    }

    public void setAllCreatedList(List<ICreateAlarm> mAllCreatedList) {
        this.mAllCreatedList = mAllCreatedList;
    }

    public void add(ICreateAlarm pAlarm) {
        // Null alarms and alarms with empty IDs are ignored, so entries added here always have an
        // ID the lookups can compare.
        if (pAlarm == null || TextUtils.isEmpty(pAlarm.getAlarmID())) {
            return;
        }

        if (mAllCreatedList == null) {
            mAllCreatedList = new ArrayList<>();
        }

        ICreateAlarm localObj = get(mAllCreatedList, pAlarm.getAlarmID());
        if (localObj == null) {
            mAllCreatedList.add(pAlarm);
        } else {
            // An entry with the same ID is removed and the new one is appended, so a replacement
            // moves to the end. For example, [A, B] plus a new A gives [B, A].
            mAllCreatedList.remove(localObj);
            mAllCreatedList.add(pAlarm);
        }
    }

    public void clear() {
        if (mAllCreatedList != null) {
            // Setting the field to null, not just emptying the list, marks the cache as unloaded,
            // so MyCreatedAlarmList fetches from the server again.
            mAllCreatedList.clear();
            mAllCreatedList = null;
        }
    }

    public void delete(ICreateAlarm pAlarm) {
        if (pAlarm == null) {
            return;
        }
        deleteFromList(mAllCreatedList, pAlarm);
    }


    private ICreateAlarm get(List<ICreateAlarm> pDataList, String pAlarmID) {
        if (pDataList == null || pDataList.size() <= 0 || TextUtils.isEmpty(pAlarmID)) {
            return null;
        }
        for (ICreateAlarm temp : pDataList) {
            if (temp.getAlarmID().equalsIgnoreCase(pAlarmID)) {
                return temp;
            }
        }
        return null;
    }

    private boolean contains(List<ICreateAlarm> list, ICreateAlarm alarm) {
        if (list == null || list.size() <= 0) {
            return false;
        }
        for (ICreateAlarm temp : list) {
            if (temp.getAlarmID().equalsIgnoreCase(alarm.getAlarmID())) {
                return true;
            }
        }
        return false;
    }

    private void deleteFromList(List<ICreateAlarm> list, ICreateAlarm alarm) {
        if (list == null) {
            return;
        }
        // The iterator removes entries during the loop, and the loop goes on to the end, so every
        // entry with a matching ID is dropped, not only the first.
        Iterator<ICreateAlarm> iterator = list.iterator();
        while (iterator.hasNext()) {
            ICreateAlarm temp = iterator.next();
            if (temp.getAlarmID().equalsIgnoreCase(alarm.getAlarmID())) {
                iterator.remove();
            }
        }
    }
}
