/*
 * Fetches categories from wemedia/wemedia-category with GET. Without setCategoryIds the result is
 * stored as top-level categories. After setCategoryIds the same result array is stored as
 * subcategories of the requested ids. Both are kept as JSON array strings, and their getters
 * return null until a matching result arrives.
 */
package unnamed;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class WemediaCategoryRequest extends ApiRequestTask {

    /**
     * 0 for top-level categories, 1 once setCategoryIds has been called.
     */
    private int mode = 0;
    private String categories;
    private String subCategories;

    public WemediaCategoryRequest(RequestListener listener) {
        super(listener);
        name = "wemedia-category";
        apiRequest = new ApiRequest("wemedia/wemedia-category");
        apiRequest.setMethod("GET");
    }

    public void setCategoryIds(List<WemediaCategory> ids) {
        // The mode switches even for a null or empty list, though no categoryids parameter is
        // added then.
        mode = 1;
        StringBuilder sb = new StringBuilder();
        if(ids != null && ids.size() >= 1) {
            for(WemediaCategory categoryId : ids) {
                sb.append(categoryId.getId());
                sb.append(",");
            }
            // Cuts off the trailing comma: ids 3 and 7 give "3,7".
            String temp = sb.substring(0, sb.length() - 1);
            apiRequest.addParam("categoryids",temp);
        }
    }

    @Override
    protected void handleResult(JSONObject rsp) {
        try {
            // A missing or non-array result throws JSONException, which is printed and leaves both
            // fields unchanged.
            JSONArray categories = rsp.getJSONArray("result");
            if(categories != null) {
                if(mode == 0) {

                    // Top-level mode keeps only non-empty arrays, while subcategory mode stores
                    // even "[]".
                    if(categories.length() >= 1) {
                        this.categories = NBSJSONArrayInstrumentation.toString(categories);
                    }
                }
                else if (mode == 1) {
                    subCategories = NBSJSONArrayInstrumentation.toString(categories);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getCategories() {
        return this.categories;
    }

    public String getSubCategories(){
        return this.subCategories;
    }
}
