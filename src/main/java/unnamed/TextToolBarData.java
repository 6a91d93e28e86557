/*
 * Content holding a text for the bubble toolbar's reminder.
 */
package unnamed;

public class TextToolBarData implements Content {
    public String text;

    public TextToolBarData(String text) {
        this.text = text;
    }
}
