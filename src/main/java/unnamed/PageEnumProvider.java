package unnamed;

public interface PageEnumProvider {
}
