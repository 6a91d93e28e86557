package unnamed;

public class Holder<T> {
    public int position = -1;
    public T value;

    /**
     * The only constructor always overwrites the -1 default for position.
     */
    public Holder(int paramInt, T paramT) {
        this.position = paramInt;
        this.value = paramT;
    }
}
