package widgets.RecyclerView;

public class RecyclerViewExt {
}
