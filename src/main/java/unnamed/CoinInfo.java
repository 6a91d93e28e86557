/*
 * Holds the coin flag and coin count from "coin_flag" and "coin_num"; a null object yields the
 * shared EMPTY instance.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

public class CoinInfo implements Serializable{

    /**
     * One shared instance with flag false and num 0; changing its fields would change them for
     * every holder.
     */
    public static CoinInfo EMPTY = new CoinInfo();

    public boolean flag;

    public int num;

    public static CoinInfo parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return CoinInfo.EMPTY;
        }
        CoinInfo coinInfo = new CoinInfo();
        coinInfo.flag = jsonObject.optBoolean("coin_flag", false);
        coinInfo.num = jsonObject.optInt("coin_num", 0);
        return coinInfo;
    }
}
