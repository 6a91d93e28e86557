/*
 * Runnable that, when run, passes its holder's connection session key to an external static call.
 */
package unnamed;

class ConnectionCloseTask implements Runnable {

    final ConnectionHolder owner;

    ConnectionCloseTask(ConnectionHolder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        anet.channel.a.c.b(owner.connection.session.sessionKey);
    }
}
