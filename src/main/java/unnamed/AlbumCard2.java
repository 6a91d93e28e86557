/*
 * Parses one album result into a title, album name, first image and link. It returns null unless
 * all four are non-empty, and page and impression ids fall back to the values the caller passes.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlbumCard2 extends NewsItem implements Serializable {
	public String album;
	public String imageUrl;
	public String url;

	public static AlbumCard2 parseAlbum(String pageId, String impressionId,
			JSONObject cardData) {

		if (cardData == null) {
			return null;
		}

		AlbumCard2 entity = new AlbumCard2();
		parseFields(entity, cardData);
		// Ids already in the item win. Only an empty id takes the value passed in, such as the
		// enclosing list's ids.
		if (TextUtils.isEmpty(entity.pageId)) {
			entity.pageId = pageId;
		}
		if (TextUtils.isEmpty(entity.impId)) {
			entity.impId = impressionId;
		}

		entity.title = cardData.optString("title");
		entity.album = cardData.optString("album");

		// Only the first image is kept. A missing or empty array leaves imageUrl null, which then
		// fails the check below.
		JSONArray images = cardData.optJSONArray("images");
		if (images != null && images.length() != 0) {
			entity.imageUrl = images.optString(0);
		} else {
			entity.imageUrl = null;
		}

		entity.url = cardData.optString("url");

		if (TextUtils.isEmpty(entity.title) || TextUtils.isEmpty(entity.album)
				|| TextUtils.isEmpty(entity.imageUrl)
				|| TextUtils.isEmpty(entity.url)) {
			return null;
		}

		return entity;
	}
}
