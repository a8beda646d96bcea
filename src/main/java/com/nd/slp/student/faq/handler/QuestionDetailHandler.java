/*
 * Declares an empty handler class with no fields or methods.
 */
package com.nd.slp.student.faq.handler;

public class QuestionDetailHandler {
}
