// Stands in for the maker's social widgets' adapter (widgets.RecyclerView.LoadMoreRecycleViewAdapter): the subclass's
// items, then a footer row while more are loading (a progress bar) or once all are loaded (empty).
package widgets.RecyclerView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

public abstract class LoadMoreRecycleViewAdapter<VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FOOTER_LOADING = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER_FINISH = Integer.MIN_VALUE + 1;
    private static final int FOOTER_NONE = 0;
    private static final int FOOTER_LOADING = 1;
    private static final int FOOTER_FINISH = 2;
    private final Context mFooterContext;
    private int mFooter = FOOTER_NONE;

    public LoadMoreRecycleViewAdapter(Context context) {
        mFooterContext = context;
    }

    public abstract int getRealItemCount();

    public abstract int getRealItemViewType(int position);

    public abstract VH onCreateRealViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindRealViewHolder(VH holder, int position);

    public void addDefaultFooterView() {
        mFooter = FOOTER_LOADING;
        notifyDataSetChanged();
    }

    public void removeDefaultFooterView() {
        mFooter = FOOTER_NONE;
        notifyDataSetChanged();
    }

    public void setFinishFooterView() {
        mFooter = FOOTER_FINISH;
        notifyDataSetChanged();
    }

    public void onDestroy() {
        mFooter = FOOTER_NONE;
    }

    @Override
    public int getItemCount() {
        return getRealItemCount() + (mFooter == FOOTER_NONE ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= getRealItemCount()) {
            return mFooter == FOOTER_FINISH ? TYPE_FOOTER_FINISH : TYPE_FOOTER_LOADING;
        }
        return getRealItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER_LOADING || viewType == TYPE_FOOTER_FINISH) {
            View footer = viewType == TYPE_FOOTER_LOADING ? new ProgressBar(mFooterContext) : new View(mFooterContext);
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        return onCreateRealViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < getRealItemCount()) {
            onBindRealViewHolder((VH) holder, position);
        }
    }
}
