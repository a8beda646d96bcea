// Stand-in for the evaluation SDK: the audio type of an evaluation's input.
package com.lanvatia.cube.pattern;

public enum AudioType {
    wav, mp3, pcm
}
