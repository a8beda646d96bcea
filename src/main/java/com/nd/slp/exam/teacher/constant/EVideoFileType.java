package com.nd.slp.exam.teacher.constant;

/**
 * The encoding of a video resource's file, by the type number the resource service gives.
 */
public enum EVideoFileType {
    MP4File(1),
    MP3File(2);

    private final int value;

    EVideoFileType(int value) {
        this.value = value;
    }

    /**
     * The file type of a type number, or null when no type has it.
     */
    public static EVideoFileType valueOf(int value) {
        for (EVideoFileType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
