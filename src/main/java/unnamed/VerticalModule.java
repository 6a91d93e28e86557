/*
 * Holds the Context and VerticalData that a VerticalFragment passes in, and derives the style
 * config and a CardFinder for the factories in VerticalComponent.
 */
package unnamed;

import android.content.Context;

public class VerticalModule {

    private Context context;
    private VerticalData verticalData;

    public VerticalModule(Context context, VerticalData verticalData) {
        this.context = context;
        this.verticalData = verticalData;
    }

    public Context getContext() {
        return context;
    }

    public VerticalData getVerticalData() {
        return verticalData;
    }

    public CardInfo2 provideStyleConfig(){
        return CardInfo2.fromFeed(verticalData);
    }

    public CardFinder provideModel() {
        // Returns a new CardFinder on every call; sharing comes only from the DoubleCheck wrapper.
        return new CardFinder();
    }
}
