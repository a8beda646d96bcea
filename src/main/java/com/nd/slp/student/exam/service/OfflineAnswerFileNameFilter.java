/*
 * Accepts file names that begin with the prefix given at construction; dir is ignored and the
 * match is case-sensitive.
 */
package com.nd.slp.student.exam.service;

import java.io.File;
import java.io.FilenameFilter;

/**
 * OfflineAnswer 文件过滤器
 */
public class OfflineAnswerFileNameFilter implements FilenameFilter {

    private String prefix;

    public OfflineAnswerFileNameFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public boolean accept(File dir, String filename) {
        return filename.startsWith(prefix);
    }
}
