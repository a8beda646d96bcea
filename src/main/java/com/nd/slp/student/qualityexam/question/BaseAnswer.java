/*
 * Serializable, stateless base class extended by the answer models.
 */
package com.nd.slp.student.qualityexam.question;

import java.io.Serializable;

/**
 * 答题Model
 */

public class BaseAnswer implements Serializable {
    private static final long serialVersionUID = 792913185440111424L;
    public BaseAnswer() {
    }
}
