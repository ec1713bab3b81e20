/*
 * Shows a web page in a WebView under an action bar, taking the title and address from the
 * launching intent's "title" and "url" extras; it uses no presenter.
 */
package com.fenlenix.smarthomeapp.page.webview;

import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.util.base.BaseActivity;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;

import per.goweii.actionbarex.common.ActionBarCommon;

public class WebViewActivity extends BaseActivity {

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @BindView(R.id.action_bar_common)
    ActionBarCommon actionBarCommon;

    @BindView(R.id.common_web_view)
    WebView commonWebView;

    private boolean urlLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String title = getIntent().getStringExtra("title");
        // actionBarCommon must already be bound when this runs, because it is used right after
        // super.onCreate.
        actionBarCommon.getTitleTextView().setText(title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag limits the client setup and page load to the first onResume, so coming back to
        // the activity does not reload the page.
        if (!urlLoaded) {
            urlLoaded = true;
            commonWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Cancelling the handler stops loading any page whose certificate fails
                    // validation.
                    handler.cancel();
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return super.shouldOverrideUrlLoading(view, url);
                }
            });
            // Lets an HTTPS page load HTTP sub-resources.
            commonWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            String url = getIntent().getStringExtra("url");
            commonWebView.loadUrl(url);
        }
    }
}
