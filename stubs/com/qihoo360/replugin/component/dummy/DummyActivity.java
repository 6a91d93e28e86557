// Stands in for RePlugin's placeholder activity (com.qihoo360.replugin.component.dummy.DummyActivity),
// which no public registry serves. It closes at once.
package com.qihoo360.replugin.component.dummy;

import android.app.Activity;
import android.os.Bundle;

public class DummyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
