// Stand-in for the maker's app-settings component (com.nd.social.appsetting), which this app does not
// hold: the type that the version-history screen casts that component to.
package com.nd.guide;

import com.nd.smartcan.appfactory.component.ComponentBase;

public class SettingComponent extends ComponentBase {
}
