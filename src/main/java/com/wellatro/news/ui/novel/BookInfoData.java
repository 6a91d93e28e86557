package com.wellatro.news.ui.novel;

/**
 * A novel's info as the book page lists it: its chapters, each opening its own page.
 */
public class BookInfoData {

    /** A chapter row opens a chapter; the title-index row only heads the list. */
    public enum ChapterType {
        NORMAL, TITLE_INDEX
    }

    public static class ChapterList {

        public static class Chapter {
            public String title;
            public String url;
            public ChapterType type = ChapterType.NORMAL;
        }
    }
}
