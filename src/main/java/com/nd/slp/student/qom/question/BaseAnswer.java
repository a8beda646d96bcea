/*
 * Serializable base class for the answer types, with only a no-argument constructor.
 */
package com.nd.slp.student.qom.question;

import java.io.Serializable;

public class BaseAnswer implements Serializable {
    public BaseAnswer() {
    }
}
