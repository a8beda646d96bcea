// Stands in for the maker's comment and interaction SDK (com.nd.android.cmtirt): one user's praise of an object.
package com.nd.android.cmtirt.bean.interaction;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CmtIrtUserPraiseInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
