// Stands in for the maker's comment and interaction SDK (com.nd.android.cmtirt): the service's answer to a report of a comment.
package com.nd.android.cmtirt.bean.comment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CmtIrtReportComment implements Serializable {
    private static final long serialVersionUID = 1L;
}
