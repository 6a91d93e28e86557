/*
 * Drives a selectable grid of images and videos from one base directory, keeping an ordered list
 * of SelectedImage entries beside the items. Each item's state is -1 when unselected, or else its
 * index in that list. Tapping the check area selects or deselects within maxCount. Tapping the
 * picture opens a large-picture screen for images or a player for videos. setBaseDir is needed
 * before binding, because each file path is built as baseDir + "/" + title.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.ui.publishjoke.gallerywall.LargePicSelActivity;
import com.wellatro.news.ui.publishjoke.gallerywall.LocalVideoPlayActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Base on BaseListAdapter, gallery wall adapter
 */

public class GalleryAdapter extends BaseListAdapter<ParcelItem, GalleryHolder> {
    public interface SelectionListener {
        void onCountChanged(int count);
    }

    private List<SelectedImage> selected;
    private SelectionListener listener;
    private String baseDir;
    /**
     * Upper limit on selections, checked in toggleSelect and passed on to the large-picture
     * screen.
     */
    private final int maxCount;

    public GalleryAdapter(Context context, int layoutId, int maxNum) {
        super(context, layoutId);
        selected = new ArrayList<>(9);
        maxCount = maxNum;
    }

    @Override
    protected GalleryHolder createViewHolder(View itemView, int viewType) {
        return new GalleryHolder(itemView);
    }

    @Override
    protected void bindViewHolder(GalleryHolder holder, int position) {
        final ParcelItem item = items.get(position);
        // The placeholder replaces the picture only when the view's tag is not this file's path,
        // so a reused cell already showing the file is not reset.
        if (!(baseDir + "/" + item.title).equals(holder.picView.getTag())) {
            holder.picView.setImageResource(R.drawable.guide_pic_default);
        }
        // The holder hides the number for state -1 and shows state + 1 otherwise.
        holder.updateNumber(item.state);

        // Any position value other than these two leaves the cell's listeners and picture as they
        // were.
        switch (item.position) {
            case 273: // image
                holder.checkArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GalleryAdapter.this.toggleSelect(item);
                    }
                });

                holder.picView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openItem(item);
                    }
                });

                ImageLoader2.getInstance().load(baseDir + "/" + item.title,
                        273, holder.picView);
                break;

            case 289: // video
                holder.checkArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GalleryAdapter.this.toggleSelect(item);
                    }
                });

                holder.picView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openItem(item);
                    }
                });

                ImageLoader2.getInstance().load(baseDir + "/" + item.title,
                        289,
                        holder.picView);
                break;

            default:
                break;
        }
    }

    private void openItem(ParcelItem item) {
        // The count passed on excludes this item when it is already selected; e.g. with 3 selected
        // and this item among them, 2 is passed.
        int number = selected.size();
        if (item.state != -1) {
            number--;
        }

        if (item != null && item.position == 273){
            LargePicSelActivity.launch((Activity)context,
                    513,
                    baseDir,
                    item,
                    number,
                    maxCount);
        } else if (item != null && item.position == 289) {
            LocalVideoPlayActivity.launch(
                    context,
                    baseDir,
                    item.title
            );
        }

    }

    /**
     * Selecting past maxCount is refused with a toast that formats maxCount into its message;
     * deselecting removes the first selected entry whose title matches.
     */
    private void toggleSelect(ParcelItem item) {
        if (item.state == -1) {
            if (selected.size() < maxCount) {
                addItem(item);
            } else {
                ToastUtils.showTextToast(String.format(context.getResources()
                        .getString(R.string.gallerywall_selectpic_maxselectnum), maxCount),false);
            }
        } else {
            removeItem(findSelected(item.title));
        }
    }

    /**
     * The new item's state becomes its index before it is appended, e.g. with 2 already selected
     * it gets state 2 and shows "3"; the listener hears the new count before the redraw.
     */
    public void addItem(ParcelItem item) {
        item.state = selected.size();
        selected.add(new SelectedImage(item, baseDir));
        if (listener != null) {
            listener.onCountChanged(selected.size());
        }
        notifyDataSetChanged();
    }

    /**
     * Removal goes through List.contains and remove, and SelectedImage does not override equals,
     * so the exact instance from the selected list is needed.
     */
    public void removeItem(SelectedImage item) {
        item.image.state = -1;

        if (selected.contains(item)) {
            selected.remove(item);
        } else {
            // Reached when the entry is not in the list; its state has already been set to -1 by
            // then.
            Preconditions.fail("Local Image Data not in List!");
        }

        // Renumbers the remaining entries in list order so the shown numbers stay contiguous; e.g.
        // removing state 0 from states 0, 1, 2 leaves 0, 1.
        for (int i = 0; i < selected.size(); ++i) {
            selected.get(i).image.state = i;
        }

        if (listener != null) {
            listener.onCountChanged(selected.size());
        }

        notifyDataSetChanged();
    }

    /**
     * Linear search by title over all items; returns null when none matches, and findSelected
     * below does the same over the selection.
     */
    public ParcelItem findImage(String name) {
        for (ParcelItem image : items) {
            if (image.title.equals(name))
                return image;
        }

        return null;
    }
    public SelectedImage findSelected(String name) {
        for (SelectedImage item : selected) {
            if (item.image.title.equals(name))
                return item;
        }

        return null;
    }

    /**
     * Returns the field itself, so callers that change it also change the adapter's selection and
     * numbering.
     */
    public List<SelectedImage> getSelected() {
        return selected;
    }

    public void setBaseDir(@NonNull String folder) {
        baseDir = folder;
    }
    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }



}
