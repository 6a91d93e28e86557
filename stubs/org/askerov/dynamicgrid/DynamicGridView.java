package org.askerov.dynamicgrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * Stands in for the reorderable grid view of the DynamicGrid library (not served by Maven
 * Central): a grid that enters edit mode when an item is long-pressed. b() tells whether it is in
 * edit mode.
 */
public class DynamicGridView extends GridView {
    private boolean editMode;

    public DynamicGridView(Context context) {
        this(context, null);
    }

    public DynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                editMode = true;
                invalidateViews();
                return true;
            }
        });
    }

    public boolean b() {
        return editMode;
    }
}
