package com.wellatro.news.data;

/**
 * A channel the home page recommends to the reader (the game channel the game dialog offers):
 * its fromId, the offer text shown in the dialog and the game's name, which becomes the name of
 * the subscribed channel.
 */
public class RecommendChannel {
    private final String fromId;
    private final String word;
    private final String gameName;

    public RecommendChannel(String fromId, String word, String gameName) {
        this.fromId = fromId;
        this.word = word;
        this.gameName = gameName;
    }

    public String getFromId() {
        return fromId;
    }

    public String getWord() {
        return word;
    }

    public String getGameName() {
        return gameName;
    }
}
