package com.nd.android.sdp.netdisk.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a list of distinct dentries. None of these methods notifies the adapter, so callers must
 * do that.
 */
public abstract class RecyclerBaseAdapter extends RecyclerView.Adapter<ItemViewFactory.DentryViewHolder> {

    private final ArrayList<NetDiskDentry> dentries = new ArrayList<>();

    public void clearDentries() {
        dentries.clear();
    }

    public void addDentry(NetDiskDentry dentry) {
        // Duplicates by equals are ignored.
        if (!dentries.contains(dentry)) {
            dentries.add(dentry);
        }

    }

    /**
     * The argument must not be null.
     */
    public void setDentries(List<NetDiskDentry> dentries) {
        this.dentries.clear();
        this.dentries.addAll(dentries);
    }

    public int size() {
        return dentries.size();
    }

    public boolean contains(NetDiskDentry dentry){
        return dentries.contains(dentry);
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<NetDiskDentry> getDentries() {
        return dentries;
    }


    public void removeDentry(NetDiskDentry dentry) {
        dentries.remove(dentry);
    }

    /**
     * @return true if the limit is reached
     */
    public boolean isFull() {
        // True at 10 or more entries.
        return size() >= 10;
    }


    public boolean hasDentries() {
        return !dentries.isEmpty();
    }

    /**
     * The selected dentries: this adapter's own list, which subclasses that show other items keep
     * as the selection.
     */
    public ArrayList<NetDiskDentry> getSelectedDentries() {
        return dentries;
    }

    /** Delete and move act on the selection, so they are enabled while it holds any. */
    public boolean isDelMoveBtnEnable() {
        return hasDentries();
    }
}
