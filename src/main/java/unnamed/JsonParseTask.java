/*
 * Parses a JSON object into an AnimationContext with the given Resources in doInBackground, then
 * passes the result to the ParseCallback in onPostExecute.
 */
package unnamed;

import android.content.res.Resources;

import org.json.JSONObject;

final class JsonParseTask extends TracedAsyncTask<JSONObject, Void, AnimationContext> {
  private final Resources resources;
  private final ParseCallback callback;

  JsonParseTask(Resources resources, ParseCallback callback) {
    this.resources = resources;
    this.callback = callback;
  }

  @Override
  protected AnimationContext doInBackground(JSONObject... params) {
      // Only the first argument is parsed; running the task with no arguments throws
      // ArrayIndexOutOfBoundsException.
      return AnimationContext.Parser.parse(resources, params[0]);
  }

  @Override protected void onPostExecute(AnimationContext context) {
    callback.onResult(context);
  }
}
