/*
 * Converts between files and Base64 text using Android's Base64 with DEFAULT flags. fileToBase64
 * reads a whole file into one string. base64ToFile cuts off any prefix before the first comma,
 * decodes the rest and writes it under Constant.DIR_LOCAL. Both print I/O errors and return what
 * they have: null for the string, or a File that may be empty.
 */
package com.nd.sdp.courseware.exercise.oral.util;

import android.text.TextUtils;
import android.util.Base64;

import com.nd.sdp.courseware.exercise.oral.constant.Constant;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * @description  Base64转换工具类，目前有两个功能：
 * 1. file 2 base64.
 * 2. base64 2 file.
 */


public class Base64Utils {

    /**
     * file转成base64字符串
     * @param file 输入文件
     * @return   String  base64字符串
     */
    public static String fileToBase64(File file) {
        String base64 = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from available() and filled by a single read; only the count
            // actually read is encoded.
            byte[] bytes = new byte[in.available()];
            int length = in.read(bytes);
            base64 = Base64.encodeToString(bytes, 0, length, Base64.DEFAULT);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Null when the file cannot be opened or read.
        return base64;
    }

    /**
     * base64保存文件为音频
     *
     * @param base64 base64字符串
     * @param filePath   输出文件路径,如: "1234567.mp3"
     */
    public static File base64ToFile(String base64, String filePath) {
        // 解码回退base64字符串信息
        if (!TextUtils.isEmpty(base64)) { //FIXME 由于HTML回调信息前面会添加一段"data:audio/wav;base64"
            // For input like "data:audio/wav;base64,AAAA" the substring starts at the comma, so
            // the comma stays at the front of the text passed to decode.
            int index = base64.indexOf(",");
            if (index >= 0) {
                base64 = base64.substring(index);
            }
        }

        // filePath is relative; the directory constant is prepended without adding a separator.
        filePath = Constant.DIR_LOCAL + filePath;
        // 文件不存在时先创建文件
        File file = null;
        ByteArrayInputStream bais = null;
        FileOutputStream fos = null;
        try {
            file = new File(filePath);
            if (!file.exists()) {
                file.createNewFile();
            }
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            bais = new ByteArrayInputStream(bytes);
            byte[] buffer = new byte[1024];
            int len = 0;
            fos = new FileOutputStream(file);
            while ((len = bais.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The File is returned even if decoding or writing failed, so it may exist but be empty.
        return file;
    }

}
