/*
 * Message-less exception that ErrorMappingTransformer raises for follow code 651.
 */
package unnamed;

public class FollowLimitException extends Exception{
    public FollowLimitException() {
        super();
    }
}
