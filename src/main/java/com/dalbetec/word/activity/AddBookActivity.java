/*
 * Lets the user search for books by name. Every change to the search box sends a background
 * request to the ShowAPI book-type endpoint, and successful replies travel through mHandler to the
 * main thread, which rebuilds the list. The screen starts with an empty-name query, so a list
 * appears before the user types. Leaving by the back arrow or the back key opens MainActivity and
 * finishes this screen.
 */
package com.dalbetec.word.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalbetec.word.MainActivity;
import com.dalbetec.word.R;
import com.dalbetec.word.adapter.BookListAdapter;
import com.dalbetec.word.base.BaseActivity;
import com.dalbetec.word.bean.BookInfo;
import com.dalbetec.word.util.JsonUtils;
import com.show.api.ShowApiRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//添加书籍
public class AddBookActivity extends BaseActivity{
    private ImageView back;
    private EditText book_edit;
    private RecyclerView book_list;
    private LinearLayout banner_layout;
    private BookInfo bookInfo;
    /**
     * Only touched on the main thread inside mHandler; the worker thread hands over a separate
     * list in the message, which is copied in here.
     */
    private List<BookInfo.ShowapiResBodyBean.TypeListBean> listBeans = new ArrayList<>();
    private BookListAdapter adapter;
    /**
     * Runs on the main thread. Message 1 carries setData's new type list in obj; it refills
     * listBeans here, where the adapter reads it, and the list gets a new adapter.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                listBeans.clear();
                listBeans.addAll((List<BookInfo.ShowapiResBodyBean.TypeListBean>) msg.obj);
                adapter = new BookListAdapter(AddBookActivity.this, listBeans);
                book_list.setLayoutManager(new LinearLayoutManager(AddBookActivity.this));
                book_list.setAdapter(adapter);
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addbook_layout);
        initView();
    }

    public void initView(){
        back = findViewById(R.id.back);
        book_edit = findViewById(R.id.book_edit);
        book_list = findViewById(R.id.book_list);
        banner_layout = findViewById(R.id.banner_layout);
        setData("");
        // Every edit starts its own request thread, so several requests can be in flight; the list
        // ends up showing whichever reply reaches the handler last.
        book_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
              setData(book_edit.getText().toString());
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(AddBookActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * The request runs off the main thread because post() returns the reply synchronously; results
     * reach the UI only as message 1 on mHandler.
     */
    private void setData(final String s){
        new Thread(){
            @Override
            public void run() {
                final ShowApiRequest request=new ShowApiRequest("http://route.showapi.com/8-11","YOUR_SHOWAPI_APP_ID","YOUR_SHOWAPI_SECRET")
                        .addTextPara("name",s);
                String res = request.post();
                try {
                    JSONObject object = new JSONObject(res);
                    // optInt yields 0 when showapi_res_code is absent, so a reply without that key
                    // is treated as success; any other code sends nothing and leaves the current
                    // list as it is.
                    if (object.optInt("showapi_res_code")==0){
                        // bookInfo is written on the worker thread and not read elsewhere in this
                        // class; only its type list crosses to the main thread.
                        bookInfo = (BookInfo) JsonUtils.jsonToObject(res, BookInfo.class);
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = bookInfo.getShowapi_res_body().getTypeList();
                        mHandler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    // A reply that isn't valid JSON is logged and dropped, again leaving the list
                    // unchanged.
                    e.printStackTrace();
                }
            }
        }.start();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent =new Intent(AddBookActivity.this,MainActivity.class);
        startActivity(intent);
        finish();
    }
}
