/*
 * Read-only holder: the fields have getters only and no constructor sets them, so only reflection,
 * such as a JSON library writing fields, can fill them. content nests one more object that holds a
 * preview.
 */
package com.nd.slp.student.ot.network.bean;

/**
 * A teacher's micro course, with the student's progress in it.
 */
public class RecommendMicroCourseBean {
    private String id;
    private String title;
    /**
     * A float with no scale stated here; nothing clamps it.
     */
    private float progress;
    /**
     * The total and finished counts are separate ints; nothing here checks that finished does not
     * exceed total or computes a ratio.
     */
    private int unit_test_count;
    private int finished_unit_test_count;
    private int question_count;
    private int reply_question_count;
    /**
     * Null when the key is absent, so getContent().getPreview() needs a null check first.
     */
    private ContentBean content;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public float getProgress() {
        return progress;
    }

    public int getUnit_test_count() {
        return unit_test_count;
    }

    public int getFinished_unit_test_count() {
        return finished_unit_test_count;
    }

    public int getQuestion_count() {
        return question_count;
    }

    public int getReply_question_count() {
        return reply_question_count;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private String preview;

        public String getPreview() {
            return preview;
        }
    }
}
