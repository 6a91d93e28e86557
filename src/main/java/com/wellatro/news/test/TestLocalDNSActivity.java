package com.wellatro.news.test;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import unnamed.DnsListAdapter;
import unnamed.DnsResolver;

/**
 * The screen that switches the API server (local DNS) of the debug module, opened from the hidden
 * test menu (MainTestActivity): the app's host mappings (DnsResolver's cache), each host with the
 * address it is sent to and until when.
 */
public class TestLocalDNSActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        list.setAdapter(new DnsListAdapter(this, DnsResolver.getInstance().getCache()));
        setContentView(list);
    }
}
