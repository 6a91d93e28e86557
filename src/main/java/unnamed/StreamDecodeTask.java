package unnamed;

import android.content.res.Resources;

import java.io.InputStream;

final class StreamDecodeTask extends TracedAsyncTask {

  private final Resources resources;
  private final ParseCallback callback;

  @Override
  protected Object doInBackground(Object[] params) {
    // The array itself must be an InputStream[] at runtime, not an Object[] holding streams, or
    // this cast throws.
    return decodeStreams((InputStream[]) params);
  }

  @Override
  protected void onPostExecute(Object result) {
    // A null result from decoding still reaches the callback, as null.
    deliverResult((AnimationContext) result);
  }

  StreamDecodeTask(Resources res, ParseCallback callback) {
    this.resources = res;
    this.callback = callback;
  }

  /**
   * Decodes the first of the given streams.
   *
   * @param params Input streams; only the first one is read
   * @return the decoded {@link AnimationContext}
   */
  protected AnimationContext decodeStreams(InputStream... params) {
    // Streams after the first are ignored, and an empty array throws.
    return AnimationContext.decoder.decode(resources, params[0]);
  }

  /**
   * Hands the decoded result to the callback.
   *
   * @param result {@link AnimationContext} to pass to {@code onResult}
   */
  protected void deliverResult(AnimationContext result) {
    callback.onResult(result);
  }
}
