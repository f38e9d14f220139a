/*
 * Shows a titled web page: newInstance packs a title and a URL into the arguments, and init reads
 * them back, sets the title view and starts loading the URL in the web view.
 */
package com.evrolor.huaxin_erp.v2.view.base;

import android.os.Bundle;

import com.evrolor.huaxin_erp.R;
import com.evrolor.huaxin_erp.v2.annotation.TitleBar;
import com.evrolor.huaxin_erp.v2.base.BaseFragment;

import im.delight.android.webview.AdvancedWebView;

@TitleBar(title = "WebView")
public class WebViewFragment extends BaseFragment {

    private String title;
    private String url;

    AdvancedWebView vWebView;

    public static WebViewFragment newInstance(String title, String url) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init() {
        // No defaults are given here, so a missing key yields null for title or url.
        title = getArguments().getString("title");
        url = getArguments().getString("url");

        vTitle.setText(title);
        vWebView.loadUrl(url);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web_view;
    }
}
