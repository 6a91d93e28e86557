package com.wellatro.news.ui.omni;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.YdWebViewActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;

import java.util.List;

import unnamed.ArticleNavigator;
import unnamed.Channel;
import unnamed.NavigationItem;
import unnamed.NavigationRequest;
import unnamed.NewsItem;
import unnamed.RequestListener;
import unnamed.RequestResult;
import unnamed.ToastUtils;

/**
 * A navigation category (level 1 or 2, "template") of an interest ("interestId"): lists the
 * entries the server gives for it, and an entry opens what it points at: a sub-category, a
 * channel, a vertical page, a document or a web page.
 */
public class NaviCategoryActivity extends HipuBaseAppCompatActivity {

    private ArrayAdapter<String> adapter;
    private List<NavigationItem> items;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navi_category);
        setToolbarTitleText(getIntent().getStringExtra("title"));
        ListView listView = (ListView) findViewById(R.id.navi_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                open(items.get(position));
            }
        });
        NavigationItem.ItemTemplate template = (NavigationItem.ItemTemplate) getIntent().getSerializableExtra("template");
        NavigationRequest request = new NavigationRequest(new RequestListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onResult(RequestResult result) {
                NavigationRequest done = (NavigationRequest) result;
                if (done.getResponseState().isSuccess() && done.getResult().isSuccess()) {
                    items = done.getColumns();
                    for (NavigationItem item : items) {
                        adapter.add(item.name);
                    }
                } else {
                    ToastUtils.showStringResToast(R.string.network_error, false);
                }
            }
        }, template, getIntent().getStringExtra("interestId"));
        addTaskToList(request);
        request.execute();
    }

    private void open(NavigationItem item) {
        switch (item.template) {
            case NAVI_LEVEL1:
            case NAVI_LEVEL2:
                Intent intent = new Intent(this, NaviCategoryActivity.class);
                intent.putExtra("template", item.template);
                intent.putExtra("interestId", item.targetId);
                intent.putExtra("title", item.name);
                startActivity(intent);
                break;
            case CHANNEL:
                Channel channel = new Channel();
                channel.channelId = item.targetId;
                channel.name = item.name;
                ArticleNavigator.launchNormalChannel(this, channel, null);
                break;
            case VERTICAL:
                ArticleNavigator.launchVerticalPage(this, item.summary, item.targetId, item.name);
                break;
            case DOC:
                NewsActivity.launchActivity(this, item.targetId, 0, 0, null, null, null, null, null,
                        NewsItem.PageType.News, getPageEnumId(), null);
                break;
            case URL:
                YdWebViewActivity.launchActivity(this, item.name, true, item.targetId);
                break;
            default:
                break;
        }
    }
}
