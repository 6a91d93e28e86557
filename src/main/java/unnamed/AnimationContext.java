package unnamed;

public class AnimationContext {
}
