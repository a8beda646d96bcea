/*
 * Carries the find-the-difference data inside a question: PictureBean holds the feature lists and
 * the pictures, and FormalOptionsBean holds question_count and time_limit. Both nested beans are
 * Serializable, so they are written out along with the question.
 */
package com.nd.slp.student.qom.question;

import java.io.Serializable;
import java.util.List;

/**
 * Find-the-difference question: the picture set that the pages are generated from, and the
 * formal options that give the number of pages.
 */
public class ImageSearchQuestion extends BaseQuestion<ImageSearchAnswer> {
    private PictureBean picture;
    private FormalOptionsBean formal_options;

    public PictureBean getPicture() {
        return picture;
    }

    public FormalOptionsBean getFormal_options() {
        return formal_options;
    }

    public static class PictureBean implements Serializable {
        private List<String> shapes;
        private List<String> textures;
        private List<String> colors;
        private List<ImageItem> items;
        /** Built once from items by GeneratePictureStore. */
        private transient ImageItem[][][] pictureFeatureArray;

        public List<String> getShapes() {
            return shapes;
        }

        public List<String> getTextures() {
            return textures;
        }

        public List<String> getColors() {
            return colors;
        }

        public List<ImageItem> getItems() {
            return items;
        }

        /**
         * Returns null until setPictureFeatureArray is called. It is null again after the question
         * is deserialized, because the field is transient and serialization skips it.
         */
        public ImageItem[][][] getPictureFeatureArray() {
            return pictureFeatureArray;
        }

        public void setPictureFeatureArray(ImageItem[][][] pictureFeatureArray) {
            this.pictureFeatureArray = pictureFeatureArray;
        }
    }

    public static class FormalOptionsBean implements Serializable {
        /**
         * Both ints stay 0 unless filled in from outside, since this class has no setters.
         */
        private int question_count;
        private int time_limit;

        public int getQuestion_count() {
            return question_count;
        }

        public int getTime_limit() {
            return time_limit;
        }
    }
}
