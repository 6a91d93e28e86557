/*
 * Result holder for doc actions: ofDoc sets only doc and leaves code 0, while ofCode sets only
 * code and leaves doc null.
 */
package unnamed;

public class ActionResult {
    public NewsItem doc;
    public int code;

    public static ActionResult ofCode(int code) {
        ActionResult result = new ActionResult();
        result.code = code;
        return result;
    }

    public static ActionResult ofDoc(NewsItem doc) {
        ActionResult result = new ActionResult();
        result.doc = doc;
        return result;
    }
}
