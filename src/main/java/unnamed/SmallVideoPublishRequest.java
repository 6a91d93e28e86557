/*
 * Builds and sends a compressed POST to the ugc/publish-small-video endpoint describing an already
 * uploaded small video, then keeps the result object from the reply. The constructor assembles the
 * whole JSON body once, from the video, the uploaded video and cover URLs and a token. writeBody
 * later gzips that body's text.
 */
package unnamed;

import android.support.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class SmallVideoPublishRequest extends ApiRequestTask {

	private VideoUploadInfo video;
	private JSONObject body;
	/**
	 * Volatile so a thread calling getComments sees the value that handleResult wrote on another
	 * thread.
	 */
	private volatile JSONObject result4;
	
	public SmallVideoPublishRequest(String token, VideoUploadInfo video,
			String videoUrl, String coverUrl, RequestListener requestListener) {
		super(requestListener);
		
		this.video = video;
		apiRequest = new ApiRequest("ugc/publish-small-video");
		name = "publish-small-video";
		apiRequest.setMethod("POST");
        isCached = true;
        apiRequest.setCompressed(true);
        
    	body = new JSONObject();

		// A JSONException stops filling at the failing key, and the request is still sent with the
		// fields put before it.
		try {
        	body.put("duration", this.video.getDuration());
        	body.put("video_url", videoUrl);
        	body.put("cover_image", coverUrl);
        	body.put("description", this.video.getTitle2());
        	body.put("source", "newsapp_ugc");
        	body.put("width", this.video.getWidth());
        	body.put("height", this.video.getHeight());
        	body.put("is_little_video", 1);
        	body.put("deviceId", DeviceUtil.getDeviceId());

        	body.put("token", token);
        	
        	if (video.getCover() != null) {
        		JSONObject writer_location = new JSONObject();
        		PlaceInfo location = video.getCover();
            	writer_location.put("city", location.getCity());
            	writer_location.put("name", location.getName());
            	writer_location.put("uid", location.getUid());
            	// Coordinates go out as one text value, latitude first: 39.9 and 116.4 give
            	// "39.9,116.4".
            	writer_location.put("location", location.getLatitude()+","+location.getLongitude());
            	body.put("writer_location", writer_location);
        	}
        	
        	// Item URLs are joined by commas in list order, with no trailing comma: URLs a, b and
        	// c give "a,b,c". With no items the key is left out.
        	if (video.getItems() != null && !video.getItems().isEmpty()) {
        		StringBuilder builder = new StringBuilder(video.getItems().get(0).getUrl());
        		for (int i = 1; i < video.getItems().size(); i++) {
                    UploadItem item = video.getItems().get(i);
                    builder.append(',').append(item.getUrl());
                }

        		body.put("s_fmids", builder.toString());
        	}
        	
        } catch (JSONException e) {
           e.printStackTrace();
        }
	}

	@Override
	protected int writeBody(OutputStream os) throws TaskRejectedException {
		return writeGzipBody(os, NBSJSONObjectInstrumentation.toString(body).getBytes());
    }

	@Override
	protected void handleResult(JSONObject result) {
		if (result != null) {
			result4 = result.optJSONObject("result");
		}
	}
	
	/**
	 * Null until a reply arrives, and also when the reply has no "result" object.
	 */
	@Nullable
	public JSONObject getComments() {
		return result4;
	}
}
