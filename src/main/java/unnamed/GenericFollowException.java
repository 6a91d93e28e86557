/*
 * Message-less exception that ErrorMappingTransformer raises for any other coded follow error.
 */
package unnamed;

public class GenericFollowException extends Exception {
    public GenericFollowException() {
        super();
    }
}
