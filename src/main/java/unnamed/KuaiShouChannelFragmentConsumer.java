/*
 * One-method callback that receives a KuaiShouChannelFragment and can serve as a lambda target.
 */
package unnamed;

public interface KuaiShouChannelFragmentConsumer {
  void accept(KuaiShouChannelFragment m);
}
