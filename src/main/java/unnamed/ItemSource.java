/*
 * Gives access to the PageMeta an item offers as share info.
 */
package unnamed;

public interface ItemSource {

    PageMeta getShareInfo();
}
