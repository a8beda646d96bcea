// Stand-in for the plug-in host's page-fragment hook (not a class of androidx): lets a plug-in give
// its page fragments their own context and layout inflater.
package androidx.core.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

public interface PageFragmentCallback {
    void onCreate(BasePageFragment fragment);

    LayoutInflater getLayoutInflater(BasePageFragment fragment, Bundle savedInstanceState);

    Context getContext(BasePageFragment fragment);

    void onDestroy(BasePageFragment fragment);
}
