/*
 * Declares the injection entry point for an UnCertainLocalChannelFragment2, implemented by
 * DaggerUnCertainLocalChannelComponent.
 */
package unnamed;

public interface UnCertainLocalChannelComponent {
  void inject(UnCertainLocalChannelFragment2 unKnockChannelFragment2);
}
