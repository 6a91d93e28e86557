/*
 * Mutable holder for a single NewsItem, exposed as a public field.
 */
package unnamed;

public class ContentWrapper {
    public NewsItem content;
}
