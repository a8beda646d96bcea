/*
 * Manages file transfers between this device and the net disk. download and upload build a
 * TransmitDentry in state 0, save it through TransmitDbOperator, start a DownloadTransmitter or
 * UploadTransmitter with this object as listener, and keep it in mTransmitters. Transmitters
 * report back through the TransmitListener methods; progress and state changes are saved first and
 * then forwarded to every registered observer. State 2 or 3 detaches and stops the transmitter.
 * pause, stop and delete find a running transmitter by matching its entry, login resets leftover
 * records, and logout stops everything and closes the database operator.
 */
package com.nd.android.sdp.netdisk.sdk.transmit.impl;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.file.IMFileUtils;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.sdk.transmit.ITransmit;
import com.nd.android.sdp.netdisk.sdk.transmit.ITransmitObserver;
import com.nd.android.sdp.netdisk.sdk.transmit.bean.TransmitDentry;
import com.nd.android.sdp.netdisk.sdk.transmit.db.TransmitDbOperator;
import com.nd.android.sdp.netdisk.sdk.transmit.transmitter.ITransmitter;
import com.nd.android.sdp.netdisk.sdk.transmit.transmitter.task.DownloadTransmitter;
import com.nd.android.sdp.netdisk.sdk.transmit.transmitter.task.UploadTransmitter;
import com.nd.smartcan.appfactory.AppFactory;

import java.io.File;
import java.util.List;
import java.util.Vector;

public class Transmit implements ITransmit, ITransmitter.TransmitListener {
    /**
     * Callbacks reach observers in the order they were added; addTransmitObserver does not check
     * for duplicates, so an observer added twice is called twice.
     */
    private Vector<ITransmitObserver> mTransmitObservers = new Vector<ITransmitObserver>();
    /**
     * Running transmitters, added after start() and removed on delete, on state 2 or 3, or on
     * logout.
     */
    private Vector<ITransmitter> mTransmitters = new Vector<ITransmitter>();

    static private volatile Transmit sInstance;

    private Transmit() {
    }

    /**
     * Returns the first running transmitter whose entry equals the given one, as
     * TransmitDentry.equals defines it, and whose task id is not empty, or null when none matches.
     */
    private ITransmitter getITransmiter(TransmitDentry transmitDentry) {
        ITransmitter itrans = null;
        for (ITransmitter transmitter : mTransmitters) {
            if (transmitter == null)
                continue;

            if (transmitter.getTransmitDentry().equals(transmitDentry) && !TextUtils.isEmpty(transmitter.getTaskId())) {
                itrans = transmitter;
                break;
            }
        }
        return itrans;
    }

    static public Transmit getInstance() {
        if (sInstance == null) {
            synchronized (Transmit.class) {
                if (sInstance == null)
                    sInstance = new Transmit();
            }
        }
        return sInstance;
    }

    /**
     * Observers are called in turn on the caller's thread, so an exception from one observer keeps
     * the later ones from being called.
     */
    private void notifyTransmitComplete(int taskId, TransmitDentry transmitDentry, NetDiskDentry dentry) {
        for (ITransmitObserver observer : mTransmitObservers) {
            observer.onTransmitCompleted(taskId, transmitDentry, dentry);
        }
    }

    private void notifyTransmitProgress(int taskId, TransmitDentry transmitDentry, long process, long total) {
        for (ITransmitObserver observer : mTransmitObservers) {
            observer.onTransmitProgress(taskId, transmitDentry, process, total);
        }
    }

    private void notifyTransmitStateChange(int taskId, TransmitDentry transmitDentry, int oldState, int curState) {
        for (ITransmitObserver observer : mTransmitObservers) {
            observer.onTransmitStateChange(taskId, transmitDentry, oldState, curState);
        }
    }

    /**
     * The listener is cleared before stop(), so this object is no longer the transmitter's
     * listener while it stops.
     */
    private void removeTransmitter(TransmitDentry transmitDentry) {
        ITransmitter transmiter = getITransmiter(transmitDentry);
        if (transmiter != null) {
            transmiter.setTransmitListener(null);
            transmiter.stop();
            mTransmitters.remove(transmiter);
        }
    }

    @Override
    public void addTransmitObserver(ITransmitObserver observer) {
        mTransmitObservers.add(observer);
    }

    @Override
    public boolean delete(TransmitDentry transmitDentry, boolean bothDel) {
        ITransmitter transmiter = getITransmiter(transmitDentry);
        if (transmiter == null || !bothDel)
            return false;

        transmiter.setTransmitListener(null);
        transmiter.stop();
        mTransmitters.remove(transmiter);
        return TransmitDbOperator.getInstance().delete(transmitDentry.getTransmitId());

    }

    @Override
    public TransmitDentry download(NetDiskDentry dentry, String localPath, String authority, int createDir) {
        if (dentry == null || dentry.getId() < 0 || TextUtils.isEmpty(dentry.getDentryId()))
            return null;

        File localFile = new File(localPath);

        TransmitDentry.TransmitDentryBuilder builder = new TransmitDentry.TransmitDentryBuilder();
        builder.setId(dentry.getId());
        builder.setDentryId(dentry.getDentryId());
        builder.setLocalPath(localPath);
        builder.setSize(dentry.getSize());
        // type 0: download
        builder.setType(0);
        builder.setState(0);
        TransmitDentry transmitDentry = builder.builder();
        TransmitDbOperator.getInstance().updateOrSave(transmitDentry);
        ITransmitter transmitter = new DownloadTransmitter(transmitDentry, authority, createDir);
        transmitter.setTransmitListener(this);
        transmitter.start();
        mTransmitters.add(transmitter);
        return transmitDentry;
    }

    @Override
    public List<TransmitDentry> getTransmitList(int type, int state) {
        return TransmitDbOperator.getInstance().getTransmitingList(type, state);
    }

    @Override
    public boolean isAddedObserver(ITransmitObserver observer) {
        if (observer == null)
            return false;
        return mTransmitObservers.contains(observer);
    }

    @Override
    public void login() {
        TransmitDbOperator.getInstance().initDb();
    }

    @Override
    public void logout() {
        mTransmitObservers.clear();
        for (ITransmitter transmitter : mTransmitters) {
            if (transmitter != null) {
                transmitter.setTransmitListener(null);
                transmitter.stop();
            }
        }
        mTransmitters.clear();
        TransmitDbOperator.getInstance().close();
    }

    @Override
    public void onException(int type, TransmitDentry transmitDentry, Throwable e) {
        for (ITransmitObserver observer : mTransmitObservers) {
            observer.onException(type, transmitDentry, e);
        }
    }

    @Override
    public void onTransmitCompleted(int type, TransmitDentry transmitDentry, NetDiskDentry dentry) {
        notifyTransmitComplete(type, transmitDentry, dentry);
    }

    @Override
    public void onTransmitProgress(int taskId, TransmitDentry transmitDentry, long process, long total) {
        TransmitDbOperator.getInstance().updateOrSave(transmitDentry);
        notifyTransmitProgress(taskId, transmitDentry, process, total);
    }

    @Override
    public void onTransmitStateChange(int taskId, TransmitDentry transmitDentry, int oldState, int curState) {
        TransmitDbOperator.getInstance().updateOrSave(transmitDentry);
        notifyTransmitStateChange(taskId, transmitDentry, oldState, curState);
        // states 2 and 3 end the transfer
        if (curState == 2 || curState == 3)
            removeTransmitter(transmitDentry);
    }

    @Override
    public boolean pause(TransmitDentry transmitDentry) {
        ITransmitter transmiter = getITransmiter(transmitDentry);
        if (transmiter != null)
            return transmiter.pause();
        return false;
    }

    @Override
    public void removeTransmitObserver(ITransmitObserver observer) {
        mTransmitObservers.remove(observer);
    }

    @Override
    public boolean stop(TransmitDentry transmitDentry) {
        ITransmitter transmiter = getITransmiter(transmitDentry);
        if (transmiter != null)
            return transmiter.stop();
        return false;
    }

    @Override
    public TransmitDentry upload(long parentId, String localPath, String authority, boolean keepFileName) {
        if (parentId < 0)
            return null;

        Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
        boolean uriExists = IMFileUtils.uriExists(context, localPath);
        if (!uriExists)
            return null;

        // type 1: upload
        TransmitDentry uploadInfo = new TransmitDentry.TransmitDentryBuilder()
                .setParentId(parentId)
                .setLocalPath(localPath)
                .setOriginal(keepFileName)
                .setSize(IMFileUtils.getFileSize(context, IMFileUtils.uriParse(localPath)))
                .setType(1)
                .setState(0)
                .builder();
        TransmitDbOperator.getInstance().updateOrSave(uploadInfo);
        ITransmitter transmitter = new UploadTransmitter(uploadInfo, authority);
        transmitter.setTransmitListener(this);
        transmitter.start();
        mTransmitters.add(transmitter);
        return uploadInfo;
    }
}
