// Stand-in for the evaluation SDK: the format of its recordings.
package com.lanvatia.media;

public enum AudioFormat {
    mp3, wav
}
