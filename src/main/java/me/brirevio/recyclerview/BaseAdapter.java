/*
 * A RecyclerView adapter that wraps another adapter and adds a fixed number of header rows before
 * its items and footer rows after them. Adapter positions run headers, then wrapped items, then
 * footers; the index helpers map a position to its section, and toDataPosition and
 * toAdapterPosition shift by the header count. Each view type packs a section code times
 * getViewTypeFactor plus the header or footer index, and onCreateViewHolder splits it again to
 * pick a subclass's header or footer factory, the wrapped adapter, or a blank view. An observer on
 * the wrapped adapter forwards its change events with positions shifted past the headers.
 */
package me.brirevio.recyclerview;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseAdapter extends RecyclerView.Adapter {

    /**
     * Section codes multiplied by getViewTypeFactor to form view types; BLANK is 0, so a blank
     * row's view type is 0.
     */
    public enum ItemViewType {
        BLANK(0), FOOTER(1), HEADER(2), ITEM(3);

        private final int mValue;

        ItemViewType(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }

    public static class BlankViewHolder extends InflatingViewHolder {

        public BlankViewHolder(View itemView) {
            super(itemView);
        }

        public BlankViewHolder(LayoutInflater inflater, ViewGroup parent, @LayoutRes int layoutId) {
            super(inflater, parent, layoutId);
        }

        public BlankViewHolder(LayoutInflater inflater, ViewGroup parent, @LayoutRes int layoutId,
                boolean isFillParent) {
            super(inflater, parent, layoutId, isFillParent);
        }
    }

    public static class HeaderViewHolder extends InflatingViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }

        public HeaderViewHolder(LayoutInflater inflater, ViewGroup parent, @LayoutRes int layoutId) {
            super(inflater, parent, layoutId);
        }

        public HeaderViewHolder(LayoutInflater inflater, ViewGroup parent, @LayoutRes int layoutId,
                boolean isFillParent) {
            super(inflater, parent, layoutId, isFillParent);
        }
    }

    /**
     * Base holder that inflates a layout into its item view; the header and blank holders only add
     * constructors.
     */
    public static class InflatingViewHolder extends RecyclerView.ViewHolder {

        protected static View inflateItemView(LayoutInflater inflater, ViewGroup parent, @LayoutRes int layoutId) {
            // Inflating against parent without attaching gives the view layout params from parent
            // and leaves adding the view to RecyclerView.
            return inflater.inflate(layoutId, parent, false);
        }

        public InflatingViewHolder(View itemView) {
            super(itemView);
        }

        public InflatingViewHolder(LayoutInflater inflater, ViewGroup parent, @LayoutRes int layoutId) {
            this(inflater, parent, layoutId, false);
        }

        public InflatingViewHolder(LayoutInflater inflater, ViewGroup parent, @LayoutRes int layoutId,
                boolean isFillParent) {
            super(inflateItemView(inflater, parent, layoutId));
            // Fill-parent mode sets the row height to the parent's measured height, which is 0 if
            // the parent has not been measured yet.
            if (isFillParent && parent != null) {
                getItemView().getLayoutParams().height = parent.getMeasuredHeight();
            }
        }

        public View getItemView() {
            return this.itemView;
        }
    }

    /**
     * Header and footer counts are fixed at construction; only the wrapped adapter can be swapped
     * later.
     */
    private final int mFooterCount;
    private final int mHeaderCount;

    private RecyclerView.AdapterDataObserver mObserver;
    /**
     * When false, wrapped items count as 0 and no change events from the wrapped adapter are
     * forwarded.
     */
    private boolean mNotifyOnChange = true;
    private RecyclerView.Adapter mWrappedAdapter;

    public BaseAdapter(RecyclerView.Adapter baseAdapter, int headerCount, int footerCount) {
        mHeaderCount = headerCount;
        mFooterCount = footerCount;
        setWrappedAdapter(baseAdapter, false);
    }

    public BaseAdapter(RecyclerView.Adapter baseAdapter) {
        this(baseAdapter, 0, 0);
    }

    public BaseAdapter() {
        this(null);
    }

    @Override
    public int getItemCount() {
        // Example: 2 headers, 5 wrapped items and 1 footer give 8 positions, with 0–1 headers, 2–6
        // items and 7 the footer.
        return getWrappedItemCount() + getHeaderCount() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        // With the factor 1000, header index 1 gives 2001, footer index 0 gives 1000, any item
        // gives 3000 and a position outside every section gives 0. A header or footer index must
        // stay below the factor, or the type would decode as another section.
        return isHeaderPosition(position) ?
                ItemViewType.HEADER.getValue() * getViewTypeFactor() + getHeaderIndex(position) :
                isFooterPosition(position) ?
                        ItemViewType.FOOTER.getValue() * getViewTypeFactor() + getFooterIndex(position) :
                        isItemPosition(position) ?
                                ItemViewType.ITEM.getValue() * getViewTypeFactor() :
                                ItemViewType.BLANK.getValue() * getViewTypeFactor();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isFooterPosition(position)) {
            bindFooterViewHolder(holder, getFooterIndex(position));
        } else if (isHeaderPosition(position)) {
            bindHeaderViewHolder(holder, getHeaderIndex(position));
        } else if (isItemPosition(position)) {
            if (mWrappedAdapter != null) {
                // The wrapped adapter gets its own position; in the 2/5/1 example position 4
                // becomes data position 2.
                mWrappedAdapter.onBindViewHolder(holder, toDataPosition(position));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Remainder is the header or footer index and quotient the section code, e.g. 2001 gives
        // index 1 and code 2.
        int type = viewType - (viewType / getViewTypeFactor()) * getViewTypeFactor();
        int positionType = viewType / getViewTypeFactor();

        ItemViewType itemViewType = ItemViewType.BLANK;
        if (positionType == ItemViewType.HEADER.getValue()) {
            itemViewType = ItemViewType.HEADER;
        } else if (positionType == ItemViewType.FOOTER.getValue()) {
            itemViewType = ItemViewType.FOOTER;
        } else if (positionType == ItemViewType.ITEM.getValue()) {
            itemViewType = ItemViewType.ITEM;
        }

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder = null;
        switch (itemViewType) {
            case BLANK:
                break;
            case HEADER:
                viewHolder = createHeaderViewHolder(layoutInflater, parent, type);
                break;
            case FOOTER:
                viewHolder = createFooterViewHolder(layoutInflater, parent, type);
                break;
            case ITEM:
                if (mWrappedAdapter != null) {
                    // The wrapped adapter is asked with view type 0 and its holder is returned
                    // directly, skipping the blank fallback.
                    return mWrappedAdapter.onCreateViewHolder(parent, 0);
                }
                break;
        }
        // A null from a subclass factory, an unknown section code, or an item with no wrapped
        // adapter all end with an empty blank view.
        if (viewHolder == null) {
            viewHolder = createBlankViewHolder(layoutInflater, parent);
        }
        return viewHolder;
    }

    public abstract void bindFooterViewHolder(RecyclerView.ViewHolder holder, int index);

    public abstract void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int index);

    public abstract RecyclerView.ViewHolder createFooterViewHolder(LayoutInflater inflater, ViewGroup parent,
            int index);

    public abstract RecyclerView.ViewHolder createHeaderViewHolder(LayoutInflater inflater, ViewGroup parent,
            int index);

    public int getWrappedItemCount() {
        return (mWrappedAdapter != null && mNotifyOnChange) ? mWrappedAdapter.getItemCount() : 0;
    }

    public int toDataPosition(int position) {
        return position - getHeaderCount();
    }

    public int getFooterCount() {
        return mFooterCount;
    }

    public int getHeaderCount() {
        return mHeaderCount;
    }

    public int toAdapterPosition(int dataPosition) {
        return getHeaderCount() + dataPosition;
    }

    public boolean isBeyondItemCount(int position) {
        return position >= getItemCount();
    }

    public boolean isFooterPosition(int position) {
        return getFooterIndex(position) >= 0;
    }

    public boolean isHeaderPosition(int position) {
        return getHeaderIndex(position) >= 0;
    }

    public boolean isItemPosition(int position) {
        // An item is any position below getItemCount that is in neither the header range nor the
        // footer range.
        return (!isHeaderPosition(position) && !isFooterPosition(position) && !isBeyondItemCount(position));
    }

    public RecyclerView.ViewHolder createBlankViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new BlankViewHolder(new View(parent.getContext()));
    }

    protected int getViewTypeFactor() {
        return 1000;
    }

    protected int getFooterIndex(int position) {
        int index = -1;
        if (getFooterCount() != 0) {
            // Footers start right after headers and wrapped items; in the 2/5/1 example first and
            // last are both 7, so position 7 gives index 0.
            int first = getWrappedItemCount() + getHeaderCount();
            int last = first + getFooterCount() - 1;
            if (position >= first && position <= last) {
                index = position - first;
            }
        }
        return index;
    }

    protected int getHeaderIndex(int position) {
        int index = -1;
        if (getHeaderCount() != 0) {
            int first = 0;
            // Headers always fill positions 0 to headerCount - 1, so the index equals the
            // position.
            int last = first + getHeaderCount() - 1;
            if (position >= first && position <= last) {
                index = position;
            }
        }
        return index;
    }

    protected void setWrappedAdapter(RecyclerView.Adapter baseAdapter, boolean notifyDataSetChanged) {
        // The old adapter's observer is removed first so that it stops pushing changes into this
        // adapter once replaced.
        if (mWrappedAdapter != null && mObserver != null) {
            mWrappedAdapter.unregisterAdapterDataObserver(mObserver);
        }
        mWrappedAdapter = baseAdapter;
        mObserver = null;
        if (mWrappedAdapter != null) {
            // Each callback shifts wrapped positions by the header count, e.g. with 2 headers an
            // insert at data position 0 is reported at adapter position 2; counts pass through
            // unchanged.
            mObserver = new RecyclerView.AdapterDataObserver() {

                @Override
                public void onChanged() {
                    super.onChanged();
                    if (mNotifyOnChange) {
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    super.onItemRangeChanged(positionStart, itemCount);
                    if (mNotifyOnChange) {
                        notifyItemRangeChanged(toAdapterPosition(positionStart), itemCount);
                    }
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    super.onItemRangeInserted(positionStart, itemCount);
                    if (mNotifyOnChange) {
                        notifyItemRangeInserted(toAdapterPosition(positionStart), itemCount);
                    }
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    super.onItemRangeMoved(fromPosition, toPosition, itemCount);
                    if (mNotifyOnChange) {
                        // A range move is forwarded as one notifyItemMoved between the shifted
                        // from and to positions; itemCount is not passed on.
                        notifyItemMoved(toAdapterPosition(fromPosition), toAdapterPosition(toPosition));
                    }
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    super.onItemRangeRemoved(positionStart, itemCount);
                    if (mNotifyOnChange) {
                        notifyItemRangeRemoved(toAdapterPosition(positionStart), itemCount);
                    }
                }
            };
            mWrappedAdapter.registerAdapterDataObserver(mObserver);
        }
        // The constructors pass false, so no change notification is sent while the adapter is
        // being built.
        if (notifyDataSetChanged) {
            notifyDataSetChanged();
        }
    }
}
