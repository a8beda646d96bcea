/*
 * Holds four lowercase media-type strings, video, audio, h5 and document, as constants inside a
 * nested interface.
 */
package com.nd.slp.student.mediaplay;

public class BaseConstant {

    public interface RESOURCE_MEDIA_TYPE {
        public static final String VIDEO = "video";
        public static final String AUDIO = "audio";
        public static final String H5 = "h5";
        public static final String DOCUMENT = "document";
    }

}
