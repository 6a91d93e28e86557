package com.wellatro.news.data.blacklist;

import java.io.Serializable;

/**
 * One entry of the server's block list ("blocklist" of user/block?op=blocklist), read with Gson.
 */
public class BlacklistUser implements Serializable {
    /** The blocked user's token, the same key block and unblock send. */
    public String utk;
}
