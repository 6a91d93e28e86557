/*
 * Pairs a request name with the Android Context it was made in, both set by the constructor.
 */
package unnamed;

import android.content.Context;

public class ContextualRequest {
    public String name;
    public Context context;

    public ContextualRequest(String name, Context context) {
        this.name = name;
        this.context = context;
    }
}
