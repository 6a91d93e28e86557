/*
 * Adds a display flag for the media account to MediaInfoHolder.
 */
package unnamed;

public interface WemediaItem extends MediaInfoHolder {
    public boolean isDisplayed();
}
