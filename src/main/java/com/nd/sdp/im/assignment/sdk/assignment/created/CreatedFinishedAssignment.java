/*
 * A created task type that adds nothing to CreatedAssignment and passes its data up unchanged.
 */
package com.nd.sdp.im.assignment.sdk.assignment.created;

import com.nd.sdp.im.assignment.basicService.http.bean.AssignmentInfo;

public class CreatedFinishedAssignment extends CreatedAssignment {
    public CreatedFinishedAssignment(AssignmentInfo data) {
        super(data);
    }
}
