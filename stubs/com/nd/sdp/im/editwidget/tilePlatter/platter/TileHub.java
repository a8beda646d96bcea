// Stand-in for the maker's IM edit widget: a platter's tiles, with what changed since the last backup.
package com.nd.sdp.im.editwidget.tilePlatter.platter;

import android.content.Context;

import com.nd.sdp.im.editwidget.filetransmit.data.UploadProgress;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTransmittableTile;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Holds a duplicate-free tile list and a snapshot taken by backupTiles; added and removed tiles
 * are differences against that snapshot, so before any backup every tile counts as added. Uploads
 * of tiles that need one run one after another in list order, and each emission also goes to the
 * shared progress subject.
 */
public class TileHub {
    private final Context mContext;
    private final List<BaseTile> mTiles = new ArrayList<>();
    private final List<BaseTile> mBackup = new ArrayList<>();
    private final PublishSubject<UploadProgress> mProgress = PublishSubject.create();
    private boolean mEditable = true;

    public TileHub(Context context) {
        mContext = context;
    }

    public void addTile(BaseTile tile) {
        if (!mTiles.contains(tile)) {
            mTiles.add(tile);
        }
    }

    public void removeTile(BaseTile tile) {
        mTiles.remove(tile);
    }

    public void clearAllTile() {
        mTiles.clear();
    }

    public boolean contains(BaseTile tile) {
        return mTiles.contains(tile);
    }

    public List<BaseTile> getTiles() {
        return new ArrayList<>(mTiles);
    }

    public BaseTile getTile(int position) {
        return mTiles.get(position);
    }

    public int size() {
        return mTiles.size();
    }

    public void backupTiles() {
        mBackup.clear();
        mBackup.addAll(mTiles);
    }

    public List<BaseTile> getAddTiles() {
        List<BaseTile> added = new ArrayList<>(mTiles);
        added.removeAll(mBackup);
        return added;
    }

    public List<BaseTile> getDelTiles() {
        List<BaseTile> removed = new ArrayList<>(mBackup);
        removed.removeAll(mTiles);
        return removed;
    }

    public boolean isTilesChanged() {
        return !getAddTiles().isEmpty() || !getDelTiles().isEmpty();
    }

    public List<BaseTile> getExistedTiles(Class classType) {
        List<BaseTile> found = new ArrayList<>();
        for (BaseTile tile : mTiles) {
            if (classType.isInstance(tile)) {
                found.add(tile);
            }
        }
        return found;
    }

    public boolean isEditable() {
        return mEditable;
    }

    public void setEditable(boolean editable) {
        mEditable = editable;
        for (BaseTile tile : mTiles) {
            tile.setEditable(editable);
        }
    }

    public Observable<UploadProgress> getUploadTileCompletedObservable() {
        List<Observable<UploadProgress>> uploads = new ArrayList<>();
        for (BaseTile tile : mTiles) {
            if (tile instanceof BaseTransmittableTile && ((BaseTransmittableTile) tile).isNeedUpload()) {
                uploads.add(((BaseTransmittableTile) tile).getUploadObservable(mContext).doOnNext(mProgress::onNext));
            }
        }
        return Observable.concat(Observable.from(uploads));
    }

    public Observable<UploadProgress> getUploadTileProgressObservable() {
        return mProgress;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestory() {
        for (BaseTile tile : mTiles) {
            tile.onDestory();
        }
    }
}
