/*
 * Keeps a ContextualRequest built from the tag and context, plus the mode string; ConfigFactory,
 * ContextFactory and StringFactory read them through its getters.
 */
package unnamed;

import android.content.Context;

public class ApplicationModule {
	private ContextualRequest config;

	private String name;

	public ApplicationModule(String tag, Context context, String mode) {
		config = new ContextualRequest(tag, context);
		name = mode;
	}

	public ContextualRequest provideConfig() {
		return config;
	}

	public String provideName() {
		return name;
	}

	public Context provideContext() {
		return config.context;
	}
}
