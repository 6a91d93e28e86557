/*
 * Interface for a page that can be shown, hidden and return its View.
 */
package unnamed;

import android.view.View;

public interface ViewPage {
    void show();
    void hide();
    View getView();
}
