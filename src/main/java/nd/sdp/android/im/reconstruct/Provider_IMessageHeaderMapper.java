/*
 * Supplies GroupMessageHeaderMapper as the single implementation class for this provider, returned
 * in a fixed-size list.
 */
package nd.sdp.android.im.reconstruct;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_IMessageHeaderMapper implements IServiceProvider {
    @Override
    public Collection<Class> provide() {
        return Arrays.asList(new Class[]{
                nd.sdp.android.im.reconstruct_biz_chat.GroupMessageHeaderMapper.class,
        });
    }
}
