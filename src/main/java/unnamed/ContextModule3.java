/*
 * Holds the Android Context passed to its constructor and returns it unchanged from getContext.
 */
package unnamed;

import android.content.Context;

public class ContextModule3 {
	
	private Context context;
	
	public ContextModule3(Context context) {
		this.context = context;
	}
	
	public Context getContext() {
		return context;
	}
}
