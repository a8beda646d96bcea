/*
 * Mirrors the transfer list in two in-memory maps: uploads keyed by
 * TransmitDentry.generateUploadTransmitId(parentId, localPath), downloads keyed by dentry id. The
 * singleton's constructor runs login, which seeds both maps from the transmit service for chosen
 * states and then registers this object as an observer. From then on, state and progress callbacks
 * either cache an unseen entry or update the cached one in place. logout empties both maps, and
 * getDownloadTransmitDentry and containsDownloadTransmit answer queries about a netdisk file.
 */
package com.nd.android.sdp.netdisk.sdk.transmit;

import android.text.TextUtils;

import com.nd.android.sdp.netdisk.sdk.NetDiskSdk;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.sdk.transmit.bean.TransmitDentry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;

public final class DownloadUploadUtil implements ITransmitObserver
{
    private ConcurrentHashMap<String, TransmitDentry> mUploadMap = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, TransmitDentry> mDownloadMap = new ConcurrentHashMap<>();
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile DownloadUploadUtil instance;

    public static DownloadUploadUtil getInstance()
    {
        if (instance == null)
        {
            synchronized (DownloadUploadUtil.class)
            {
                if (instance == null)
                {
                    instance = new DownloadUploadUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Field initializers, including mNetDiskSdk below, run before this body, so login sees
     * NetDiskSdk.INSTANCE even though the field is declared later.
     */
    DownloadUploadUtil()
    {
        login();
    }

    @Inject
    NetDiskSdk mNetDiskSdk = NetDiskSdk.INSTANCE;

    @Override
    public void onTransmitStateChange(int transferType, TransmitDentry dentry, int fromState, int toState)
    {
        switch (transferType)
        {
            case TransmitDentry.TRANSMIT_TYPE_DOWNLOAD:
                // On first sighting the passed object is cached as is, without applying toState.
                // An entry with an empty dentry id is neither found nor stored, so it is ignored.
                if (!containsDownload(dentry))
                {
                    putDownload(dentry);
                    return;
                }
                else
                {
                    TransmitDentry dentryFromCache = getDownload(dentry);
                    // This can be null if logout cleared the map between the lookup above and this
                    // one.
                    if (null == dentryFromCache)
                    {
                        return;
                    }
                    // Updates the cached object, which may be a different instance from dentry
                    // when both share a key.
                    dentryFromCache.setState(toState);
                }

                break;
            case TransmitDentry.TRANSMIT_TYPE_UPLOAD:
                // Uploads are matched by parent id and local path, so two uploads of the same file
                // to the same folder share one slot.
                if (!containsUpload(dentry))
                {
                    putUpload(dentry);
                    return;
                }
                else
                {
                    TransmitDentry dentryFromCache = getUpload(dentry);
                    if (null == dentryFromCache)
                    {
                        return;
                    }
                    dentryFromCache.setState(toState);
                }
                break;
        }
    }

    @Override
    public void onException(int transferType, TransmitDentry dentryFinished, Throwable e)
    {

    }

    @Override
    public void onTransmitProgress(int transferType, TransmitDentry dentry, long currentSize, long totalSize)
    {
        TransmitDentry dentryFromCache;
        // Only currentSize is recorded and totalSize is not used. As with state changes, an unseen
        // entry is cached without this progress value.
        switch (transferType)
        {
            case TransmitDentry.TRANSMIT_TYPE_DOWNLOAD:
                if (!containsDownload(dentry))
                {
                    putDownload(dentry);
                    return;
                }
                else
                {
                    dentryFromCache = getDownload(dentry);
                }

                break;
            case TransmitDentry.TRANSMIT_TYPE_UPLOAD:
                if (!containsUpload(dentry))
                {
                    putUpload(dentry);
                    return;
                }
                else
                {
                    dentryFromCache = getUpload(dentry);
                }
                break;
            // Unknown transfer types leave both maps untouched.
            default:
                return;
        }
        if (null == dentryFromCache)
        {
            return;
        }
        dentryFromCache.setTransmitSize(currentSize);

    }

    @Override
    public void onTransmitCompleted(int transferType, TransmitDentry transmitDentries, NetDiskDentry netDiskDentry)
    {

    }

    private boolean containsUpload(TransmitDentry dentry)
    {
        if (dentry == null)
        {
            return false;
        }
        String key = TransmitDentry.generateUploadTransmitId(dentry.getParentId(), dentry.getLocalPath());
        return mUploadMap.containsKey(key);
    }

    private void putUpload(TransmitDentry dentry)
    {
        if (dentry == null)
        {
            return;
        }
        String key = TransmitDentry.generateUploadTransmitId(dentry.getParentId(), dentry.getLocalPath());
        mUploadMap.put(key, dentry);
    }

    private TransmitDentry getUpload(TransmitDentry dentry)
    {
        if (dentry == null)
        {
            return null;
        }
        String key = TransmitDentry.generateUploadTransmitId(dentry.getParentId(), dentry.getLocalPath());
        return mUploadMap.get(key);
    }

    private boolean containsDownload(TransmitDentry dentry)
    {
        if (dentry == null || TextUtils.isEmpty(dentry.getDentryId()))
        {
            return false;
        }

        return mDownloadMap.containsKey(dentry.getDentryId());
    }

    private void putDownload(TransmitDentry dentry)
    {
        if (null == dentry)
        {
            return;
        }
        if (TextUtils.isEmpty(dentry.getDentryId()))
        {
            return;
        }
        mDownloadMap.put(dentry.getDentryId(), dentry);
    }

    private TransmitDentry getDownload(TransmitDentry dentry)
    {
        if (null == dentry)
        {
            return null;
        }
        if (TextUtils.isEmpty(dentry.getDentryId()))
        {
            return null;
        }
        return mDownloadMap.get(dentry.getDentryId());
    }


    private List<TransmitDentry> getAllUpload()
    {
        ITransmit transmit = mNetDiskSdk.getTransmit();
        List<TransmitDentry> result = new ArrayList<>();
        // Succeeded uploads are not loaded, so only failed, paused and running ones are mirrored
        // at login.
        result.addAll(transmit.getTransmitList(TransmitDentry.TRANSMIT_TYPE_UPLOAD, TransmitDentry.TRANSMIT_STATE_FAILD));
        result.addAll(transmit.getTransmitList(TransmitDentry.TRANSMIT_TYPE_UPLOAD, TransmitDentry.TRANSMIT_STATE_PAUSE));
        result.addAll(transmit.getTransmitList(TransmitDentry.TRANSMIT_TYPE_UPLOAD, TransmitDentry.TRANSMIT_STATE_TRANSMITING));
        return result;
    }

    private List<TransmitDentry> getAllDownload()
    {
        ITransmit transmit = mNetDiskSdk.getTransmit();
        List<TransmitDentry> result = new ArrayList<>();
        // Succeeded downloads are included as well. Later lists overwrite earlier ones in
        // putDownload, so an id present in both the success and failed lists ends up mapped to its
        // failed entry.
        result.addAll(transmit.getTransmitList(TransmitDentry.TRANSMIT_TYPE_DOWNLOAD, TransmitDentry.TRANSMIT_STATE_SUCCESS));
        result.addAll(transmit.getTransmitList(TransmitDentry.TRANSMIT_TYPE_DOWNLOAD, TransmitDentry.TRANSMIT_STATE_TRANSMITING));
        result.addAll(transmit.getTransmitList(TransmitDentry.TRANSMIT_TYPE_DOWNLOAD, TransmitDentry.TRANSMIT_STATE_PAUSE));
        result.addAll(transmit.getTransmitList(TransmitDentry.TRANSMIT_TYPE_DOWNLOAD, TransmitDentry.TRANSMIT_STATE_FAILD));
        return result;
    }

    public TransmitDentry getDownloadTransmitDentry(NetDiskDentry dentry)
    {
        // Needs a non-null dentry with a non-null id, because ConcurrentHashMap.get throws
        // NullPointerException on a null key. Returns null when no download is cached.
        return mDownloadMap.get(dentry.getDentryId());
    }

    public boolean containsDownloadTransmit(NetDiskDentry dentry)
    {
        // Entries whose getIsDir() is non-zero always answer false.
        if (dentry == null || dentry.getIsDir() != 0 || TextUtils.isEmpty(dentry.getDentryId()))
        {
            return false;
        }
        return mDownloadMap.containsKey(dentry.getDentryId());
    }

    public void login()
    {
        List<TransmitDentry> uploads = getAllUpload();
        for (TransmitDentry upload : uploads)
        {
            putUpload(upload);
        }

        List<TransmitDentry> downloads = getAllDownload();
        for (TransmitDentry download : downloads)
        {
            putDownload(download);
        }

        // Registration happens after seeding, so callbacks find the loaded entries already in
        // place.
        mNetDiskSdk.getTransmit().addTransmitObserver(this);
    }

    public void logout()
    {
        // Only the maps are cleared; nothing here removes the observer added in login.
        mUploadMap.clear();
        mDownloadMap.clear();
    }
}
