package com.nd.slp.student.exam.widget;

import java.util.ArrayList;

/**
 * 请求图片数据
 */

public interface IQuizStartActivityForResult {
    /**
     * 选择图片
     */
    void selectPhoto(int requestCode, ArrayList<String> selectedPictures);
}
