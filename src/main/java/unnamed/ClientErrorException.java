package unnamed;

/**
 * The request failed on this side, before any server result came back (e.g. the server refused
 * the connection): as far as the user can tell, the server gave no response.
 */
public class ClientErrorException extends NoResponseException {
}
