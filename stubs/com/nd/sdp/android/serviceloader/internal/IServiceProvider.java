// Stand-in for the maker's service loader: a generated list of a service interface's implementations
// (a class Provider_<Interface> beside the interface).
package com.nd.sdp.android.serviceloader.internal;

import java.util.Collection;

public interface IServiceProvider {
    Collection<Class> provide();
}
