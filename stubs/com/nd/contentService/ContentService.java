// Stand-in for the maker's content-service facade: download addresses of stored files on the content service.
package com.nd.contentService;

import com.nd.smartcan.content.base.CsBaseManager;

public enum ContentService {
    instance;

    /** The address from which the file with this dentry id is downloaded. */
    public String getDownloadFileUrl(String dentryId) {
        return CsBaseManager.baseUrl() + "dentries/" + dentryId;
    }
}
