/*
 * Captures one document open for performance reporting: raw click, view, API send and receive
 * timestamps, the gaps between them, a load mode and descriptive fields. computeTimings derives
 * the gaps, mode and user id from the raw timestamps, and toString stamps reportTime and
 * serializes the record to JSON with Gson.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.Serializable;

@NBSInstrumented
public class PerfRecord implements Serializable {

    /**
     * The values are distinct powers of two, yet computeTimings assigns exactly one of them to
     * mode.
     */
    static int MODE_DEFAULT = 1;
    static int MODE_NOT_PRELOAD = 2;
    static int MODE_PRELOAD_A = 4;
    static int MODE_PRELOAD_B = 8;
    static int MODE_PRELOAD_HIT = 16;

    @Expose
    @SerializedName("docId")
    public String docId;

    @Expose
    @SerializedName("docTitle")
    public String docTitle;

    @Expose
    @SerializedName("clickTs")
    public long clickTs;

    @Expose
    @SerializedName("viewTs")
    public long viewTs;

    @Expose
    @SerializedName("apiSendTs")
    public long apiSendTs;

    @Expose
    @SerializedName("apiReceiveTs")
    public long apiReceiveTs;

    @Expose
    @SerializedName("userId")
    public long userId;

    // (view - click)
    @Expose
    @SerializedName("click2View")
    public long click2View;
    // (send - click)
    @Expose
    @SerializedName("click2Send")
    public long click2Send;
    // (receive - send)
    @Expose
    @SerializedName("send2Receive")
    public long send2Receive;
    // (view - receive)
    @Expose
    @SerializedName("receive2View")
    public long receive2View;

    @Expose
    @SerializedName("mode")
    public int mode;

    @Expose
    @SerializedName("reportTime")
    public long reportTime;

    @Expose
    @SerializedName("ctype")
    public String ctype;

    @Expose
    @SerializedName("source")
    public String source;

    @Expose
    @SerializedName("mediaType")
    public int mediaType;

    @Override
    public String toString() {
        // Each call to toString overwrites reportTime with the current time.
        reportTime = System.currentTimeMillis();
        // A plain Gson instance serializes all non-static, non-transient fields regardless of
        // @Expose, so the static mode constants stay out of the JSON.
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public void computeTimings() {
        this.click2View = this.viewTs - this.clickTs;
        this.send2Receive = this.apiReceiveTs - this.apiSendTs;
        this.click2Send = this.apiSendTs - this.clickTs;
        this.receive2View = this.viewTs - this.apiReceiveTs;
        this.mode = MODE_DEFAULT;
        // Example: click 1000, send 1200, receive 1500, view 1800 gives gaps 800, 200, 300 and
        // 300, and since click precedes send the mode is MODE_NOT_PRELOAD. Send and receive both 0
        // with view after click gives MODE_PRELOAD_HIT; send 500, receive 800, click 1000 gives
        // MODE_PRELOAD_B; a click equal to a nonzero send time stays MODE_DEFAULT.
        if (this.apiSendTs == this.apiReceiveTs && this.apiSendTs == 0 && this.click2View > 0) {
            this.mode = MODE_PRELOAD_HIT;
        } else if (this.clickTs < this.apiSendTs) {
            this.mode = MODE_NOT_PRELOAD;
        } else if (this.apiSendTs < this.clickTs && this.clickTs < this.apiReceiveTs) {
            this.mode = MODE_PRELOAD_A;
        } else if (this.apiReceiveTs < this.clickTs && this.apiReceiveTs != 0) {
            this.mode = MODE_PRELOAD_B;
        }

        Account2 account = AccountManager.getInstance().getCurrentAccount();
        // userId becomes 0 when there is no current account.
        if (account != null) {
            this.userId = account.userId;
        } else {
            this.userId = 0;
        }
    }
}
