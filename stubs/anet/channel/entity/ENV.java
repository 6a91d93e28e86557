// Stand-in for the server environments of the Alibaba network SDK (anet), which this build can't
// have.
package anet.channel.entity;

public enum ENV {
    ONLINE,
    PREPARE,
    TEST
}
