package com.pelriren.geekgamer.bean;

/**
 * The home-screen notice per phone maker; status false means no notice is shown.
 */
public class NotificationInfoBean {

    private boolean status;
    private NoticeBean huawei;
    private NoticeBean xiaomi;
    private NoticeBean oppo;
    private NoticeBean vivo;
    private NoticeBean other;

    public boolean isStatus() {
        return status;
    }

    public NoticeBean getHuawei() {
        return huawei;
    }

    public NoticeBean getXiaomi() {
        return xiaomi;
    }

    public NoticeBean getOppo() {
        return oppo;
    }

    public NoticeBean getVivo() {
        return vivo;
    }

    public NoticeBean getOther() {
        return other;
    }

    public static class NoticeBean {
        private boolean show;
        private String title;
        private String content;
        private String url;
        private String title_en;
        private String content_en;
        private String url_en;

        public boolean isShow() {
            return show;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle_en() {
            return title_en;
        }

        public String getContent_en() {
            return content_en;
        }

        public String getUrl_en() {
            return url_en;
        }
    }
}
