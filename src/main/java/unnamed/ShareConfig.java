/*
 * Holds the settings for one share action, an enabled flag plus title, subtitle, image URL and
 * link URL, with plain getters and setters and value-based equality.
 */
package unnamed;

import java.io.Serializable;

public class ShareConfig implements Serializable {
	private boolean enabled = false;
	private String title = "";
	private String subtitle = "";
	private String imageUrl = "";
	private String linkUrl = "";

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	/**
	 * Compares the four strings and treats two nulls as equal, but ignores enabled, so configs
	 * that differ only in that flag are equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		ShareConfig that = (ShareConfig) o;

		if (title != null ? !title.equals(that.title) : that.title != null)
			return false;
		if (subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null)
			return false;
		if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null)
			return false;
		return !(linkUrl != null ? !linkUrl.equals(that.linkUrl) : that.linkUrl != null);

	}

	/**
	 * Uses the same four fields as equals, with null counted as 0, and combines them by
	 * multiplying by 31 at each step, so equal configs hash alike.
	 */
	@Override
	public int hashCode() {
		int result = title != null ? title.hashCode() : 0;
		result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
		result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
		result = 31 * result + (linkUrl != null ? linkUrl.hashCode() : 0);
		return result;
	}
}
