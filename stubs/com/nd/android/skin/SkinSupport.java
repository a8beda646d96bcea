// Stand-in for the maker's skin SDK (com.nd.android.skin): marks a screen that the skin may restyle; no skin is loaded
// here.
package com.nd.android.skin;

public interface SkinSupport {
}
