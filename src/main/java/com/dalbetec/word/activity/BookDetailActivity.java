/*
 * Shows the words of one course as a horizontal, page-snapping list and keeps loading following
 * courses as the user swipes to the end. The intent supplies the class id, the starting course and
 * the course count. getData fetches a course on a worker thread and appends it to listBeans on the
 * main thread through mHandler. Scrolling writes the reader's position and current word to
 * UserUtis, and a saved position for the same class id scrolls the first batch back to where the
 * user left off.
 */
package com.dalbetec.word.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.dalbetec.word.R;
import com.dalbetec.word.adapter.BookDetailsItemListAdapter;
import com.dalbetec.word.base.BaseActivity;
import com.dalbetec.word.bean.BookDetailInfo;
import com.dalbetec.word.util.JsonUtils;
import com.dalbetec.word.utils.UserUtis;
import com.show.api.ShowApiRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//书籍列表
public class BookDetailActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView detail_list;
    private BookDetailInfo detailInfo;
    private BookDetailsItemListAdapter adapter;
    protected Handler mHandler = new Handler();
    private List<BookDetailInfo.ShowapiResBodyBean.ListBean> listBeans = new ArrayList<>();
    private String class_id = "", course = "";
    private int coursenum;
    private int num = 0;
    /**
     * Item to jump to when the first batch is shown.
     */
    private int pos = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bookdetaillayout);
        class_id = getIntent().getStringExtra("class_id");
        course = getIntent().getStringExtra("course");
        coursenum = getIntent().getIntExtra("coursenum", 1);
        // Integer.valueOf throws NumberFormatException when the course extra is missing or not a
        // number, so the intent must carry a numeric string.
        num = Integer.valueOf(course);
        UserUtis.getnum();
        // Restoring applies only to the same class id and a nonzero saved position; the position
        // is taken modulo 20, so a saved 45 scrolls to item 5.
        if (UserUtis.getClassId().equals(class_id) && UserUtis.getnum() != 0) {
            pos = UserUtis.getnum() % 20;
        }
        initView();
    }

    public void initView() {
        detail_list = findViewById(R.id.detail_list);
        // The first request is capped at coursenum: course 5 with coursenum 3 requests course 3,
        // while num itself stays 5.
        if (num <= coursenum) {
            getData(num + "");
        } else {
            getData(coursenum + "");
        }

        detail_list.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With the horizontal layout, dx > 0 means the last scroll moved toward later
                // items; only that direction can trigger loading more.
                if (dx > 0) {
                    isSlidingToLast = true;
                } else {
                    isSlidingToLast = false;
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // This returns -1 when no item is fully visible, and the check below also
                    // skips position 0, so the first item is never saved here.
                    int lastRange = layoutManager.findLastCompletelyVisibleItemPosition();
                    int l = layoutManager.getItemCount();
                    Log.i("aaaaaa", lastRange + "====" + l);
                    if (lastRange > 0) {
                        UserUtis.setNum(lastRange);
                        UserUtis.setName(listBeans.get(lastRange).getName());
                    }
                    // Reaching the last item while moving forward appends another course. num
                    // advances while num <= coursenum, e.g. coursenum 3 and num 3 requests course
                    // 4; past the last course it asks for num again, which appends nothing.
                    if (lastRange == l - 1) {
                        if (isSlidingToLast) {
                            if (num <= coursenum) {
                                num = num + 1;
                                getData(num + "");
                            } else {
                                getData(num + "");
                            }
                        }
                    }
                }
            }

            boolean isSlidingToLast = false;
        });
    }

    private PagerSnapHelper snapHelper;

    /**
     * Posts class_id and the given course to the ShowAPI endpoint 8-10 on a new thread. On a
     * success code it records the course and class id in UserUtis, resets the saved position to 0
     * and hands the batch to the main thread; any other code or invalid JSON leaves the list
     * unchanged.
     */
    public void getData(final String course) {
        new Thread() {
            @Override
            public void run() {
                final ShowApiRequest request = new ShowApiRequest("http://route.showapi.com/8-10", "YOUR_SHOWAPI_APP_ID", "YOUR_SHOWAPI_SECRET")
                        .addTextPara("class_id", class_id)
                        .addTextPara("course", course);
                String res = request.post();
                try {
                    JSONObject object = new JSONObject(res);
                    if (object.optInt("showapi_res_code") == 0) {
                        detailInfo = (BookDetailInfo) JsonUtils.jsonToObject(res, BookDetailInfo.class);
                        if (detailInfo != null) {
                            final List<BookDetailInfo.ShowapiResBodyBean.ListBean> batch = detailInfo.getShowapi_res_body().getList();
                            UserUtis.setcourse(Integer.valueOf(course));
                            UserUtis.setClassId(class_id);
                            // Every successful load, appended ones included, resets the saved
                            // position to 0 until the next idle scroll saves a new one.
                            UserUtis.setNum(0);
                            // mHandler.post only calls run on the main thread; this Thread object
                            // is never started.
                            mHandler.post(new Thread() {
                                @Override
                                public void run() {
                                    // The batch joins listBeans here, where the adapter reads it.
                                    listBeans.addAll(batch);
                                    // Name and title come from the first item of the whole list,
                                    // not of the new batch, so appending keeps them on listBeans'
                                    // first item.
                                    if (!listBeans.isEmpty()) {
                                        UserUtis.setName(listBeans.get(0).getName());
                                        UserUtis.setTitle(listBeans.get(0).getClass_title());
                                    }
                                    // An empty batch means no further words came back for this
                                    // course, so nothing is appended and a toast says the course
                                    // is finished.
                                    if (batch.size() > 0) {
                                        if (adapter == null) {
                                            adapter = new BookDetailsItemListAdapter(BookDetailActivity.this, listBeans);
                                            LinearLayoutManager manager = new LinearLayoutManager(BookDetailActivity.this);
                                            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                            detail_list.setLayoutManager(manager);
                                            detail_list.setAdapter(adapter);
                                            if (snapHelper == null) {
                                                snapHelper = new PagerSnapHelper();
                                                snapHelper.attachToRecyclerView(detail_list);
                                            }
                                            // pos is applied only here, when the adapter is first
                                            // created; later batches just refresh the adapter,
                                            // which already shares listBeans.
                                            detail_list.scrollToPosition(pos);
                                        } else {
                                            adapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        Toast.makeText(BookDetailActivity.this, "该课程已完成", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
