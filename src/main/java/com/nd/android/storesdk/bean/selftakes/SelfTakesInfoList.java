/*
 * Binds the generic StoreListBean to SelfTakesInfo, so list replies of pickup points map to a
 * concrete element type.
 */
package com.nd.android.storesdk.bean.selftakes;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.storesdk.bean.common.StoreListBean;
import java.io.Serializable;

public class SelfTakesInfoList extends StoreListBean<SelfTakesInfo> {
    private static final long serialVersionUID = 1L;

}
