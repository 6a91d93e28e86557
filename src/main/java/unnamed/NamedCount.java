/*
 * A name paired with a count, with value equality over both fields.
 */
package unnamed;

public class NamedCount {
    public String name;
    public int count;

    public NamedCount(String name, int count) {
        this.name = name;
        this.count = count;
    }

    /**
     * Names compare null-safely; two instances with null names and the same count are equal, and
     * hashCode gives a null name 0.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NamedCount that = (NamedCount) o;

        if (count != that.count) return false;
        return name != null ? name.equals(that.name) : that.name == null;

    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + count;
        return result;
    }
}
