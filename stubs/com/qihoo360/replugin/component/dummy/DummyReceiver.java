// Stands in for RePlugin's placeholder receiver (com.qihoo360.replugin.component.dummy.DummyReceiver),
// which no public registry serves. It ignores what it receives.
package com.qihoo360.replugin.component.dummy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DummyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
