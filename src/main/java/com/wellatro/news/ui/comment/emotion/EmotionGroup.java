package com.wellatro.news.ui.comment.emotion;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of emotions (one tab of the panel), read from its emotionGroup.json. Groups are sorted by
 * index. Its emotions are laid out in pages of the panel: each page ends with the delete key, and
 * the last one is filled up with empty places.
 */
public class EmotionGroup implements Comparable<EmotionGroup> {
    public static final int EMOTIONS_PER_PAGE = 20;

    private int index;
    /**
     * How res names a picture: 1 a drawable, 2 an asset path, 3 a file.
     */
    private int resType;
    private String typeThumbnail;
    private List<Emotion> emotions;
    private transient List<Emotion> pagedEmotions;

    public int getResType() {
        return resType;
    }

    public String getTypeThumbnail() {
        return typeThumbnail;
    }

    public void setTypeThumbnail(String typeThumbnail) {
        this.typeThumbnail = typeThumbnail;
    }

    public int getPageCount() {
        int count = emotions == null ? 0 : emotions.size();
        return (count + EMOTIONS_PER_PAGE - 1) / EMOTIONS_PER_PAGE;
    }

    public List<Emotion> getEmotions() {
        if (pagedEmotions == null) {
            pagedEmotions = new ArrayList<>();
            int pages = getPageCount();
            for (int page = 0; page < pages; page++) {
                for (int i = page * EMOTIONS_PER_PAGE; i < (page + 1) * EMOTIONS_PER_PAGE; i++) {
                    pagedEmotions.add(i < emotions.size() ? emotions.get(i) : Emotion.NULL);
                }
                pagedEmotions.add(Emotion.DEL);
            }
        }
        return pagedEmotions;
    }

    @Override
    public int compareTo(EmotionGroup other) {
        return index - other.index;
    }
}
