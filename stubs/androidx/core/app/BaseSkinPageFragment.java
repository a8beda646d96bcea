// Stand-in for the maker's skin SDK: the base fragment of a skinned page; with no skins, a plain fragment.
package androidx.core.app;

import androidx.fragment.app.Fragment;

public class BaseSkinPageFragment extends Fragment {
}
