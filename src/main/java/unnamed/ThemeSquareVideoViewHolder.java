/*
 * Video cell whose gif view is forced to a square 55% of the shorter screen side; for example,
 * 1080 gives 594 pixels.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public class ThemeSquareVideoViewHolder extends ThemeVideoViewHolder {

    private int side = ScreenUtil.dp2px(45.0F);

    public ThemeSquareVideoViewHolder(View view) {
        super(view);
        initSquareSize();
    }

    private void initSquareSize() {
        this.side = (int) (0.55F * this.minScreenSize);

        applySquareSize();
    }

    private void applySquareSize() {
        ViewGroup.LayoutParams layoutParams = this.gifView.getLayoutParams();
        layoutParams.width = side;
        layoutParams.height = side;
        this.gifView.setLayoutParams(layoutParams);
    }

}
