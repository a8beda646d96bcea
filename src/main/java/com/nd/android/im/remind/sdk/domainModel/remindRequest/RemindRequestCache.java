/*
 * Holds an in-memory list of remind requests in one process-wide instance, which RemindRequestList
 * fills as it fetches. IDs are compared ignoring case throughout. The list stays null until the
 * first setRequestList or addRequest call.
 */
package com.nd.android.im.remind.sdk.domainModel.remindRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RemindRequestCache
{
    /**
     * Created eagerly when the class loads.
     */
    private static RemindRequestCache ourInstance = new RemindRequestCache();

    public static RemindRequestCache getInstance()
    {
        return ourInstance;
    }

    private List<IRemindRequest> mRequestList = null;

    public void setRequestList(List<IRemindRequest> pList)
    {
        // Copies the given list, so later changes to the caller's list do not reach the cache,
        // though the request objects themselves are shared.
        mRequestList = new ArrayList<>(pList);
    }

    public List<IRemindRequest> getRequestList()
    {
        return mRequestList;
    }

    public IRemindRequest getRequest(String pRemindID)
    {
        if (mRequestList == null)
        {
            return null;
        }
        if (!contains(pRemindID))
        {
            return null;
        }

        IRemindRequest ret = null;
        // Returns the first entry whose ID matches, ignoring case.
        for (IRemindRequest item : mRequestList)
        {
            if (item.getRemindID().equalsIgnoreCase(pRemindID))
            {
                ret = item;
                break;
            }
        }
        return ret;
    }

    public void addRequest(IRemindRequest pRequest)
    {
        if (mRequestList == null)
        {
            mRequestList = new ArrayList<>();
        }

        // A request whose ID is already present in any letter case is ignored, so the first copy
        // stays.
        if (contains(pRequest.getRemindID()))
        {
            return;
        }

        mRequestList.add(pRequest);
    }

    public void delRequest(IRemindRequest pRequest)
    {
        if (mRequestList == null)
        {
            return;
        }
        if (!contains(pRequest.getRemindID()))
        {
            return;
        }

        // Removes every entry with a matching ID, not just the first. Removing through the
        // iterator avoids a ConcurrentModificationException during the loop.
        Iterator<IRemindRequest> it = mRequestList.iterator();
        while (it.hasNext())
        {
            IRemindRequest remindRequest = it.next();
            if (remindRequest.getRemindID().equalsIgnoreCase(pRequest.getRemindID()))
            {
                it.remove();
            }
        }
    }

    public boolean contains(String pRemindID)
    {
        if (mRequestList == null)
        {
            return false;
        }

        boolean ret = false;
        for (IRemindRequest item : mRequestList)
        {
            if (item.getRemindID().equalsIgnoreCase(pRemindID))
            {
                ret = true;
                break;
            }
        }
        return ret;
    }
}
