/*
 * Dagger factory for ReadingHistoryAdapter that keeps no state, so one shared INSTANCE serves all
 * requests, while each get call creates a new adapter.
 */
package unnamed;

import dagger.internal.Factory;

public final class ReadingHistoryAdapterFactory implements Factory<ReadingHistoryAdapter> {
  private static final ReadingHistoryAdapterFactory INSTANCE = new ReadingHistoryAdapterFactory();

  @Override
  public ReadingHistoryAdapter get() {
    return createAdapter();
  }

  public ReadingHistoryAdapter createAdapter() {
    return newInstance();
  }

  public static ReadingHistoryAdapter newInstance() {
    return new ReadingHistoryAdapter();
  }

  public static ReadingHistoryAdapterFactory getInstance() {
    return INSTANCE;
  }
}
