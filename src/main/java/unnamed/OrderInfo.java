/*
 * Adds no members; it carries the three order fields inherited from OrderBase.
 */
package unnamed;

public class OrderInfo extends OrderBase{

}
