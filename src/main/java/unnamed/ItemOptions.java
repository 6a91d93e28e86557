/*
 * Display options for an item, built only through the nested ItemOptionsBuilder, whose chained
 * setters each return the builder. build() copies all nine builder fields into a new instance
 * through the private constructor. The class has no setters, and later changes to a builder do not
 * alter instances it already built.
 */
package unnamed;

import java.io.Serializable;

public class ItemOptions implements Serializable {

    private boolean selectable;

    private String title = "";

    private int width;

    private int height;

    private String url;

    private String imageUrl;

    private String iconUrl;

    private String label;

    private boolean checked;

    private ItemOptions(ItemOptionsBuilder builder) {
        this.selectable = builder.selectable;
        // The builder's value replaces the field's empty-string default, so title is null unless
        // setTitle was called.
        this.title = builder.title;
        this.width = builder.width;
        this.height = builder.height;
        this.url = builder.url;
        this.imageUrl = builder.imageUrl;
        this.iconUrl = builder.iconUrl;
        this.label = builder.label;
        this.checked = builder.checked;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Builder fields start at Java defaults (false, 0 and null), and any option left unset carries
     * them into the built ItemOptions. For example, new ItemOptionsBuilder().setWidth(100).build()
     * has height 0 and url null.
     */
    public static final class ItemOptionsBuilder {
        private boolean selectable;
        private String title;
        private int width;
        private int height;
        private String url;
        private String imageUrl;
        private String iconUrl;
        private String label;
        private boolean checked;

        public ItemOptionsBuilder setLabel(String label) {
            this.label = label;
            return this;
        }

        public ItemOptionsBuilder setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
            return this;
        }

        public ItemOptionsBuilder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public ItemOptionsBuilder setSelectable(boolean selectable) {
            this.selectable = selectable;
            return this;
        }

        public ItemOptionsBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ItemOptionsBuilder setWidth(int width) {
            this.width = width;
            return this;
        }

        public ItemOptionsBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

        public ItemOptionsBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public ItemOptionsBuilder setChecked(boolean checked) {
            this.checked = checked;
            return this;
        }

        /**
         * Each call makes a new instance, so one builder can produce several ItemOptions that
         * differ only in values changed between calls.
         */
        public ItemOptions build() {
            return new ItemOptions(this);
        }
    }
}
