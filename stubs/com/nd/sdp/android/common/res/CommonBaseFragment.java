// Stand-in for the maker's common-resource base fragment: an androidx Fragment.
package com.nd.sdp.android.common.res;

import androidx.fragment.app.Fragment;

public class CommonBaseFragment extends Fragment {
}
