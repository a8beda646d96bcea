/*
 * Treats a null attachment list the same as an empty one, so callers need no null check.
 */
package com.nd.android.slp.student.partner.utils;

import com.nd.android.slp.student.partner.entity.AttachInfo;

import java.util.List;

/**
 * Attachment list helper.
 */
public class AttachmentUtils {

    public static boolean isEmpty(List<AttachInfo> attachments) {
        return attachments == null || attachments.isEmpty();
    }
}
