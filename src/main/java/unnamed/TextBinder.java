package unnamed;

/**
 * TextViewBindingAdapter under the name the tag popup binding uses.
 */
public class TextBinder extends TextViewBindingAdapter {
}
