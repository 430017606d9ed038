/*
 * Shows the bundled privacy_terms.html asset in a WebView. The back view's clicks go to
 * ClickActionListener with this activity and 6.
 */
package com.lanvedor.space.animated.main.module.profile.view;

import ads.manager.ClickActionListener;

import android.os.Bundle;
import android.webkit.WebView;

import com.lanvedor.space.animated.R;
import com.lanvedor.space.animated.main.basic.BaseActivity;

public class WebViewActivity extends BaseActivity {
  public WebView webView;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    String url = BaseActivity.readIntentExtra(getIntent(), "url", String.class);

    setContentView(R.layout.activity_web_view);
    setupWindow();
    webView = findViewById(R.id.web);
    webView.loadUrl("file:///android_asset/privacy_terms.html");
    findViewById(R.id.tv_back).setOnClickListener(new ClickActionListener(this, 6));
  }
}
