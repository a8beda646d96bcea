// Stand-in for the maker's IM SDK: the do-not-disturb setting of each conversation, kept in memory.
package nd.sdp.android.im.sdk.im.noDisturb;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public enum NoDisturbManager {
    INSTANCE;

    private final Set<String> mNoDisturb = ConcurrentHashMap.newKeySet();
    private final List<INoDisturbObserver> mObservers = new CopyOnWriteArrayList<>();

    public boolean isNoDisturb(String id) {
        return mNoDisturb.contains(id);
    }

    /** Sets the conversation's do-not-disturb; true once it is set. */
    public boolean setNoDisturb(String id, boolean noDisturb) {
        if (noDisturb) {
            mNoDisturb.add(id);
        } else {
            mNoDisturb.remove(id);
        }
        for (INoDisturbObserver observer : mObservers) {
            observer.onNoDisturbStatusChanged(id, noDisturb);
        }
        return true;
    }

    public void addNoDisturbObserver(INoDisturbObserver observer) {
        if (observer != null && !mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public void removeNoDisturbObserver(INoDisturbObserver observer) {
        mObservers.remove(observer);
    }
}
