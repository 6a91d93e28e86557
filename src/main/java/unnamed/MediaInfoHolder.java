/*
 * Exposes the media account Channel; ArticleDetail returns its parsed mediaAccount.
 */
package unnamed;

public interface MediaInfoHolder extends ChannelActionTarget {

    Channel getMediaAccount();
}
