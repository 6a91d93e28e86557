/*
 * Sends a gzip-compressed POST to ugc/delete-image. Its JSON body carries the given image ids
 * joined into one comma-separated string.
 */
package unnamed;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.OutputStream;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class DeleteImageRequest extends ApiRequestTask {
    
    private String imageIds;
    /**
     * Filled in writeBody, so the body is built only when the request is written.
     */
    JSONObject params = new JSONObject();
    public DeleteImageRequest(List<String> imageIds, RequestListener listener) {
        super(listener);
        apiRequest = new ApiRequest("ugc/delete-image");
        name = "ugc-delete-image";
        apiRequest.setMethod("POST");
        apiRequest.setCompressed(true);
        isCached = true;
        StringBuilder sb = new StringBuilder(); 
        // Joins the ids with commas and cuts off the trailing one: ["a","b"] gives "a,b,", trimmed
        // to "a,b". A null or empty list leaves imageIds null.
        if(imageIds != null && imageIds.size() > 0 ) { 
            for(String id : imageIds ) 
                sb.append(id).append(","); 
            this.imageIds = sb.substring(0, sb.length()-1); 
        }
    }
    
    @Override
    protected int writeBody(OutputStream outputStream) throws TaskRejectedException {
        try {
          // With no ids the body is an empty JSON object. A JSON error returns 0 and writes
          // nothing.
          if (!TextUtils.isEmpty(imageIds)) {
            params.put("image_ids",this.imageIds);
          }
          }catch(JSONException e){
          e.printStackTrace();
          return 0;
          }
        return writeGzipBody(outputStream,NBSJSONObjectInstrumentation.toString(params).getBytes());
    }

    @Override
    protected void handleResult(JSONObject result) {

    }
}
