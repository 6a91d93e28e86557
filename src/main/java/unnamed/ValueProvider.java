package unnamed;

/**
 * Supplies a keyframe animation. By default, createAnimation returns whatever getSource() gives.
 */
interface ValueProvider<O> {
    KeyframeAnimation<?, O> getSource();

    default KeyframeAnimation<?, O> createAnimation() {
        return getSource();
    }

    interface ValueCreator<V> {
        V create(Object value, float fraction);
    }
}
