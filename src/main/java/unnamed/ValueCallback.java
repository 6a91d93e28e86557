/*
 * Package-private callback told a new int position value or a new boolean flag value.
 */
package unnamed;

interface ValueCallback {
    void onPositionChanged(int value);
    void onFlagChanged(boolean value);
}
