/*
 * RecyclerView that shows tiles in a vertical list and implements IPlatter by forwarding tile
 * edits, change tracking, upload progress streams and lifecycle calls to a TileHub. Each
 * constructor sets a vertical LinearLayoutManager and creates the hub. init must then be called
 * with a view factory before addTile, removeTile or clearAllTiles, because those call
 * notifyDataSetChanged on the adapter that init creates. The adapter reads tiles from the same
 * hub, so each change goes to the hub first and is followed by a full refresh.
 */
package com.nd.sdp.android.im.plugin.importantMsg.ui.msg.platter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.im.editwidget.filetransmit.data.UploadProgress;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.platter.TileHub;
import com.nd.sdp.im.editwidget.tilePlatter.platter.horzScroll.HorzScrollAdapter;
import com.nd.sdp.im.editwidget.tilePlatter.platter.horzScroll.IRecyclerViewFactory;
import com.nd.sdp.im.editwidget.tilePlatter.tile.IPlatterEventListener;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;

import java.util.List;

import rx.Observable;

/**
 * Vertical Scroll Platter
 *
 */
public class VerticalScrollPlatter extends RecyclerView implements IPlatter {
    /**
     * Created in every constructor and shared with the adapter built in init.
     */
    private TileHub mTileHub = null;
    private IPlatterEventListener mPlatterEvtListener = null;

    //Adapter
    private HorzScrollAdapter mAdapter = null;

    public VerticalScrollPlatter(Context context) {
        super(context);
        initView();
        initData();
    }

    public VerticalScrollPlatter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initData();
    }

    public VerticalScrollPlatter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initData();
    }

    private void initView() {
        // reverseLayout is false, so the first tile is shown at the top.
        LinearLayoutManager layoutManager=new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL,
                false);
        setLayoutManager(layoutManager);
    }

    private void initData() {
        mTileHub = new TileHub(getContext());
    }

    /**
     * 设置每种Tile对应的View
     * @param factory
     */
    public void init(IRecyclerViewFactory factory) {
        // The constructors already create the hub, so this only covers a null hub; calling init
        // again keeps the existing tiles and replaces only the adapter and factory.
        if(null == mTileHub) {
            mTileHub = new TileHub(getContext());
        }

        mAdapter = new HorzScrollAdapter(getContext(), mTileHub, factory);
        setAdapter(mAdapter);
    }

    @Override
    public void addTile(BaseTile tile) {
        mTileHub.addTile(tile);
        // A full refresh rebinds every row; mAdapter stays null until init runs.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void removeTile(BaseTile tile) {
        mTileHub.removeTile(tile);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void clearAllTiles() {
        mTileHub.clearAllTile();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public List<BaseTile> getAllTiles() {
        // These queries read hub state directly and never touch the adapter, so they work before
        // init.
        return mTileHub.getTiles();
    }

    @Override
    public List<BaseTile> getAddTiles() {
        return mTileHub.getAddTiles();
    }

    @Override
    public List<BaseTile> getDelTiles() {
        return mTileHub.getDelTiles();
    }

    @Override
    public boolean contains(BaseTile tile) {
        return mTileHub.contains(tile);
    }

    @Override
    public boolean isChanged() {
        return mTileHub.isTilesChanged();
    }

    @Override
    public List<BaseTile> getExistedTiles(Class classType) {
        return mTileHub.getExistedTiles(classType);
    }

    @Override
    public void backUpTiles() {
        mTileHub.backupTiles();
    }

    @Override
    public void setEditable(boolean canEdit) {
        // The editable flag lives in the hub, and no refresh is triggered here, so visible rows
        // change only on their next rebind.
        mTileHub.setEditable(canEdit);
    }

    @Override
    public boolean isEditable() {
        return mTileHub.isEditable();
    }

    @Override
    public void setPlatterEvtListener(IPlatterEventListener listener) {
        mPlatterEvtListener = listener;
    }

    @Override
    public Observable<UploadProgress> getUploadTileProgressObservable() {
        // Both upload streams come straight from the hub rather than from the adapter or the
        // views.
        return mTileHub.getUploadTileProgressObservable();
    }

    @Override
    public Observable<UploadProgress> getUploadTileCompletedObservable() {
        return mTileHub.getUploadTileCompletedObservable();
    }

    @Override
    public void onStart() {
        // A View receives no activity lifecycle callbacks itself, so the host must relay onStart
        // through onDestroy for the hub to see them.
        mTileHub.onStart();
    }

    @Override
    public void onPause() {
        mTileHub.onPause();
    }

    @Override
    public void onResume() {
        mTileHub.onResume();
    }

    @Override
    public void onStop() {
        mTileHub.onStop();
    }

    @Override
    public void onDestroy() {
        mTileHub.onDestory();
    }
}
