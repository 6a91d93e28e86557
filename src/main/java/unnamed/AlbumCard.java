/*
 * Builds a topic card from JSON. Shared fields come from parseFields, and a "contents" array is
 * parsed into AlbumContent entries. Certain dtype values then drop the card when it has too few
 * entries. Each AlbumContent fills its own item list from its "documents" array and may also carry
 * one card built by CardFactory from "doc_info"; entries with neither are discarded. Items added
 * to an AlbumContent get that content's docId as their parentDocId.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 专题卡片
 */
public class AlbumCard extends NewsItem {

  /**
   * Minimum number of kept entries for dtype 140–143, and minimum number of items in the first
   * entry for dtype 144.
   */
  public static int MIN_CONTENTS = 3;

  /**
   * 专题描述
   */
  public String albumDescription = "";

  /**
   * 专题ID
   */
  public String albumId = "";

  /**
   * Stays null when the JSON has no "contents" array; otherwise it holds only the AlbumContent
   * entries that parsed to non-null.
   */
  public ArrayList<NewsItem> contents;

  public String hierarchyId = "";

  @Override
  public NewsItem parse(@NonNull JSONObject jsonObject) {
    return parseAlbum(jsonObject);
  }

  /**
   * 解析专题卡片
   */
  public static AlbumCard parseAlbum(JSONObject jo) {
    if (jo == null) {
      return null;
    }

    AlbumCard album = new AlbumCard();
    parseFields(album, jo);
    album.albumDescription = jo.optString("albumDes");
    album.albumId = jo.optString("albumId");

    JSONArray contents = jo.optJSONArray("contents");
    album.hierarchyId = jo.optString("hierarchyId");
    if (contents != null) {
      album.contents = new ArrayList<NewsItem>();
      // Only the first eight array slots are examined and null results are skipped, so ten slots
      // with two bad ones among the first eight yield six entries.
      int maxNum = Math.min(contents.length(), 8);
      for (int i = 0; i < maxNum; i++) { // 最多解析8个
        AlbumContent ac = AlbumContent.parseContent(contents.optJSONObject(i));
        if (ac != null) {
          album.contents.add(ac);
        }
      }
    }

    // The dtype read here is whatever parseFields left on the card. For 140–143, fewer than three
    // kept entries, or no contents array at all, drops the whole card.
    if ((album.dtype == 140
        || album.dtype == 142
        || album.dtype == 141
        || album.dtype == 143)
        && (album.contents == null || album.contents.size() < MIN_CONTENTS)) {
      return null;
    }

    // For 144 the count that matters is the item list of the first entry: with no entries, or
    // fewer than MIN_CONTENTS items there, the card is dropped.
    if (album.dtype == 144) {
      if (album.contents != null && !album.contents.isEmpty()) {
        if (album.contents.get(0) instanceof AlbumContent) {
          AlbumContent ac = (AlbumContent) album.contents.get(0);
          if (ac == null || ac.items == null || ac.items.size() < MIN_CONTENTS) {
            return null;
          }
        } else {
          return null;
        }
      } else {
        return null;
      }
    }

    return album;
  }

  /**
   * AlbumCard用到的专题内解析实体
   */
  public static class AlbumContent extends BaseCardList<NewsItem> {

    public String subTitle = "";  // 副标题
    public String contentCover = "";  // 封面
    public String contentId = "";
    public NewsItem docInfo; // 由doc_info解析出的卡片
    public String hierarchyId = "";


    /**
     * 解析AlbumCard的内容节点
     */
    public static AlbumContent parseContent(JSONObject jo) {
      if (jo == null) {
        return null;
      }

      AlbumContent ac = new AlbumContent();
      // Fills the base fields on this content through ButtonInfo.parseFields rather than the
      // NewsItem variant.
      ButtonInfo.parseFields(ac, jo);

      ac.subTitle = jo.optString("subTitle");
      ac.contentCover = jo.optString("contentCover");
      ac.contentId = jo.optString("contentId");
      ac.hierarchyId = jo.optString("hierarchyId");
      JSONArray docs = jo.optJSONArray("documents");
      if (docs != null) {
        // documents must be set before parseItems, which reads it; with no "documents" array,
        // items are not parsed here.
        ac.documents = docs;
        ac.parseItems();
      }

      JSONObject docInfo = jo.optJSONObject("doc_info");
      if (docInfo != null) {
        // A doc_info object whose ctype is missing or empty is ignored, leaving docInfo null.
        if (!TextUtils.isEmpty(docInfo.optString("ctype"))) {
          ac.docInfo = CardFactory.create(docInfo);
        }
      }

      boolean hasValidDoc = ac.docInfo != null;
      // 既无doc_info也无新闻列表的节点丢弃
      if (!hasValidDoc && (ac.items == null || ac.items.isEmpty())) {
        return null;
      } else {
        return ac;
      }
    }

    @Override
    public boolean isValid() {
      // Mirrors the discard rule in parseContent, but also requires documents to be set.
      boolean validDocs = (documents != null) && (items != null && !items.isEmpty());
      return validDocs || (docInfo != null);
    }

    /**
     * 添加新闻，并记录所属专题的docId
     *
     * @param item        要添进去的新闻
     * @param docPosition 在documents中的位置
     */
    @Override
    public void addItem(NewsItem item, int docPosition) {
      if (item == null) {
        return;
      }
      // Only a non-empty docId of this content is stamped on the item; otherwise the item's
      // parentDocId is left as it was.
      if (!TextUtils.isEmpty(docId)) {
        item.parentDocId = docId;
      }
      items.add(item);
    }
  }
}
