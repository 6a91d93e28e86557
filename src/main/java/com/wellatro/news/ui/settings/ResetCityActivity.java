package com.wellatro.news.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.profile.editableprofile.ClearButtonWatcher;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import unnamed.ChannelGroupManager;
import unnamed.ChoiceOption;
import unnamed.CityChangeObservableFactory;
import unnamed.CityCursorAdapter;
import unnamed.CityDatabase;
import unnamed.CityResetUseCase;
import unnamed.NoNetworkException;
import unnamed.ToastUtils;

/**
 * Lets the user pick another city for a local channel.
 */
public class ResetCityActivity extends HipuBaseAppCompatActivity {

    /**
     * The city search box, and the button that clears it.
     */
    EditText searchInput;
    View clearButton;
    private CityCursorAdapter adapter;
    private String channelId;
    private CityResetUseCase cityResetUseCase;

    public static void launch(Activity activity, String cityName, String channelId) {
        Intent intent = new Intent(activity, ResetCityActivity.class);
        intent.putExtra("city_name", cityName);
        intent.putExtra("channelid", channelId);
        activity.startActivity(intent);
    }

    /**
     * Lists the cities of the city database; typing filters them by the start of their names. A
     * city row (not an index row) points the channel "channelid" at that city.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_city);
        setToolbarTitleText(getIntent().getStringExtra("city_name"));
        channelId = getIntent().getStringExtra("channelid");
        cityResetUseCase = new CityResetUseCase(CityChangeObservableFactory.create(), Schedulers.io(), AndroidSchedulers.mainThread());

        searchInput = (EditText) findViewById(R.id.search_city_input);
        clearButton = findViewById(R.id.clear_search);
        clearButton.setVisibility(View.GONE);
        clearButton.setOnClickListener(new ClearSearchClickListener(this));
        searchInput.addTextChangedListener(new SearchWatcher());

        ListView cityList = (ListView) findViewById(R.id.city_list);
        adapter = new CityCursorAdapter(this, CityDatabase.queryCities(null));
        cityList.setAdapter(adapter);
        cityList.setOnItemClickListener((parent, view, position, id) -> {
            ChoiceOption city = CityDatabase.parseCity((Cursor) adapter.getItem(position));
            if (city != null && !city.isMatched()) {
                resetCity(city);
            }
        });
    }

    private void resetCity(ChoiceOption city) {
        String groupId = ChannelGroupManager.getInstance().getCurrentGroupToken();
        cityResetUseCase.execute(CityResetUseCase.Params.create(city.value, groupId, channelId, city.label, true),
                new CityResetObserver());
    }

    @Override
    public void onDestroy() {
        cityResetUseCase.dispose();
        Cursor cursor = adapter.getCursor();
        if (cursor != null) {
            cursor.close();
        }
        super.onDestroy();
    }

    private class SearchWatcher extends ClearButtonWatcher {
        SearchWatcher() {
            super(clearButton);
        }

        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            adapter.getFilter().filter(s.toString());
        }
    }

    /** The channel now shows the city: the home screen opens at it. */
    private class CityResetObserver extends DisposableObserver<String> {
        @Override
        public void onNext(String resetChannelId) {
            NavibarHomeActivity.launchToChannel(ResetCityActivity.this, resetChannelId, true);
            finish();
        }

        @Override
        public void onError(Throwable e) {
            if (e instanceof NoNetworkException) {
                ToastUtils.showTextToast(getString(R.string.network_error), false);
            }
        }

        @Override
        public void onComplete() {
        }
    }

    @NBSInstrumented
    static class ClearSearchClickListener
        implements View.OnClickListener
    {
        final ResetCityActivity activity;

        ClearSearchClickListener(ResetCityActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onClick(View view)
        {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            // This clears the search text. The clear button is hidden with GONE because there is
            // nothing left to clear.
            this.activity.searchInput.setText(null);
            this.activity.clearButton.setVisibility(View.GONE);
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
