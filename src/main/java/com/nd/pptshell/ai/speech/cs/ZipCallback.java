package com.nd.pptshell.ai.speech.cs;

/**
 * Told when the engine's resources have been extracted.
 */
public interface ZipCallback {
    void onFinish();
}
