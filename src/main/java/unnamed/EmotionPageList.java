/*
 * Lays the emoticon groups out as consecutive pages. Each group gets one entry holding the index
 * of its first page among all pages, and the first entry is flagged as first.
 */
package unnamed;

import com.wellatro.news.ui.comment.emotion.EmotionGroup;

import java.util.ArrayList;
import java.util.List;

public class EmotionPageList {

    private final List<EmotionPage> pages = new ArrayList<>();

    public EmotionPageList() {
        buildPages();
    }

    private void buildPages() {
        EmotionHelper.loadEmotions();
        int startIndex = 0;
        for (EmotionGroup group : EmotionHelper.getGroups()) {
            EmotionPage page = new EmotionPage();
            page.group = group;
            page.startIndex = startIndex;
            pages.add(page);
            // Offsets accumulate across groups: groups of 3 and 2 pages start at indexes 0 and 3.
            startIndex += group.getPageCount();
        }
        if (!pages.isEmpty()) {
            pages.get(0).first = true;
        }
    }

    public List<EmotionPage> getPages() {
        return pages;
    }

    public static class EmotionPage {

        EmotionPage() {
        }

        public EmotionGroup group;
        /** 该组第一页在所有页中的序号 */
        public int startIndex;
        public boolean first;

    }

}
