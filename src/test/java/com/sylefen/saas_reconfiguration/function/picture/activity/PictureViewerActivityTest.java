/*
 * Opens PictureViewerActivity through launchViewer with two images served by the server from
 * Host.server(). It checks the page counter, downloading to a file, the certificate share dialog,
 * and closing on a tap. A second test starts the viewer with no extras and expects a toast and a
 * closed screen.
 */
package com.sylefen.saas_reconfiguration.function.picture.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.share.CertificateShareDialog;
import app.start.Host;

import com.sylefen.manager_unionpay.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureViewerActivityTest {

    private static StubServer server;
    private final Host host = new Host();

    @BeforeClass
    public static void startServer() {
        server = Host.server();
    }

    /**
     * The caller only records the viewer's intent. host.start then creates the viewer from it.
     */
    private PictureViewerActivity open(List<String> urls, int index, boolean share) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PictureViewerActivity.launchViewer(caller, urls, index, true, share);
        return (PictureViewerActivity) host.start(shadowOf(caller).getNextStartedActivity());
    }

    @Test
    public void pagesDownloadsSharesAndClosesOnTap() {
        List<String> urls = new ArrayList<>(Arrays.asList(server.url() + "/files/class-photo.png", server.url() + "/files/certificate.png"));
        // Index 1 opens the second picture, so the counter reads 2/2: the index plus 1, over the
        // list size.
        PictureViewerActivity viewer = open(urls, 1, true);
        assertEquals("2/2", ((TextView) viewer.findViewById(R.id.mTvPage)).getText().toString());

        viewer.findViewById(R.id.mIvDownload).performClick();
        // Downloading toasts twice: first a progress text, then "Saved to " followed by the file
        // path. The test strips that prefix to decode the file, which must be 320 pixels wide.
        assertEquals("Downloading…", ShadowToast.getTextOfLatestToast());
        Host.idleUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("Saved to "));
        File saved = new File(ShadowToast.getTextOfLatestToast().substring("Saved to ".length()));
        assertEquals(320, BitmapFactory.decodeFile(saved.getPath()).getWidth());

        viewer.findViewById(R.id.mIvShare).performClick();
        // The share dialog appears asynchronously, so the test waits until it is the latest
        // dialog.
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CertificateShareDialog);
        Dialog certificate = ShadowDialog.getLatestDialog();
        assertTrue(certificate.isShowing());
        certificate.dismiss();

        ((ViewPager) viewer.findViewById(R.id.mViewPager)).setCurrentItem(0);
        // Paging back to item 0 updates the counter to 1/2 straight away.
        assertEquals("1/2", ((TextView) viewer.findViewById(R.id.mTvPage)).getText().toString());
        // A tap on the current page's view closes the viewer.
        viewer.mViewPager.getChildAt(0).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void withoutPicturesItToastsAndCloses() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Started with no URLs or index at all, unlike launchViewer.
        caller.startActivity(new android.content.Intent(caller, PictureViewerActivity.class));
        Activity viewer = host.start(shadowOf(caller).getNextStartedActivity());

        assertEquals("No picture to show", ShadowToast.getTextOfLatestToast());
        assertTrue(viewer == null || viewer.isFinishing());
    }
}
