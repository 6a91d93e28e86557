/*
 * One-method callback that receives an UnCertainLocalChannelFragment and can serve as a lambda
 * target.
 */
package unnamed;

public interface UnCertainLocalChannelFragmentConsumer {
  void accept(UnCertainLocalChannelFragment m);
}
