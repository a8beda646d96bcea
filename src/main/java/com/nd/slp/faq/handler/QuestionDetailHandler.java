package com.nd.slp.faq.handler;

/**
 * 提问详情View
 *
 */
public class QuestionDetailHandler {
}
