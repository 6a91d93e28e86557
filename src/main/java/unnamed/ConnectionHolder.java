package unnamed;

/**
 * Keeps the network SDK connection a request runs on, so that it can be closed by the key of its
 * session (ConnectionCloseTask reads the key only when the close runs).
 */
class ConnectionHolder {
    /** The connection in use; null before one is opened. */
    volatile Connection connection;

    /** One connection of the SDK, on the session it belongs to. */
    static class Connection {
        Session session;
    }

    /** A session of the SDK, known by the key the SDK keeps it under. */
    static class Session {
        String sessionKey;
    }
}
