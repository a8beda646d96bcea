// Stands in for the maker's comment and interaction SDK (com.nd.android.cmtirt): the interaction settings of an
// object.
package com.nd.android.cmtirt.bean.config;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CmtIrtConfig {
}
