package unnamed;

/**
 * Gives the WindowManager.LayoutParams type a floating window is added with.
 */
public interface WindowTypeProvider {
    int getWindowType();
}
