/*
 * Declares the single injection entry point for a StockChannelFragment instance.
 */
package unnamed;

public interface CardInjector {

  void inject(StockChannelFragment fragment);

}
