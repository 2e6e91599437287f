/*
 * Web view client for an entry's content fragment: it mirrors page loading into the fragment's
 * flag and callbacks, and decides where each navigation goes. Dial, mail, map and store links go
 * to other apps through intents. Other tapped links go to ExternalLinkOpener. Everything else, and
 * any launch that fails, loads in the web view itself.
 */
package com.mivorio.dev84484.app320781;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class RssWebViewClient extends WebViewClient {
    final RSSContentFragment fragment;

    RssWebViewClient(RSSContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The flag is set before the callback, so onPageLoadFinished already sees loading as
        // false.
        this.fragment.loading = false;
        this.fragment.onPageLoadFinished();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        this.fragment.loading = true;
        this.fragment.onPageLoadStarted();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Intent i;
        // Prefixes are matched case-sensitively. ACTION_DIAL only fills in the dialer, so tel:123
        // opens it with 123 without placing a call.
        if (url.startsWith("tel:")) {
            try {
                i = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                this.fragment.startActivity(i);
            } catch (Exception e) {
                view.loadUrl(url);
            }
        } else if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("market://")) {
            try {
                i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                this.fragment.startActivity(i);
            } catch (Exception e) {
                view.loadUrl(url);
            }
        } else {
            // Only links the user actually tapped are opened outside the web view
            WebView.HitTestResult r = view.getHitTestResult();
            // Navigations with no known hit target load in place.
            if (r != null && r.getType() != WebView.HitTestResult.UNKNOWN_TYPE) {
                try {
                    // Asset URLs stay in the web view instead of going to the external opener.
                    if (!URLUtil.isAssetUrl(url)) {
                        try {
                            ExternalLinkOpener.open(view.getContext(), url);
                        } catch (ActivityNotFoundException e) {
                            view.loadUrl(url);
                        }
                    } else {
                        view.loadUrl(url);
                    }
                } catch (Exception e2) {
                    view.loadUrl(url);
                }
            } else {
                view.loadUrl(url);
            }
        }
        // Always true, so the web view never navigates by itself; every in-view load goes through
        // an explicit loadUrl call above.
        return true;
    }
}
