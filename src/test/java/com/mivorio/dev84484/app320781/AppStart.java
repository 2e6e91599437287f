/*
 * The activity is built first, then the channel is repointed at the local FeedServer and a refresh
 * is pulled, so the rows come from the served feed. The main looper is drained again and again
 * with real sleeps in between, which lets background work finish and post back. The visible list
 * children are printed, then the whole decor view is drawn into a bitmap. The server closes in
 * finally even when a step throws.
 */
package com.mivorio.dev84484.app320781;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric, its host here: the list screen with its channel pointed at
 * stubs/feed.xml on this machine, pulled to refresh. Prints the rows and writes
 * target/app-start.png. Run with: mvn -B test -Dtest=AppStart
 */
@Config(instrumentedPackages = "com.mivorio.dev84484.app320781")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        FeedServer server = new FeedServer();
        try {
            RSSClassicActivity activity = Robolectric.buildActivity(RSSClassicActivity.class).setup().get();
            EntryListTest.pointChannelAt(server.url("feed.xml"));
            EntryListTest.pullToRefresh(activity);
            ListView list = activity.pullToRefreshListView.getListView();
            // Thumbnails load in the background, then reach their rows on the main thread.
            for (int i = 0; i < 40; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Only the rows laid out as children are printed, not every entry in the adapter.
            for (int position = 0; position < list.getChildCount(); position++) {
                View row = list.getChildAt(position);
                System.out.println("row " + position + ": " + ((TextView) row.findViewById(R.id.entry_title)).getText()
                        + " | " + ((TextView) row.findViewById(R.id.entry_date)).getText());
            }
            View decor = activity.getWindow().getDecorView();
            // Sized from the laid-out decor view; NATIVE graphics mode makes the draw produce real
            // pixels.
            Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(screen));
            // The path is relative to the working directory, so target must already exist there.
            try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
                screen.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: target/app-start.png");
        } finally {
            server.close();
        }
    }
}
