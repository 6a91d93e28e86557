package unnamed;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * Shows one market index of a stock index card: its name, price, change and change ratio. A rise
 * is drawn red, a fall green and no change grey; the list-view card draws the whole row in that
 * colour with white text, the new card colours the numbers.
 */
public class StockIndexBinder {
    private static final int RISE = Color.parseColor("#e84e4e");
    private static final int FALL = Color.parseColor("#2a9d4b");
    private static final int FLAT = Color.parseColor("#999999");

    public static void bindIndex(TextView name, TextView value, TextView rate, TextView ratio, StockIndex index) {
        setTexts(name, value, rate, ratio, index);
        int color = colorOf(index);
        value.setTextColor(color);
        rate.setTextColor(color);
        ratio.setTextColor(color);
    }

    public static void bindIndex(TextView name, TextView value, TextView rate, TextView ratio, View row,
                                 StockIndex index) {
        setTexts(name, value, rate, ratio, index);
        row.setBackgroundColor(colorOf(index));
        name.setTextColor(Color.WHITE);
        value.setTextColor(Color.WHITE);
        rate.setTextColor(Color.WHITE);
        ratio.setTextColor(Color.WHITE);
    }

    private static void setTexts(TextView name, TextView value, TextView rate, TextView ratio, StockIndex index) {
        name.setText(index.name);
        value.setText(index.currentPrice);
        rate.setText(index.changeAmount);
        ratio.setText(index.priceChangeRatio);
    }

    /** The sign of the change amount decides; an empty or unreadable amount counts as no change. */
    private static int colorOf(StockIndex index) {
        if (TextUtils.isEmpty(index.changeAmount)) {
            return FLAT;
        }
        try {
            float change = Float.parseFloat(index.changeAmount.replace("%", "").trim());
            return change > 0 ? RISE : change < 0 ? FALL : FLAT;
        } catch (NumberFormatException e) {
            return FLAT;
        }
    }
}
