/*
 * Declares the single injection entry point for a KuaiShouChannelFragment2 instance.
 */
package unnamed;

public interface ArticleInjector {

  void inject(KuaiShouChannelFragment2 channelFragment2);
}
