package com.wellatro.news.test;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import unnamed.AppConfigProvider;
import unnamed.ItemViewHolder2;
import unnamed.MainContract;
import unnamed.NetworkUtils;
import unnamed.NightModeHelper;
import unnamed.SectionRecyclerAdapter;
import unnamed.TestMenuPresenter;

/**
 * The hidden test menu of the debug module (the menu's "Test Page"): DebugMenu's entries under
 * their section headers, each tap handed to TestMenuPresenter. Every fifth tap on the test page's
 * own entry asks for the password (the build's setting "app.test.password"), which adds the
 * entries listed after it. While on, network detection toasts the network type every 10 s and the
 * automatic night mode switch flips night mode every second. No screen of the app opens it;
 * Android starts it by name.
 */
public class MainTestActivity extends HipuBaseAppCompatActivity implements MainContract.MainView {
    private static final int NETWORK_DETECT = 1;
    private static final int NIGHT_MODE_SWITCH = 2;

    private MainContract.MainPresenter presenter;
    private ArrayList<String> titles;
    private SectionRecyclerAdapter<String> adapter;
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == NETWORK_DETECT) {
                showToast("Network: " + NetworkUtils.getNetworkTypeName());
                sendEmptyMessageDelayed(NETWORK_DETECT, 10 * 1000L);
            } else if (msg.what == NIGHT_MODE_SWITCH) {
                NightModeHelper.toggleNightMode();
                sendEmptyMessageDelayed(NIGHT_MODE_SWITCH, 1000L);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TestMenuPresenter(this).loadItems();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void setPresenter(MainContract.MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void initRecyclerView(Map<String, String> items, ArrayList<String> titles) {
        this.titles = titles;
        adapter = new SectionRecyclerAdapter<>(titles, this);
        adapter.setChildClickListener(new SectionRecyclerAdapter.OnChildClickListener<Integer>() {
            @Override
            public void onChildClick(ItemViewHolder2 holder, Integer position) {
                presenter.onItemClick(holder, position);
            }
        });
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        setContentView(list);
    }

    @Override
    public void postDelayedProxy(int i, long delay) {
        handler.sendEmptyMessageDelayed(i, delay);
    }

    @Override
    public void removeCallbackProxy(int i) {
        handler.removeMessages(i);
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /** An entry whose class is not in the app has no intent, and opens nothing. */
    @Override
    public void startActivityProxy(Intent intent) {
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void enterPassword(final Iterator<String> it) {
        final EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        new AlertDialog.Builder(this)
                .setTitle(R.string.test_input_password)
                .setView(input)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String password = AppConfigProvider.getInstance().getConfig().getTestPassword();
                        if (!TextUtils.isEmpty(password) && password.equals(input.getText().toString())) {
                            while (it.hasNext()) {
                                titles.add(it.next());
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
