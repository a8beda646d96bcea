/*
 * Supplies GroupDbUpgradeListener as the only class for this provider; GroupDbUtils fetches
 * IGroupDbUpdateListener implementations through ServiceLoaderUtils when the database upgrades.
 */
package nd.sdp.android.im.reconstruct;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_IGroupDbUpdateListener implements IServiceProvider {
    @Override
    public Collection<Class> provide() {
        return Arrays.asList(new Class[]{
                nd.sdp.android.im.reconstruct.GroupDbUpgradeListener.class,
        });
    }
}
