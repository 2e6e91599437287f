package com.mivorio.dev84484.app320781;

import android.support.v4.app.Fragment;

// SKELETON: to be written (issue 5)
public class RSSContentFragment extends Fragment {
    boolean loading;

    static RSSContentFragment newInstance(String title, String link, String htmlContent, String date, LinkAction linkAction) {
        return new RSSContentFragment();
    }

    void onPageLoadStarted() { }
    void onPageLoadFinished() { }
}
