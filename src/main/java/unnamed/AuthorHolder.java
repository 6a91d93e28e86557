/*
 * Exposes an item's UserInfo author alongside ChannelActionTarget.
 */
package unnamed;

public interface AuthorHolder extends ChannelActionTarget {

    UserInfo getAuthor();
}
