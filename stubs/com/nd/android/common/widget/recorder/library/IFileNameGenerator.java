// Stand-in for the maker's audio recorder widget library: names the file of each new recording.
package com.nd.android.common.widget.recorder.library;

public interface IFileNameGenerator {
    String getFileName();
}
