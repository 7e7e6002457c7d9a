/*
 * Shows a launch screen while a QUAD splash ad loads, then sends the user on: to AddBookActivity
 * when the saved book list is empty, otherwise to MainActivity. A 4-second timer and the ad's
 * dismiss callback both do that routing, and the leaveOnTimeout flag decides whether the timer
 * still acts once an ad is ready. Extras from the launching intent are scanned for a message id
 * before the timer starts.
 */
package com.dalbetec.word.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.com.ad4.quad.ad.QUAD;
import cn.com.ad4.quad.listener.QuadSplashAdLoadListener;
import cn.com.ad4.quad.loader.QuadSplashAdLoader;
import cn.com.ad4.quad.view.QuadSplashAd;

import com.dalbetec.word.MainActivity;
import com.dalbetec.word.R;
import com.dalbetec.word.bean.BookInfo;
import com.dalbetec.word.utils.SaveArrayListUtil;
import com.dalbetec.word.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends Activity {
    protected static final String PREFS_FILE = "gank_device_id.xml";
    protected static final String PREFS_DEVICE_ID = "gank_device_id";
    protected static String uuid;
    private String msgid;
    private Handler mHandler;
    private WebView myWebView;
    private String SAVE_FILE_PATH = Environment.getExternalStorageDirectory()
            .getPath() + "/ChangYingSales/welcome.jpg";
    private Context mContext;
    /**
     * Flips on every onResume, so successive resumes alternate between the two branches there.
     */
    private Boolean aBoolean = true;
    private QuadSplashAd quadSplashAd;
    /**
     * True until an ad is ready; the fallback timer only navigates while it is true, and a failed
     * load sets it back to true.
     */
    private Boolean leaveOnTimeout = true;
    private QuadSplashAdLoader splashAdLoader;
    private LinearLayout splash_ad;
    private RelativeLayout splash_layout;
    private SaveArrayListUtil listUtil;
    private List<BookInfo.ShowapiResBodyBean.TypeListBean.ChildListBean> booklist = new ArrayList<>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucent(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.launch_screen);
        listUtil =new SaveArrayListUtil(this,"booklist");
        // The list saved under the "booklist" key decides the destination; a size of 0 sends the
        // user to AddBookActivity.
        booklist = listUtil.getDataList("booklist");
        mContext = this;
        splash_ad = findViewById(R.id.splash_ad);
        splash_layout = findViewById(R.id.splash_layout);
        Bundle b = getIntent().getExtras();
        // msgid stays null without extras; with extras it is reset and then takes the value of any
        // key matching msgid in any letter case.
        if (b != null) {
            msgid = "";
            for (String key1 : b.keySet()) {
                // Bundle.getString returns null for values that aren't strings, so such keys log
                // as null.
                String msg = b.getString(key1);
                Log.i("111", key1 + ":" + msg);
                if (key1.equalsIgnoreCase("msgid")) {
                    msgid = msg;
                }
            }
        }
        mHandler = new Handler();
        // If the ad neither becomes ready nor fails, this timer still routes after 4000 ms; once
        // an ad is ready it fires but does nothing, leaving navigation to onAdDismissed.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (leaveOnTimeout) {
                if (booklist.size()==0) {
                    Intent intent = new Intent();
                    intent.setClass(SplashActivity.this,
                            AddBookActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(SplashActivity.this,
                            MainActivity.class);
                    startActivity(intent);
                }
                SplashActivity.this.finish();
                }
            }
        }, 4000);

        quadSplashAd = new QuadSplashAd(this);

        splashAdLoader = QUAD.getSplashAdLoader(this, "YOUR_SPLASH_AD_ID", new QuadSplashAdLoadListener() {
            @Override
            public void onAdReady(QuadSplashAd ad) {
                // Clearing the flag hands navigation to onAdDismissed; removing the view first
                // keeps a repeated onAdReady from adding the same view to splash_ad twice.
                leaveOnTimeout = false;
                splash_ad.removeView(ad);
                splash_ad.addView(ad);
            }

            @Override
            public void onAdFailed(int errorCode, String message) {
                leaveOnTimeout = true;
            }

            @Override
            public void onAdShowed() {
                splash_layout.setVisibility(View.GONE);

            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdDismissed() {
                // Uses the same routing as the timer, so a dismissed ad and a timeout reach the
                // same screen.
                if (booklist.size()==0) {
                Intent intent = new Intent();
                intent.setClass(SplashActivity.this,
                        AddBookActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.setClass(SplashActivity.this,
                        MainActivity.class);
                startActivity(intent);
            }
                SplashActivity.this.finish();
            }
        });

        if (splashAdLoader != null) {
            splashAdLoader.loadAds();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        quadSplashAd.setSplash(false);
    }

    @Override
    protected void onResume() {
        // Resumes alternate: the first only calls next(), the second turns splash mode back on
        // before next(), the third only calls next() again, and so on; onPause turns splash mode
        // off each time.
        super.onResume();
        if (aBoolean) {
            quadSplashAd.next();
            aBoolean = false;
        } else {
            quadSplashAd.setSplash(true);
            quadSplashAd.next();
            aBoolean = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen left early drops its fallback timer, so it opens nothing afterwards.
        mHandler.removeCallbacksAndMessages(null);

    }
}
