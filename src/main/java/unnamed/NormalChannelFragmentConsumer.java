/*
 * One-method callback that receives a NormalChannelFragment and can serve as a lambda target.
 */
package unnamed;

public interface NormalChannelFragmentConsumer {
  void accept(NormalChannelFragment m);
}
