package com.wellatro.news.ui.publishjoke.gallerywall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.io.File;

import unnamed.ImageLoader2;
import unnamed.ParcelItem;
import unnamed.ToastUtils;

/**
 * Shows one picture of the gallery wall at full size. Its check button picks or drops it while the
 * picks stay within "max_count" ("number" others are picked already); closing hands the picture
 * back under "item" with its pick state.
 */
public class LargePicSelActivity extends HipuBaseAppCompatActivity {
    private ParcelItem item;
    private int number;
    private int maxCount;
    private TextView checkView;

    public static void launch(Activity activity, int requestCode, String baseDir, ParcelItem item, int number,
                              int maxCount) {
        Intent intent = new Intent(activity, LargePicSelActivity.class);
        intent.putExtra("base_dir", baseDir);
        intent.putExtra("item", item);
        intent.putExtra("number", number);
        intent.putExtra("max_count", maxCount);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_large_pic_sel);
        item = getIntent().getParcelableExtra("item");
        number = getIntent().getIntExtra("number", 0);
        maxCount = getIntent().getIntExtra("max_count", 9);
        ImageView image = (ImageView) findViewById(R.id.large_pic);
        String path = new File(getIntent().getStringExtra("base_dir"), item.title).getPath();
        ImageLoader2.getInstance().load(path, getResources().getDisplayMetrics().widthPixels, image);
        checkView = (TextView) findViewById(R.id.large_pic_check);
        checkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
        showCheck();
    }

    /** A pick takes the next number after the other picks, as on the wall. */
    private void toggle() {
        if (item.state != -1) {
            item.state = -1;
        } else if (number < maxCount) {
            item.state = number;
        } else {
            ToastUtils.showTextToast(String.format(getString(R.string.gallerywall_selectpic_maxselectnum), maxCount), false);
        }
        showCheck();
    }

    private void showCheck() {
        checkView.setSelected(item.state != -1);
        checkView.setText(item.state != -1 ? String.valueOf(item.state + 1) : "");
    }

    @Override
    public void finish() {
        setResult(RESULT_OK, new Intent().putExtra("item", item));
        super.finish();
    }
}
