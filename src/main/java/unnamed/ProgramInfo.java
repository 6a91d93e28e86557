/*
 * Gson target for a program record, where each public field takes the JSON key named in its
 * SerializedName. sub_info becomes a list of SubInfo entries, each holding a free flag, duration,
 * update time and title. Keys absent from the JSON leave fields at Java defaults: null, 0, 0.0 or
 * false.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProgramInfo {
        @SerializedName("cp_number")
        public String cpNumber;
        @SerializedName("global_id")
        public String globalId;
        @SerializedName("presenter")
        public String presenter;
        @SerializedName("rid")
        public String rid;
        @SerializedName("programName")
        public String programName;
        /**
         * price is a double, unlike the int total_cost in OrderBase.
         */
        @SerializedName("price")
        public double price;
        @SerializedName("expectResNum")
        public int expectResNum;
        @SerializedName("programDetails")
        public String programDetails;
        /**
         * The field name drops the size suffix of its img640_640 key.
         */
        @SerializedName("img640_640")
        public String img640;
        @SerializedName("reward")
        public String reward;
        @SerializedName("recommendedReason")
        public String recommendedReason;
        @SerializedName("suitable")
        public String suitable;
        @SerializedName("purchaseNotes")
        public String purchaseNotes;
        @SerializedName("is_user_need_buy")
        public boolean isUserNeedBuy;
        @SerializedName("ratingStar")
        public int ratingStar;
        @SerializedName("sub_info")
        public List<SubInfo> subInfo;

        public static class SubInfo {
            @SerializedName("is_resource_free")
            public boolean isResourceFree;
            @SerializedName("duration")
            public String duration;
            @SerializedName("updateTime")
            public String updateTime;
            @SerializedName("title")
            public String title;

        }
}
