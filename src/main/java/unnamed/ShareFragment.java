package unnamed;

import android.os.Bundle;

/**
 * Share bottom sheet dialog fragment.
 *
 */
public class ShareFragment extends ShareBottomSheetFragment {

    /**
     * Creates a new instance of {@link ShareFragment} with {@link ShareFragmentBuilder}
     * object.
     *
     * @param builder {@link ShareFragmentBuilder} object used to create a {@link
     *                ShareFragment}.
     * @return A {@link ShareFragment} instance.
     */
    public static ShareFragment newInstance(ShareFragmentBuilder builder) {
        // A null builder gives a fragment with no arguments set.
        ShareFragment fragment = new ShareFragment();
        if (builder != null) {
            Bundle arguments = builder.toBundle();
            fragment.setArguments(arguments);
        }
        return fragment;
    }

    @Override
    protected void shareTo(ShareTarget target) {
        // Adds nothing of its own and only passes the call to the superclass.
        super.shareTo(target);
    }

}
