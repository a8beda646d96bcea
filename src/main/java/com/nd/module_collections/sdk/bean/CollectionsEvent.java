package com.nd.module_collections.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

/**
 * 收藏事件中 "message" 的内容：要收藏的消息，按 content_type 带不同的文件信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CollectionsEvent {
    @JsonProperty("content_type")
    private String content_type;
    @JsonProperty("content")
    private ContentBean content;
    @JsonProperty("source")
    private String source;
    @JsonProperty("source_id")
    private String source_id;
    @JsonProperty("source_uid")
    private String source_uid;
    @JsonProperty("title")
    private String title;
    @JsonProperty("icon")
    private String icon;
    @JsonProperty("tags")
    private List<String> tags;
    @JsonProperty("score")
    private String score;
    @JsonProperty("catalog_ids")
    private long[] catalog_ids;
    @JsonProperty("margintop")
    private int margintop;
    @JsonProperty("tagview_enable")
    private boolean tagview_enable;

    public String getContent_type() {
        return content_type;
    }

    public ContentBean getContent() {
        return content;
    }

    public String getSource() {
        return source;
    }

    public String getSource_id() {
        return source_id;
    }

    public String getSource_uid() {
        return source_uid;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getScore() {
        return score;
    }

    public long[] getCatalog_ids() {
        return catalog_ids;
    }

    public int getMargintop() {
        return margintop;
    }

    public boolean isTagview_enable() {
        return tagview_enable;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ContentBean {
        @JsonProperty("title")
        private String title;
        @JsonProperty("mime")
        private String mime;
        @JsonProperty("size")
        private String size;
        @JsonProperty("width")
        private String width;
        @JsonProperty("height")
        private String height;
        @JsonProperty("dura")
        private String dura;
        @JsonProperty("alt")
        private String alt;
        @JsonProperty("text")
        private String text;
        @JsonProperty("rich_text")
        private String rich_text;
        @JsonProperty("link")
        private String link;
        @JsonProperty("link_web")
        private String link_web;
        @JsonProperty("link_for_web")
        private String linkForWeb;
        @JsonProperty("extra_data")
        private Map extra_data;
        @JsonProperty("image")
        private ImageBean image;
        @JsonProperty("audio")
        private AudioBean audio;
        @JsonProperty("video")
        private VideoBean video;
        @JsonProperty("file")
        private FileBean file;
        @JsonProperty("capture")
        private CaptureBean capture;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMime() {
            return mime;
        }

        public String getSize() {
            return size;
        }

        public String getWidth() {
            return width;
        }

        public String getHeight() {
            return height;
        }

        public String getDura() {
            return dura;
        }

        public String getAlt() {
            return alt;
        }

        public String getText() {
            return text;
        }

        public String getRich_text() {
            return rich_text;
        }

        public String getLink() {
            return link;
        }

        public String getLink_web() {
            return link_web;
        }

        public String getLinkForWeb() {
            return linkForWeb;
        }

        public Map getExtra_data() {
            return extra_data;
        }

        public ImageBean getImage() {
            return image;
        }

        public AudioBean getAudio() {
            return audio;
        }

        public VideoBean getVideo() {
            return video;
        }

        public FileBean getFile() {
            return file;
        }

        public CaptureBean getCapture() {
            return capture;
        }

        /** 文件的来源：按 md5、本地路径、内容服务 dentryid 的顺序取第一个 */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class FileBean {
            @JsonProperty("md5")
            private String md5;
            @JsonProperty("local_path")
            private String local_path;
            @JsonProperty("dentryid")
            private String dentryid;

            public String getMd5() {
                return md5;
            }

            public String getLocal_path() {
                return local_path;
            }

            public String getDentryid() {
                return dentryid;
            }
        }

        public static class ImageBean extends FileBean {
        }

        public static class AudioBean extends FileBean {
        }

        public static class VideoBean extends FileBean {
        }

        /** 视频的缩略图 */
        public static class CaptureBean extends FileBean {
            @JsonProperty("mime")
            private String mime;
            @JsonProperty("size")
            private String size;
            @JsonProperty("width")
            private String width;
            @JsonProperty("height")
            private String height;
            @JsonProperty("alt")
            private String alt;

            public String getMime() {
                return mime;
            }

            public String getSize() {
                return size;
            }

            public String getWidth() {
                return width;
            }

            public String getHeight() {
                return height;
            }

            public String getAlt() {
                return alt;
            }
        }
    }
}
