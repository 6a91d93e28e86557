/*
 * Message-less exception that ErrorMappingTransformer raises for follow codes 653 and 654.
 */
package unnamed;

public class FollowBlacklistException extends Exception{
    public FollowBlacklistException() {
        super();
    }
}
