// Stand-in for the maker's service loader (com.nd.sdp.android.serviceloader): the type of the generated
// Provider_<Service> classes, which list the implementations of a service interface.
package com.nd.sdp.android.serviceloader.internal;

import java.util.Collection;

public interface IServiceProvider {
    Collection<Class> provide();
}
