/*
 * One-method callback that receives a KuaishouThemeChannelFragment and can serve as a lambda
 * target.
 */
package unnamed;

public interface KuaishouThemeChannelFragmentConsumer {
  void accept(KuaishouThemeChannelFragment m);
}
