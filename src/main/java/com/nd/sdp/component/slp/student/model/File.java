/*
 * Holds media file attributes in public boxed fields, so each starts null and an unset size or
 * duration can be told apart from zero.
 */
package com.nd.sdp.component.slp.student.model;

import com.nd.sdp.imapp.fix.Hack;

public class File {
    public Integer fileSize;
    public Integer type;
    public String audioLanguage;
    public String audioTitle;
    public Integer audioIndex;
    public Integer width;
    public Integer height;
    public Integer quality;
    public Integer duration;

    public File() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
