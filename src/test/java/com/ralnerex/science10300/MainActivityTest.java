/*
 * Robolectric tests that the app's launcher intent opens MainActivity, which then loads the
 * bundled index page and lets WebView progress drive the progress bar. Each test goes through
 * launch, which resolves the intent and runs the activity through setup, then reads views or the
 * stored chrome client through shadows.
 */
package com.ralnerex.science10300;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.ralnerex.science10300");
        // Fails early if the launch intent targets another activity, so later assertions always
        // test the real entry point.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheBookPage() {
        MainActivity activity = launch();
        assertEquals("science10300", activity.getTitle());
        WebView webView = activity.findViewById(R.id.webview);
        assertEquals("file:///android_asset/index.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void progressBarFollowsLoading() {
        MainActivity activity = launch();
        WebView webView = activity.findViewById(R.id.webview);
        ProgressBar progressBar = activity.findViewById(R.id.progressBar);
        WebChromeClient client = shadowOf(webView).getWebChromeClient();
        client.onProgressChanged(webView, 100);
        assertEquals(View.GONE, progressBar.getVisibility());
        // Dropping to 35 after 100 must show the bar again, proving visibility is recomputed on
        // each call rather than hidden once.
        client.onProgressChanged(webView, 35);
        assertEquals(35, progressBar.getProgress());
        assertEquals(View.VISIBLE, progressBar.getVisibility());
    }
}
