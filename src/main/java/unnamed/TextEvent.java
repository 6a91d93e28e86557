/*
 * Event carrying a single text string, readable through getText.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class TextEvent implements IBaseEvent {
    String text;
    public TextEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
