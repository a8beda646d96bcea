package com.nd.android.slp.doubleteacher.network.bean;

/**
 * A micro course of a teacher, as master_infos/{id}/micro_courses lists it, with the play
 * progress that the list keeps for it.
 */
public class RecommendMicroCourseBean {
    private String id;
    private String title;
    private boolean is_excellent;
    private boolean teacher_recommend;
    private float progress;
    private ContentBean content;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean is_excellent() {
        return is_excellent;
    }

    public boolean isTeacher_recommend() {
        return teacher_recommend;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public ContentBean getContent() {
        return content;
    }

    /**
     * The course's media: its asset type and id, its length (seconds of video or audio, or the
     * page count of a document) and its preview image.
     */
    public static class ContentBean {
        private String type;
        private String asset_id;
        private String duration;
        private int page_count;
        private String preview;

        public String getType() {
            return type;
        }

        public String getAsset_id() {
            return asset_id;
        }

        public String getDuration() {
            return duration;
        }

        public int getPage_count() {
            return page_count;
        }

        public String getPreview() {
            return preview;
        }
    }
}
