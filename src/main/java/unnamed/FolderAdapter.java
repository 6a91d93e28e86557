/*
 * Binds folder entries from the inherited items list into FolderHolder rows for a folder picker.
 * The row whose path equals the current folder path is marked checked. Each bind then asks
 * ImageLoader2 to load the cover at the size given to the constructor.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.wellatro.news.R;

public class FolderAdapter extends BaseListAdapter<FolderInfo, FolderHolder> {
    private int imageSize;
    private String currentFolder;

    public FolderAdapter(Context context, int layoutId, String current, int size) {
        super(context, layoutId);
        currentFolder = current;
        imageSize = size;
    }

    @Override
    protected FolderHolder createViewHolder(View itemView, int viewType) {
        return new FolderHolder(itemView);
    }

    @Override
    protected void bindViewHolder(FolderHolder holder, int position) {
        final FolderInfo folder = items.get(position);

        // The placeholder is shown only when the view's tag differs from this cover path, so a
        // reused row that already carries this path keeps its picture.
        if (!folder.getCoverPath().equals(holder.coverImage.getTag())) {
            holder.coverImage.setImageResource(R.drawable.guide_pic_default);
        }

        holder.folderNameText.setText(folder.getFolderName());
        holder.setChecked(currentFolder.equals(folder.getFolderPath()));
        holder.setCount(folder.getImageCount());
        ImageLoader2.getInstance().load(folder.getCoverPath(), imageSize, holder.coverImage);
    }

    /**
     * An unchanged path returns early with no redraw; otherwise the list is told to rebind so the
     * check mark moves to the new folder.
     */
    public void setCurrentFolder(@NonNull String current) {
        if (current.equals(currentFolder))
            return;
        currentFolder = current;
        notifyDataSetChanged();
    }
}
