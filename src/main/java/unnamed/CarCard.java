/*
 * Maps a car card JSON object onto these fields with Gson using the @SerializedName keys, and
 * renders the first model's prices as an HTML fragment. parseCar produces the object;
 * getFirstModel and buildPriceHtml only read the fields it filled.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.List;

import org.json.JSONObject;

@NBSInstrumented
public class CarCard {
	public Channel channel;
	@SerializedName("cardDisplayInfo")
	public CarDisplayInfo carDisplayInfo;
	@SerializedName("models")
	public List<CarModel> carModels;
	@SerializedName("carName")
	public String carName;
	@SerializedName("bookCount")
	public String bookCount;
	@SerializedName("channelImage")
	public String channelImage;

	/**
	 * A non-null object is turned into text through the instrumentation wrapper and read back by
	 * Gson; an empty string yields null.
	 */
	public static CarCard parseCar(JSONObject jsonObject) {
		Gson gson = new Gson();
		if (!(jsonObject instanceof JSONObject)) {
			String json = jsonObject.toString();
			return !TextUtils.isEmpty(json) ? gson.fromJson(json, CarCard.class) : null;
		}
		String json = NBSJSONObjectInstrumentation.toString(jsonObject);
		return !TextUtils.isEmpty(json) ? NBSGsonInstrumentation
				.fromJson(gson, json, CarCard.class) : null;
	}

	/**
	 * Returns null when "models" was missing or empty.
	 */
	public CarModel getFirstModel() {
		return carModels != null && carModels.size() > 0 ? carModels.get(0)
				: null;
	}

	public static class CarDisplayInfo {
		@SerializedName("headerNameColor")
		public String headerNameColor;
	}

	public static class CarModel {
		@SerializedName("name")
		public String modelName;
		@SerializedName("trans")
		public String transmission;
		@SerializedName("guide_price")
		public String guidePrice;
		@SerializedName("price")
		public String price;
	}

	/**
	 * Returns "" when there is no model. Otherwise it builds the model name, a line break, then
	 * the transmission, guide price and reference price. Both prices are wrapped in font tags
	 * using the header name color, or the fallback "#ef52ee" when that color is missing or empty.
	 */
	public String buildPriceHtml() {
		CarModel carModel = getFirstModel();
		if (carModel == null) {
			return "";
		}
		String color = (carDisplayInfo != null && !TextUtils
				.isEmpty(carDisplayInfo.headerNameColor)) ? carDisplayInfo.headerNameColor
				: "#ef52ee";
		String price = "<div>" + carModel.modelName + "<br/>"
				+ carModel.transmission + "&nbsp;&nbsp;&nbsp;指导价:<font color='"
				+ color + "'>" + carModel.guidePrice
				+ "</font>&nbsp;&nbsp;&nbsp;参考底价:<font color='" + color + "'>"
				+ carModel.price + "</font>" + "</div>";
		return price;
	}
}
