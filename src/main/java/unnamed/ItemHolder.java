/*
 * A mutable holder that keeps one WorldCupItem reference in a public field.
 */
package unnamed;

public class ItemHolder {
    public WorldCupItem item;

    public ItemHolder(WorldCupItem item) {
        this.item = item;
    }
}
