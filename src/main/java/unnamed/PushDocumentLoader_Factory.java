/*
 * create() always returns the one static factory, but get() and newInstance() build a new
 * PushDocumentLoader on every call.
 */
package unnamed;

import dagger.internal.Factory;

public final class PushDocumentLoader_Factory implements Factory<PushDocumentLoader> {
  private static final PushDocumentLoader_Factory INSTANCE = new PushDocumentLoader_Factory();

  @Override
  public PushDocumentLoader get() {
    return newInstance();
  }

  public static PushDocumentLoader_Factory create() {
    return INSTANCE;
  }

  public static PushDocumentLoader newInstance() {
    return new PushDocumentLoader();
  }
}
