/*
 * Mutable pair of an int position and a value of type T.
 */
package unnamed;

public class Holder<T> {
    public int position = -1;
    public T value;

    public Holder(int position, T value) {
        this.position = position;
        this.value = value;
    }
}
