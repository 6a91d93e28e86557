/*
 * Builds a five-row picker for the image-loading mode. Rows 0 to 3 are always, smart, none and
 * Wi-Fi only, and row 4 is a cancel row without a check mark. The row whose position equals
 * HipuApplication's mLoadingImage gets the skin's selected check icon, so that field's values map
 * straight to these row positions. The divider colour follows the night-mode state when the view
 * is built.
 */
package com.wellatro.news.ui.widgets.listview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import unnamed.NightModeManager;
import unnamed.SkinResources;

public class ImageLoadSelectListView extends ListView {

    public ImageLoadSelectListView(Context context) {
        super(context);
        // Chosen once at construction; a later mode switch does not update it.
        if (NightModeManager.getInstance().isNightMode()) {
            setDividerColor(getResources().getColor(R.color.divider_bg_nt));
        } else {
            setDividerColor(getResources().getColor(R.color.divider_bg));
        }
        // adapter is set by its field initializer, which runs before this line.
        setAdapter(adapter);
    }

    BaseAdapter adapter = new BaseAdapter() {

        @Override
        public int getCount() {
            // Fixed row count: four modes plus cancel at position 4.
            return 5;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
            // Each call inflates a fresh row, so no hidden check from the cancel row leaks into a
            // recycled view.
            convertView = mInflater.inflate(R.layout.setting_check_item, parent, false);

            TextView textView = (TextView) convertView.findViewById(R.id.text1);
            ImageView checkView = (ImageView) convertView.findViewById(R.id.check);
            switch (position) {
                case 0:
                    textView.setText(R.string.load_image_always);
                    break;
                case 1:
                    textView.setText(R.string.load_image_smart);
                    break;
                case 2:
                    textView.setText(R.string.load_no_image);
                    break;
                case 3:
                    textView.setText(R.string.load_image_wifi);
                    break;
                case 4:
                    // The cancel row hides its check so it never shows as a choice.
                    checkView.setVisibility(View.GONE);
                    textView.setText(R.string.cancel);
                    break;
                default:
                    break;
            }
            // If mLoadingImage is 1, the smart row (position 1) is checked.
            if (position == HipuApplication.getInstance().mLoadingImage) {
                checkView.setImageResource(SkinResources.getInstance().getSelectedCheckIcon());
            } else {
                checkView.setImageResource(R.drawable.check);
            }
            return convertView;
        }
    };

    /**
     * setDividerHeight counts pixels, so this draws a one-pixel line.
     */
    public void setDividerColor(int color) {
        setDivider(new ColorDrawable(color));
        setDividerHeight(1);
    }
}
