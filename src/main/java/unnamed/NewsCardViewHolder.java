/*
 * A card holder for a news row. It sets the click handler on the binding once, sets the item model
 * on each bind, and releases the image view when the row is recycled.
 */
package unnamed;

public class NewsCardViewHolder extends CardViewHolder {
    private GalleryItemBinding binding;

    public NewsCardViewHolder(GalleryItemBinding binding, RelatedNewsOpener clickTarget) {
        super(binding);
        this.binding = binding;
        this.binding.setGalleryModel(clickTarget);
    }

    public void bindNews(NewsCardItem news) {
        binding.setItemModel(news);
        // Applying the bindings right away makes a reused row show the new item before its next
        // layout pass.
        binding.executePendingBindings();
    }

    public void releaseImage() {
        if (binding != null) {
            binding.ratioImageView.release();
        }
    }

}
