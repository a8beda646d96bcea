// Stand-in for the maker's content-service facade: download addresses of stored files on the content service.
package com.nd.contentService;

import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.content.base.CsBaseManager;

public enum ContentService {
    instance;

    /** The address from which the file with this dentry id is downloaded. */
    public String getDownloadFileUrl(String dentryId) {
        return CsBaseManager.baseUrl() + "dentries/" + dentryId;
    }

    /** The smallest thumbnail width the content service makes that is at least the given width; none for 0 or less. */
    public CsManager.CS_FILE_SIZE getImageSizeEnum(int width) {
        if (width <= 0) {
            return null;
        }
        CsManager.CS_FILE_SIZE[] sizes = CsManager.CS_FILE_SIZE.values();
        for (CsManager.CS_FILE_SIZE size : sizes) {
            if (size.getSize() >= width) {
                return size;
            }
        }
        return sizes[sizes.length - 1];
    }
}
