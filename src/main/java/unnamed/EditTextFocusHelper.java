/*
 * Ties an EditText's focus to a horizontal scale animation on one view and the visibility of an
 * indicator view. Gaining focus scales the target to full width and shows the indicator only if
 * text is present. Losing focus scales the target to zero width and always hides the indicator.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

public final class EditTextFocusHelper {
    public static void bindFocusAnimation(final EditText editText, final View target,
                                          final TimeInterpolator interpolator, final View indicator) {
        // If any argument is null, no listener is set. The indicator is refreshed only on focus
        // changes, not while text is typed.
        if (editText != null && target != null && interpolator != null && indicator != null) {
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        target.animate().scaleX(1.0F).setInterpolator(interpolator).start();
                        if (TextUtils.isEmpty(editText.getText())) {
                            indicator.setVisibility(View.GONE);
                        } else {
                            indicator.setVisibility(View.VISIBLE);
                        }
                    } else {
                        target.animate().scaleX(0.0F).setInterpolator(interpolator).start();
                        indicator.setVisibility(View.GONE);
                    }
                }
            });
        }
    }
}
