package com.mivorio.dev84484.app320781;

import com.actionbarsherlock.app.SherlockActivity;

// SKELETON: to be written (issue 3)
public class RSSClassicActivity extends SherlockActivity {
}
