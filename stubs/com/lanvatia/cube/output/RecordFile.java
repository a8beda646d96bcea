// Stand-in for the evaluation SDK: the recording of an evaluation.
package com.lanvatia.cube.output;

import java.io.File;

public class RecordFile {
    private final File recordFile;

    public RecordFile(File recordFile) {
        this.recordFile = recordFile;
    }

    public File getRecordFile() {
        return recordFile;
    }
}
