/*
 * Sends the article ids visible in a list, with their search word, as a realtime log request. A
 * report is skipped when both the id set and the word equal the last one sent. updateMaxPosition
 * raises the scan start, and reportExposure resets it after each report it sends.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ExposureReporter extends RxUseCase {
  /**
   * Highest position given to updateMaxPosition since the last sent report, or -1 when there is
   * none.
   */
  private int maxReportedPosition;

  private Set<String> reportedIds;

  private String lastSearchWord;

  private boolean enabled;

  public ExposureReporter(Scheduler scheduler) {
    super(scheduler, scheduler);
    maxReportedPosition = -1;
    reportedIds = new HashSet<>();
    enabled = true;
  }

  @Override
  public Observable buildObservable(Object data) {
    return null;
  }

  public void reportExposure(int startPosition, int endPosition, List<Object> itemList) {
    if (enabled) {
      int start;
      int end;

      if (maxReportedPosition >= 0) {
        end = maxReportedPosition;
      } else {
        end = startPosition;
      }

      // step back until below endPosition
      for (; end >= endPosition; end--) {

      }

      // Example: maxReportedPosition 8 and endPosition 5 leave end at 4, so indices 4 down to 0
      // are scanned. With no max and startPosition 2, end stays 2. itemList must hold at least
      // start + 1 entries.
      start = end;
      Set<String> newIds = new HashSet<>();
      String searchWord = null;

      for (int i = start; i >= 0; i--) {
        Object obj = itemList.get(i);

        if (obj instanceof CardItem) {
          Object item = ((CardItem) obj).data;

          if (item instanceof ArticleItem) {
            ArticleItem articleItem = (ArticleItem) item;

            // Because the scan runs downward, the word comes from the highest-index article found.
            if (searchWord == null) {
              searchWord = articleItem.searchWord;
            }

            newIds.add(articleItem.docId);
          }
        }
      }

      if (searchWord != null) {
        if (!reportedIds.equals(newIds)
            || !TextUtils2.contentEquals(lastSearchWord, searchWord)) {
          reportedIds.clear();
          reportedIds.addAll(newIds);

          lastSearchWord = searchWord;

          RealtimeLogRequest request = new RealtimeLogRequest(null);
          request.logBrowserChannel(searchWord, newIds);
          request.dispatch();
          maxReportedPosition = -1;
        }
      }

    }
  }

  public void enable() {
    enabled = true;
  }

  public void updateMaxPosition(int position) {
    if (maxReportedPosition < position) {
      maxReportedPosition = position;
    }
  }
}
