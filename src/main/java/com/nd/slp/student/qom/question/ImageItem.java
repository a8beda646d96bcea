package com.nd.slp.student.qom.question;

import java.io.Serializable;

/**
 * One picture of a find-the-difference question, named by its shape, texture and color.
 */
public class ImageItem implements Serializable {
    private String shape;
    private String texture;
    private String color;
    private String url;

    public String getShape() {
        return shape;
    }

    public String getTexture() {
        return texture;
    }

    public String getColor() {
        return color;
    }

    public String getUrl() {
        return url;
    }
}
