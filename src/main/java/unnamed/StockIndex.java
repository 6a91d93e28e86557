/*
 * Holds one market index's price figures and identifiers. Equality is based on its name, price,
 * change values, fromId and type.
 */
package unnamed;

import java.io.Serializable;

public class StockIndex implements Serializable {
    public String currentPrice = null;
    public String changeAmount = null;
    public String priceChangeRatio = null;
    public String name;
    public String fromId = null;
    public String type = null;
    public String code = null;
    public String market = null;
    public String category = "index";

    @Override
    public boolean equals(Object obj) {
        // Six fields take part, and each must be non-null on both sides; code, market and category
        // are ignored. So an instance with a null name is not equal even to itself, and two
        // indexes differing only in code compare equal.
        if (!(obj instanceof StockIndex)) return false;

        StockIndex test = (StockIndex) obj;
        return this.name != null && test.name != null &&
                this.name.equals(test.name) &&
                this.currentPrice != null && test.currentPrice != null &&
                this.currentPrice.equals(test.currentPrice) &&
                this.changeAmount != null && test.changeAmount != null &&
                this.changeAmount.equals(test.changeAmount) &&
                this.priceChangeRatio != null && test.priceChangeRatio != null &&
                this.priceChangeRatio.equals(test.priceChangeRatio) &&
                this.fromId != null && test.fromId != null &&
                this.fromId.equals(test.fromId) &&
                this.type != null && test.type != null &&
                this.type.equals(test.type)

                ;

    }
}
