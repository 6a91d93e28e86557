/*
 * Shows one row per skin id in a RecyclerView and turns a tap on a row's check area into a manual
 * skin change. Each bind reads the active skin from SkinManager2 to choose the row's check icon,
 * and reads the display name and preview image from SkinResources. The click handler applies the
 * new skin, rebinds every row so the check mark moves, and sends statistics. The list passed to
 * the constructor supplies both the item count and each row's id.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import java.util.List;

/**
 * Adapter for skin set view
 */
public class SkinListAdapter extends BaseRecyclerAdapter {

    /**
     * Skin ids in display order. The item count and every bind read this list directly, so
     * changing it without notifying the adapter leaves the rows out of step with the data.
     */
    List<String> skinNames;

    /**
     * Keeps a reference to the given list and does not copy it. The base constructor receives the
     * layout id that createHolder inflates for every row.
     */
    public SkinListAdapter(Context context, int layoutResId, List list) {
        super(context, layoutResId);
        skinNames = list;
    }

    /**
     * Looks up each row's child views once, at creation, so later binds only set their content.
     */
    public static class SkinViewHolder extends BaseViewHolder {

        public TextView nameView = null;
        public ImageView checkView = null;
        public YdNetworkImageView skinImage = null;
        public View checkLayout = null;

        public SkinViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) findChildView(R.id.skin_name);
            checkView = (ImageView) findChildView(R.id.skin_check_image);
            skinImage = (YdNetworkImageView) findChildView(R.id.skin_image);
            checkLayout = findChildView(R.id.check_layout);
            this.skinImage.setDisposeImageOnDetach(false);
        }
    }

    @Override
    public int getItemCount() {
        return skinNames.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SkinViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Inflates with attachToRoot false. RecyclerView attaches the row itself and would reject a
     * view that already has a parent.
     */
    public SkinViewHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(layoutResId, parent, false);
        return new SkinViewHolder(itemView);
    }

    /**
     * Sets the name, the preview image and the check icon from the id at this position. It then
     * installs a new click listener that captures this bind's id and current skin.
     */
    public void bindHolder(SkinViewHolder holder, int position) {
        final String skinName = skinNames.get(position);
        // Read once per bind and captured by the listener. The listener therefore compares against
        // the skin that was active when the row was last bound, and notifyDataSetChanged refreshes
        // that value.
        final String currentSkinId = SkinManager2.getInstance().getCurrentSkinId();

        holder.nameView.setText(SkinResources.getInstance().getSkinDisplayName(skinName));
        holder.skinImage.setImageUrl(SkinResources.getInstance().getSkinImageUrl(skinName), 0, true);

        // Matching ignores case, so a current id of "Blue" still marks the "blue" row as selected.
        if (skinName.equalsIgnoreCase(currentSkinId)) {
            holder.checkView.setImageResource(R.drawable.circular_background_selected_icon_red);
        } else {
            holder.checkView.setImageResource(R.drawable.check);
        }

        holder.checkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);

                // While a special skin is active, a manual pick clears the persisted allow flag.
                // autoChangeSkin reads that flag when force is true and the special id is
                // unchanged, so a forced run then does not put the special skin back.
                if (SkinManager2.getInstance().isSkinEnabled()) {
                    GlobalPrefs.getInstance().setAllowSetSpecialSkin(false);
                }

                // Records the skin that was active before this click, and only when it is
                // built-in; saveSkinChoice ignores other ids.
                SkinManager2.getInstance().saveSkinChoice(currentSkinId);

                if (skinName.equalsIgnoreCase(currentSkinId)) {
                    Logger2.debug("SkinLoaderAdapter", "click already selected position");
                } else {
                    // applySkin persists the id and sends the night-mode switch broadcast. The
                    // full rebind then moves the check icon to the new row.
                    SkinManager2.getInstance().applySkin(skinName);//触发设置皮肤
                    notifyDataSetChanged();
                    ToastUtils.showTextToast(context.getString(R.string.change_skin_success), true);
                }

                // stat and analytics for the manual skin change
                ContentValues values = new ContentValues();
                // The statistics event and the analytics call run on every tap, including a tap on
                // the row that is already selected.
                values.put("skinid", skinName);
                new StatEvent.StatEventBuilder(3140).withValues(values).send();
                Analytics.track(context, "ManualChangedSkinId", skinName);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }
}
