/*
 * Declares what a host provides to read and change the assignment source type and to open an image
 * viewer for gallery data.
 */
package com.nd.sdp.im.assignment.ui.widget.filePlatter.platter;

import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;

public interface IAssignmentBusiness {
    AssignmentSourceType getSourceType();

    void setSourceType(AssignmentSourceType sourceType);

    void openImageViewer(GalleryData galleryData);
}
