package unnamed;

/**
 * A category of we-media accounts: its id, as sent in WemediaCategoryRequest's categoryids, and
 * its name.
 */
public class WemediaCategory {
    private final String id;
    private final String name;

    public WemediaCategory(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
