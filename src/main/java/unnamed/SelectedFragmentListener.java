package unnamed;

public interface SelectedFragmentListener {
}
