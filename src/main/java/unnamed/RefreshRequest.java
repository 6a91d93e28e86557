/*
 * Request type with no members of its own beyond BaseRequest.
 */
package unnamed;

public class RefreshRequest extends BaseRequest {
}
