/*
 * Collects the listeners, an optional item factory and a view mode, then builds a NetDiskAdapter.
 * A set factory takes priority: the adapter starts in list mode with that factory and ignores the
 * view mode. Without a factory, the view mode picks the factory, and a null mode or click listener
 * makes the constructor throw IllegalArgumentException.
 */
package com.nd.android.sdp.netdisk.adapter;

import com.nd.android.sdp.netdisk.ui.enunn.ViewType;

public class NetDiskAdapterBuilder {
    private ItemViewFactory adapter;
    private ViewType viewMode;
    private ItemViewFactory.ItemClickListener fileListener;
    private ItemViewFactory.ItemClickListener directoryListener;
    private NetDiskAdapter.SelectionListener selectionListener;

    /**
     * thumbSize goes to the adapter, which hands it to the factories it creates.
     */
    public NetDiskAdapter build(int thumbSize) {
        if (adapter == null) {
            return new NetDiskAdapter(viewMode, fileListener, directoryListener, selectionListener, thumbSize);
        } else {
            return new NetDiskAdapter(adapter, fileListener, directoryListener, selectionListener, thumbSize);
        }

    }

    public NetDiskAdapterBuilder setSelectionListener(NetDiskAdapter.SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
        return this;
    }

    public NetDiskAdapterBuilder setDirectoryListener(ItemViewFactory.ItemClickListener directoryListener) {
        this.directoryListener = directoryListener;
        return this;
    }

    public NetDiskAdapterBuilder setAdapter(ItemViewFactory adapter) {
        this.adapter = adapter;
        return this;
    }

    public NetDiskAdapterBuilder setViewMode(final ViewType viewMode) {
        this.viewMode = viewMode;
        return this;
    }

    public NetDiskAdapterBuilder setFileListener(final ItemViewFactory.ItemClickListener fileListener) {
        this.fileListener = fileListener;
        return this;
    }
}
