package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment;
import com.wellatro.news.R;
import com.wellatro.news.ui.publishjoke.BasePublishActivity;
import com.wellatro.news.ui.publishjoke.gallerywall.GalleryWallActivity;

/**
 * Asks whether to add pictures or a video to a post. Once pictures are picked (mode 273) only more
 * pictures may follow, up to nine in all; a video comes alone.
 */
public class ImageSourceDialog extends BaseBottomSheetDialogFragment implements View.OnClickListener {
    private int mode;
    private int selectedCount;

    public static ImageSourceDialog newInstance(int mode, int selectedCount) {
        ImageSourceDialog dialog = new ImageSourceDialog();
        Bundle args = new Bundle();
        args.putInt("mode", mode);
        args.putInt("selected_count", selectedCount);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mode = getArguments().getInt("mode");
        selectedCount = getArguments().getInt("selected_count");
        View root = inflater.inflate(R.layout.dialog_image_source, container, false);
        root.findViewById(R.id.image_source_picture).setOnClickListener(this);
        View video = root.findViewById(R.id.image_source_video);
        video.setOnClickListener(this);
        video.setVisibility(mode == 273 ? View.GONE : View.VISIBLE);
        root.findViewById(R.id.image_source_cancel).setOnClickListener(this);
        return root;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.image_source_picture) {
            GalleryWallActivity.launchGalleryWall(getActivity(), 9 - selectedCount,
                    BasePublishActivity.REQUEST_CODE_SELECT_PICTURE);
        } else if (id == R.id.image_source_video) {
            GalleryWallActivity.launchGalleryWall(getActivity(), 1, BasePublishActivity.REQUEST_CODE_SELECT_VIDEO);
        }
        dismiss();
    }
}
