/*
 * Contract for handlers that test a card with canHandle and then process it with handle.
 */
package unnamed;

public interface CardEventHandler<GenericCard extends NewsItem> {
    boolean canHandle(GenericCard card);
    void handle(GenericCard card);
}
