/*
 * Evaluation kinds; PASS_THROUGH treats the reference text as raw JSON.
 */
package com.nd.pptshell.ai.speech.util;

public enum RefTextType{
    CN_WORD,
    CN_SENT,
    EN_WORD,
    EN_SENT,
    EN_PRED,
    PASS_THROUGH}
