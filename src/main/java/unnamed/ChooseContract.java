/*
 * Splits a choose screen into a view that shows items and marks one as selected, and a data source
 * that owns the items and their selection by position.
 */
package unnamed;

import android.view.View;

import java.util.List;

public interface ChooseContract {


    interface ChooseView {

        void setData(List<ShareConfig> items);

        void updateItemSelected(View view, boolean selected);

    }

    interface ChooseDataSource {

        ShareConfig getItem(int position);

        int getItemCount();

        void setItemSelected(int position, boolean selected);

        boolean hasSelection();

    }

}
