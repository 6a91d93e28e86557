/*
 * Parses a ranking board, which is a card list tied to one media account. parseBoard fills the
 * list fields through parseCardList and requires a wemedia_info object. It then stores the raw
 * documents array before calling parseDocuments on it. Child items reach the list through addItem,
 * and isValid needs at least two of them.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import org.json.JSONObject;

public class BoardRankCard extends BaseCardList<NewsItem> implements WemediaItem {
    public Channel mediaInfo;
    public boolean displayed;
    public String boardRankInfo;

    @Override
    public NewsItem parse(@NonNull JSONObject json) {
        return parseBoard(json);
    }

    private BoardRankCard parseBoard(JSONObject json) {

        if (null == json) {
            return null;
        }
        BoardRankCard board = new BoardRankCard();
        parseCardList(board, json);

        JSONObject wm = json.optJSONObject("wemedia_info");
        if (null != wm) {
            board.mediaInfo = Channel.parse(wm);
            board.mediaInfo.categoryId = wm.optString("media_domain");
            board.boardRankInfo = wm.optString("boardRankInfo");
        } else {
            // Without wemedia_info there is no board: the result is null, not a board that lacks
            // an account.
            return null;
        }

        // A display_flag equal to 1 sets displayed; any other value, or a missing key, leaves it
        // false.
        board.displayed = json.optInt("display_flag", 0) == 1;
        board.documents = json.optJSONArray("documents");

        board.parseDocuments();
        return board;
    }

    @Override
    public void addItem(NewsItem item, int category) {

        if (null == item) {
            return;
        }
        // Children inherit this board's id as parentDocId only when the id is non-empty.
        if (!TextUtils.isEmpty(docId)) {
            item.parentDocId = docId;
        }
        items.add(item);
    }

    @Override
    public boolean isValid() {
        // A board needs its documents array and at least two collected items, so a board with one
        // item or none fails.
        return !(documents == null || items == null || items.size() < 2);
    }

    @Override
    public boolean isDisplayed() {
        return true;
    }

    @Override
    public Channel getMediaAccount() {
        return mediaInfo;
    }
}
