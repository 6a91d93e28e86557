package com.wellatro.news.ui.comment.emotion;

/**
 * One emotion of a group (read from its emotionGroup.json): the bracketed text that stands for it,
 * its picture and its preview. DEL is the delete key at the end of each page of the panel and
 * NULL fills the rest of a last page.
 */
public class Emotion {
    public static final Emotion DEL = new Emotion("", "comment_emotion_delete");
    public static final Emotion NULL = new Emotion("", "");

    private String desc;
    private String res;
    private String priview;

    public Emotion() {
    }

    private Emotion(String desc, String res) {
        this.desc = desc;
        this.res = res;
        this.priview = res;
    }

    public String getDesc() {
        return desc;
    }

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }

    /**
     * The picture shown in the panel; the emotion's own picture when the group gives none.
     */
    public String getPriview() {
        return priview == null ? res : priview;
    }
}
