/*
 * Base for refresh parts: a state listener that also exposes its view.
 */
package unnamed;

import android.view.View;

/**
 * 刷新组件
 */
public interface RefreshComponent extends RefreshStateListener {

    View getView();
}
