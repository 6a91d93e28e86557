/*
 * Lists the chapters of one book. Each row shows the trimmed chapter title. Only rows of NORMAL
 * type get a click handler, which opens the chapter URL through the router and reports the read
 * with the book name. addTitleIndex appends a heading row of TITLE_INDEX type, which binds with no
 * click handler. The name passed to setBookName is used only in those reports.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.ui.novel.BookInfoData;

import java.util.HashMap;

public class BookChapterAdapter extends BaseListAdapter<BookInfoData.ChapterList.Chapter, ViewHolder> {
    private Context context3;
    private int sourceId;
    private String sourceTag;

    public BookChapterAdapter(Context context, int layoutId, int sourceId, String sourceTag) {
        super(context, layoutId);
        context3 = context;
        this.sourceId = sourceId;
        this.sourceTag = sourceTag;
    }


    private String bookName;

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    protected BookChapterViewHolder createChapterViewHolder(View view, int type) {
        return new BookChapterViewHolder(view);
    }


    protected void bindChapter(BookChapterViewHolder holder, int position) {
        final BookInfoData.ChapterList.Chapter chapter = items.get(position);
        // The title is trimmed here and again on click; a null title throws at this point.
        holder.titleView.setText(chapter.title.trim());
        if (chapter.type == BookInfoData.ChapterType.NORMAL) {
            holder.itemView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    Intent intent = ActivityRouter.getInstance().from(context3).url(chapter.url).source("top").title(chapter.title.trim()).build();
                    context3.startActivity(intent);
                    // bookName is read when the click happens, so a later setBookName changes what
                    // gets reported for rows already bound.
                    new ReportEvent.EventBuilder(801).setSourceId(sourceId).setType(92).setAction("ReadNow").setSourceTag(sourceTag).setContentId(bookName).report();
                    HashMap<String, String> data = new HashMap<>();
                    data.put("bookname", bookName);
                    Analytics.logEvent(context3,"ReadBookContent", data);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } else {
            // Holders are reused, so clearing the listener stops a heading row from keeping the
            // click of a chapter it showed before.
            holder.itemView2.setOnClickListener(null);
        }
    }

    @Override
    protected ViewHolder createViewHolder(View convertView, int viewType) {
        return createChapterViewHolder(convertView, viewType);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, int position) {
        bindChapter((BookChapterViewHolder) holder, position);
    }

    /**
     * The heading row goes to the end of items, and no change notification is sent here.
     */
    public void addTitleIndex(int count) {
        BookInfoData.ChapterList.Chapter chapter = new BookInfoData.ChapterList.Chapter();
        chapter.type = BookInfoData.ChapterType.TITLE_INDEX;
        chapter.title = "目录 共" + count + "章";
        items.add(chapter);

    }

}
