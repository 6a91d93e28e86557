/*
 * Builds a five-row picker of font sizes. Rows 0 to 3 each preview their own size at a fixed text
 * size, and row 4 is a cancel row without a check mark. The row whose position equals
 * DisplayUtil.getFontSizeIndex gets the skin's selected check icon, and every other row gets the
 * plain check. The divider colour is picked from the night-mode state once, when the view is
 * built.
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

import com.wellatro.news.R;

import unnamed.DisplayUtil;
import unnamed.NightModeManager;
import unnamed.SkinResources;

/**
 * 字体大小选择ListView
 */
public class FontSizeSelectListView extends ListView {

    public FontSizeSelectListView(Context context) {
        super(context);
        // The colour is chosen only here, so a later night-mode switch does not recolour the
        // dividers.
        if (NightModeManager.getInstance().isNightMode()) {
            setDividerColor(getResources().getColor(R.color.divider_bg_nt));
        } else {
            setDividerColor(getResources().getColor(R.color.divider_bg));
        }
        // Field initializers run before the rest of the constructor body, so adapter is already
        // built here.
        setAdapter(adapter);
    }

    BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            // The row count is fixed: 0 to 3 are sizes, 4 is cancel.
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
            // A new row is inflated on every call, so no visibility or text size carries over from
            // a recycled row.
            convertView = mInflater.inflate(R.layout.setting_check_item, parent, false);

            TextView textView = (TextView) convertView.findViewById(R.id.text1);
            ImageView checkView = (ImageView) convertView.findViewById(R.id.check);
            switch (position) {
                case 0:
                    textView.setText(R.string.font_size_small);
                    // setTextSize(float) takes scaled-pixel units, so each row previews its size
                    // as sp.
                    textView.setTextSize(14.4F);
                    break;
                case 1:
                    textView.setText(R.string.font_size_middle);
                    textView.setTextSize(16F);
                    break;
                case 2:
                    textView.setText(R.string.font_size_large);
                    textView.setTextSize(20.8F);
                    break;
                case 3:
                    textView.setText(R.string.font_size_super_large);
                    textView.setTextSize(24F);
                    break;
                case 4:
                    textView.setText(R.string.cancel);
                    checkView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            // The stored index is compared directly with the row position, so index 2 checks the
            // large row. The cancel row's image is also set, but it stays hidden.
            if (position == DisplayUtil.getFontSizeIndex()) {
                checkView.setImageResource(SkinResources.getInstance().getSelectedCheckIcon());
            } else {
                checkView.setImageResource(R.drawable.check);
            }
            return convertView;
        }
    };

    /**
     * Uses a one-pixel line in the given colour, as setDividerHeight counts pixels.
     */
    public void setDividerColor(int color) {
        setDivider(new ColorDrawable(color));
        setDividerHeight(1);
    }
}
