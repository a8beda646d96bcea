/*
 * Supplies three implementation classes to the service loader: GroupBusiness_Chat,
 * DefaultGroupBusiness and GroupBusiness_BigConv. They are returned in this order as a fixed-size
 * list built by Arrays.asList.
 */
package nd.sdp.android.im.reconstruct.interfaces;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_IGroupBusiness implements IServiceProvider {
    @Override
    public Collection<Class> provide() {
        return Arrays.asList(new Class[]{
                nd.sdp.android.im.reconstruct_biz_chat.GroupBusiness_Chat.class,
                nd.sdp.android.im.reconstruct.impl.DefaultGroupBusiness.class,
                com.nd.sdp.im.bigconv.sdk.GroupBusiness_BigConv.class,
        });
    }
}
