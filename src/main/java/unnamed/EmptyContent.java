/*
 * Content that carries only a message text to display.
 */
package unnamed;

public class EmptyContent implements Content {
    public String text;
}
