/*
 * Builds one fragment per entry and keeps the entry's fields in the arguments bundle, so the
 * framework can recreate the fragment. onCreateView then either loads the entry's link or renders
 * an HTML page from the stored parts. The web view client is given the fragment, and the two load
 * methods show and hide the progress bar.
 */
package com.mivorio.dev84484.app320781;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * One entry in a web view: its link, or its title, date and content as HTML.
 */
public class RSSContentFragment extends Fragment {
    boolean loading;
    private View progressBar;

    static RSSContentFragment newInstance(String title, String link, String htmlContent, String date, LinkAction linkAction) {
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        arguments.putString("link", link);
        arguments.putString("htmlContent", htmlContent);
        arguments.putString("date", date);
        // Stored by name and read back with valueOf in onCreateView.
        arguments.putString("linkAction", linkAction.name());
        RSSContentFragment fragment = new RSSContentFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_fragment, container, false);
        progressBar = view.findViewById(R.id.progress);
        WebView webView = (WebView) view.findViewById(R.id.web_view);
        webView.setWebViewClient(new RssWebViewClient(this));

        Bundle arguments = getArguments();
        String link = arguments.getString("link");
        if (LinkAction.valueOf(arguments.getString("linkAction")) == LinkAction.OPEN_LINK_IN_APP) {
            // Only OPEN_LINK_IN_APP loads the link itself; every other action renders the stored
            // parts.
            webView.loadUrl(link);
        } else {
            // The link is the base URL, so relative links and images in the content resolve.
            String html = "<h2>" + arguments.getString("title") + "</h2><p>" + arguments.getString("date") + "</p>"
                    + arguments.getString("htmlContent");
            webView.loadDataWithBaseURL(link, html, "text/html", "utf-8", null);
        }
        return view;
    }

    /**
     * Both methods use progressBar, which is set only in onCreateView, so they need the view to
     * exist first.
     */
    void onPageLoadStarted() {
        progressBar.setVisibility(View.VISIBLE);
    }

    void onPageLoadFinished() {
        progressBar.setVisibility(View.GONE);
    }
}
