package com.nd.slp.student.ot.network.bean;

import java.util.List;

/**
 * A page of the student's micro course learning tasks, each with its course, title, progress and assets.
 */
public class StudyProgressBean {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String course;
        private String resource_id;
        private String resource_title;
        private float progress;
        private List<AssetItemsBean> items;

        public String getCourse() {
            return course;
        }

        public String getResource_id() {
            return resource_id;
        }

        public String getResource_title() {
            return resource_title;
        }

        public float getProgress() {
            return progress;
        }

        public void setProgress(float progress) {
            this.progress = progress;
        }

        public List<AssetItemsBean> getItems() {
            return items;
        }

        /**
         * One asset of the micro course: a video, a document or an audio.
         */
        public static class AssetItemsBean {
            private String asset_type;
            private String asset_id;
            private float progress;

            public String getAsset_type() {
                return asset_type;
            }

            public String getAsset_id() {
                return asset_id;
            }

            public void setProgress(float progress) {
                this.progress = progress;
            }
        }
    }
}
