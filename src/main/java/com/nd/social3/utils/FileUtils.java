/*
 * Returns the text after a file name's last dot, or "jpg" when the name is blank or has no dot
 * after its first character.
 */
package com.nd.social3.utils;

public class FileUtils {

    public static String getExtension(String fileName) {
        String ext = "jpg";
        if (StringUtils.isNotBlank(fileName) && fileName.indexOf(".") > 0) {
            ext = fileName.substring(fileName.lastIndexOf(".") + 1);
        }
        return ext;
    }

}
