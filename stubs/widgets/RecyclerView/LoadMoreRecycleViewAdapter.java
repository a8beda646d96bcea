package widgets.RecyclerView;

public class LoadMoreRecycleViewAdapter {
}
