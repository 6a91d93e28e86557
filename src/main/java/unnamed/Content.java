package unnamed;

/**
 * What a content page's toolbar shows and acts on (a book, a news source, a text, or nothing).
 */
public interface Content {
}
