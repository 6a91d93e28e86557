package unnamed;

import java.io.Serializable;

/**
 * The product a web page asks to pay for, read from the page's JSON and handed to PayFeeActivity
 * under "pay_fee_data".
 */
public class PayFeeData implements Serializable {
}
