package com.wellatro.news.ui.novel;

import android.os.Bundle;
import android.widget.GridView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.ArrayList;

import unnamed.BookShelfAdapter;
import unnamed.BookShelfItem;

/**
 * The user's shelf of novels: a grid of the shelf's books (BookShelfAdapter) ending in the add
 * tile, which leads to the novel channel or the novel web app.
 */
public class BookShelfActivity extends HipuBaseAppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_shelf);
        BookShelfAdapter adapter = new BookShelfAdapter(this, R.layout.item_bookshelf, getPageEnumId());
        ((GridView) findViewById(R.id.book_shelf_grid)).setAdapter(adapter);
        // The app keeps only the uuids of the shelf's books (BookShelfUuids); no request of the
        // app lists their names and covers, so the shelf shows its add tile.
        adapter.appendAddButton(new ArrayList<BookShelfItem>());
    }
}
