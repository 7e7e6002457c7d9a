/*
 * Shows a page whose URL and toolbar title arrive as intent extras, keeping link navigation inside
 * the same WebView. Each opening counts toward the shared counter in LoveAppcation, and every
 * tenth opening loads and shows a QUAD interstitial ad.
 */
package com.dalbetec.word.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.ad4.quad.ad.QUAD;
import cn.com.ad4.quad.listener.QuadInterstitialAdLoadListener;
import cn.com.ad4.quad.loader.QuadInterstitialAdLoader;
import cn.com.ad4.quad.view.QuadInterstitialAd;

import com.dalbetec.word.LoveAppcation;
import com.dalbetec.word.R;
import com.dalbetec.word.base.BaseActivity;

//webview 页面
public class WebActivity extends BaseActivity {
    private WebView webView;
    private String url;
    private String title = "";
    private ImageView back;
    private TextView tool_text;
    private Boolean is_show =true;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_layout);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        back = findViewById(R.id.back);
        tool_text = findViewById(R.id.tool_text);
        webView = findViewById(R.id.web_layout);
        tool_text.setText(title);
        webView.loadUrl(url);
        webView.setWebViewClient(new MyWebViewClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);  // 支持 js
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);  // 不读取缓存
        webSettings.setSupportZoom(true); //支持缩放
        webSettings.setBuiltInZoomControls(true); //显示缩放按钮
        webSettings.setDisplayZoomControls(false); //隐藏原生的缩放控件
        // 每打开十次页面展示一次插屏广告
        if (LoveAppcation.getNum()==9){
            LoveAppcation.setNum(0);
            showad_Interstitial();
        }else {
            LoveAppcation.setNum(LoveAppcation.getNum()+1);
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow just finishes, returning to whatever screen opened this one.
                finish();
            }
        });

    }

    /**
     * Returning true after loading the link itself keeps each clicked URL in this WebView instead
     * of handing it to another app.
     */
    public class MyWebViewClient extends WebViewClient{
       public boolean shouldOverrideUrlLoading(WebView view, String url){
           view.loadUrl(url);
           return true;
       }
    }

    /**
     * Requests an interstitial and shows it as soon as onAdReady delivers it; failures, shows,
     * closes and clicks need no handling here, and nothing is requested when the SDK returns no
     * loader.
     */
    public void showad_Interstitial() {
        QuadInterstitialAdLoader quadIntersititialAdLoader = QUAD.getQuadIntersititialAdLoader(this, "YOUR_INTERSTITIAL_AD_ID", new QuadInterstitialAdLoadListener() {

            @Override
            public void onAdFailed(int errorCode, String message) {
            }

            @Override
            public void onAdShowed() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdReady(QuadInterstitialAd ad) {
                ad.show();

            }
        });
        if (quadIntersititialAdLoader != null) {
            quadIntersititialAdLoader.loadAds();
        }
    }

}
