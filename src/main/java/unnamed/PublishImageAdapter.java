/*
 * Shows the pictures attached to a post being composed, plus one trailing addition tile that opens
 * a picker. notifyDataSetChanged is overridden to recount the normal items and to add or drop that
 * tile so it appears only while there is room below maxCount. Normal items show upload status, a
 * delete button and a retry on failure. Retry and delete go to the hosting BasePublishActivity,
 * where mode picks compress-and-upload or file upload, and a server delete or a local removal.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.publishjoke.BasePublishActivity;
import com.wellatro.news.ui.publishjoke.gallerywall.GalleryWallActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Used for joke edit/add pictures
 */

public class PublishImageAdapter extends BaseListAdapter<PublishImage, PublishImageHolder> {
    // 257: nothing uploaded yet, 273: joke images, 289: picture files
    private int mode = 257;
    /**
     * Number of normal items, recounted on each notifyDataSetChanged before any tile is added, and
     * used in addPicture to work out free slots.
     */
    private int selectedCount;
    private int maxCount = 9;
    /**
     * Only forwarded as the source of the add-picture stat event.
     */
    private int source;
    /**
     * Chooses between the image-source dialog and launching the gallery wall directly.
     */
    private final boolean multiSelect;

    public PublishImageAdapter(Context context, int layoutId, int source, boolean multiSelect) {
        super(context, layoutId);
        this.source = source;
        selectedCount = 0;
        this.multiSelect = multiSelect;
    }

    @Override
    protected PublishImageHolder createViewHolder(View view, int viewType) {
        return new PublishImageHolder(view);
    }

    @Override
    protected void bindViewHolder(final PublishImageHolder holder, int position) {
        final PublishImage item = items.get(position);
        switch (item.type) {
            case NORMAL:
                // Cleared because a reused holder may still carry the addition tile's click
                // listener, which would open the picker from a normal picture.
                holder.picView.setOnClickListener(null);

                holder.deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handleDelete(item);
                    }
                });

                // load image
                ImageLoader2.getInstance().loadInto(item.url, holder.picView);
                // showStatus sets both overlay visibilities in every case, which undoes the hiding
                // done when this holder last showed an addition tile.
                holder.showStatus(item.status);

                // upload error
                holder.coverText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Retry applies only to a failed upload inside a BasePublishActivity; the
                        // status flips to uploading and the list is redrawn before the upload
                        // call, so the overlay changes at once.
                        if (item.status == PublishImage.UploadStatus.STATUS_UPLOAD_ERR
                                && context instanceof BasePublishActivity) {
                            item.status = PublishImage.UploadStatus.STATUS_UPLOADING;
                            notifyDataSetChanged();

                            if (mode == 273) {
                                ((BasePublishActivity) context).compressAndUpload(item);
                            } else if (mode == 289) {
                                ((BasePublishActivity) context).uploadPicFile(item);
                            }
                        }
                    }
                });
                break;

            case ADDITION:
                // The tile hides the delete and status overlays and drops the retry listener,
                // since a reused holder may have shown a normal item.
                holder.deleteView.setVisibility(View.GONE);
                holder.coverText.setVisibility(View.GONE);
                holder.coverText.setOnClickListener(null);

                holder.picView.setImageResource(R.drawable.ugc_addphoto);
                holder.picView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        addPicture();
                    }
                });
                break;

            default:
                Preconditions.fail("未指定type");
                break;
        }
    }

    private void handleDelete(final PublishImage item) {
        // A successfully uploaded joke image (mode 273) is deleted on the server first; it leaves
        // the list only after the server reports success, otherwise a toast is shown and it stays.
        if (mode == 273
                && item.status == PublishImage.UploadStatus.STATUS_UPLOAD_SUCC) {
            // already uploaded: delete it on the server first
            List<String> urls = new ArrayList<>();
            urls.add(item.filePath);
            DeleteImageRequest deleteImageRequest = new DeleteImageRequest(urls, new RequestListener() {
                @Override
                public void onCancel() {}

                @Override
                public void onResult(RequestResult requestResult) {
                    if (((DeleteImageRequest) requestResult).getResult().isSuccess()) {
                        // The index is looked up again when the result arrives, since the list may
                        // have changed while the request was pending; an item no longer present is
                        // skipped.
                        int index = items.indexOf(item);
                        if (index >= 0) {
                            removeAt(index);
                        }
                        // When one item is left, mode goes back to 257, the value listed above as
                        // nothing uploaded yet.
                        if (items != null && items.size() == 1) {
                            mode = 257;
                        }
                        if (context instanceof BasePublishActivity) {
                            ((BasePublishActivity) context).handleDeleteSuccess(item);
                        }

                    } else {
                        ToastUtils.showStringResToast(R.string.joke_publish_delete_failed, false);
                    }
                }
            });

            deleteImageRequest.execute();

        } else if( mode == 289
                || item.status == PublishImage.UploadStatus.STATUS_UPLOAD_ERR) {
            // 的确不用删除
            int index = items.indexOf(item);
            if (index >= 0) {
                removeAt(index);
            }
            if (items != null && items.size() == 1) {
                mode = 257;
            }
            if (context instanceof BasePublishActivity) {
                ((BasePublishActivity) context).handleDeleteSuccess(item);
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Set when a tile is already present; the count loop leaves the tile out of selectedCount.
        boolean flag = false;
        selectedCount = 0;

        for (PublishImage item: items) {
            if (item.type == PublishImage.ItemType.ADDITION) {
                flag = true;
            } else {
                selectedCount++;
            }
        }

        // An empty list gets a tile; otherwise one is appended only when the last item is normal
        // and size is below maxCount, e.g. with maxCount 9 and 3 normal items the size 3 < 9 adds
        // a tile, while 9 normal items add none.
        if ((!flag && items.size() == 0) || (items.size() < maxCount
                    && items.get(items.size() - 1).type == PublishImage.ItemType.NORMAL)) {
            PublishImage photoItem = new PublishImage();
            photoItem.type = PublishImage.ItemType.ADDITION;
            photoItem.status = PublishImage.UploadStatus.STATUS_UNDEFINED;
            items.add(photoItem);
        }

        // Drops a trailing tile once the list exceeds maxCount, e.g. 9 normal items plus the tile
        // with maxCount 9 gives size 10, so the tile goes.
        if (items.size() > maxCount
                && items.get(items.size() - 1).type == PublishImage.ItemType.ADDITION) {
            items.remove(items.size() - 1);
        }

        super.notifyDataSetChanged();
    }

    private void addPicture() {
        // Without storage read permission only a toast is shown and no stat event is sent.
        if (!PermissionUtils.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            ToastUtils.showStringResToast(R.string.user_need_turn_on_storage_permission, false);
        } else {

            if (multiSelect) {
                // The dialog gets the current mode and the count of normal items.
                ImageSourceDialog.newInstance(mode, selectedCount).show(((HipuBaseAppCompatActivity)context).getSupportFragmentManager(), null);
            } else {
                // The single-select path counts free slots against maxCount. For example, with
                // maxCount 9, 6 selected opens the gallery wall with 3.
                if (maxCount - selectedCount > 0) {
                    GalleryWallActivity.launchGalleryWall((Activity) context, maxCount - selectedCount, 257);
                } else {
                    ToastUtils.showTextToast("无法选择图片",false);
                }
            }

            // Sent in both select paths, including when the single-select path shows the no-room
            // toast.
            new StatEvent.StatEventBuilder(801)
                    .setSource(source)
                    .setPage(0)
                    .setActionMethod("AddPicture")
                    .send();
        }
    }

    /**
     * Takes effect at the next notifyDataSetChanged, which re-applies the tile rule.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getMode() {
        return mode;
    }


    public void setMode(int mode) {
        this.mode = mode;
    }
}
