package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the next page of an audio card's related audios, starting after the ones the card
 * already holds.
 */
public final class RelatedAudioLoader {
    private static final int PAGE_SIZE = 10;

    public interface Callback {
        void onLoaded(List<AudioCard.AudioItem> relatedAudios);
    }

    private RelatedAudioLoader() {
    }

    /** The callback hears the new page, which is empty when the request fails. */
    public static void load(AudioCard card, final Callback callback) {
        final RelatedAudioRequest request = new RelatedAudioRequest(new RequestListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onResult(RequestResult result) {
                callback.onLoaded(((RelatedAudioRequest) result).audios);
            }
        });
        request.apiRequest.put("docid", card.docId);
        request.apiRequest.put("offset", card.relatedOffset + card.relatedAudios.size());
        request.apiRequest.put("count", PAGE_SIZE);
        request.dispatch();
    }

    static class RelatedAudioRequest extends ApiRequestTask {
        final List<AudioCard.AudioItem> audios = new ArrayList<>();

        RelatedAudioRequest(RequestListener listener) {
            super(listener);
            apiRequest = new ApiRequest("contents/related-audios");
            name = "related-audios";
        }

        @Override
        protected void handleResult(JSONObject result) {
            JSONArray array = result.optJSONArray("related_audios");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    AudioCard.AudioItem item = AudioCard.AudioItem.fromJson(array.optJSONObject(i));
                    if (item != null) {
                        audios.add(item);
                    }
                }
            }
        }
    }
}
