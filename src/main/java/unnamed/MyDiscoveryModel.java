/*
 * Request model for my-discovery loads; adds nothing to SearchRequest2, and MyDiscoveryUseCase
 * never reads it.
 */
package unnamed;

public class MyDiscoveryModel extends SearchRequest2 {
}
