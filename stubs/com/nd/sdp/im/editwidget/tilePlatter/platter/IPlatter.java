// Stand-in for the maker's IM edit widget: a platter that holds tiles.
package com.nd.sdp.im.editwidget.tilePlatter.platter;

import com.nd.sdp.im.editwidget.filetransmit.data.UploadProgress;
import com.nd.sdp.im.editwidget.tilePlatter.tile.IPlatterEventListener;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;

import java.util.List;

import rx.Observable;

public interface IPlatter {
    void addTile(BaseTile tile);

    void removeTile(BaseTile tile);

    void clearAllTiles();

    boolean contains(BaseTile tile);

    List<BaseTile> getAllTiles();

    /** The tiles added since the last backup, and those removed. */
    List<BaseTile> getAddTiles();

    List<BaseTile> getDelTiles();

    void backUpTiles();

    boolean isChanged();

    List<BaseTile> getExistedTiles(Class classType);

    boolean isEditable();

    void setEditable(boolean editable);

    void setPlatterEvtListener(IPlatterEventListener listener);

    /** Uploads every tile that needs it; emits each finished upload. */
    Observable<UploadProgress> getUploadTileCompletedObservable();

    Observable<UploadProgress> getUploadTileProgressObservable();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
