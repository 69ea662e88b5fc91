/*
 * Tests ShareHelper's sharing of SKUs and courses, with the WeChat SDK replaced by a dynamic proxy
 * that records each sendReq request. A share opens a ShareBottomDialog. Choosing WeChat or Moments
 * fetches the share link from the stub server and sends a request with a thumbnail taken from the
 * cover image, while choosing the poster opens PosterShareDialog, which can save an image file.
 * Native graphics mode lets the thumbnails and the poster be drawn as real bitmaps. A cover that
 * is not a picture, or a SKU without a link, ends the share with a toast.
 */
package app.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import app.start.Host;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseVo;
import com.sylefen.saas_reconfiguration.modules.order.bean.SkuInfoVo;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareHelperTest {

    private static StubServer server;
    /** The requests handed to the WeChat SDK (the app itself is a host we lack). */
    private final List<SendMessageToWX.Req> sent = new ArrayList<>();
    private Activity activity;

    @BeforeClass
    public static void startServer() {
        server = Host.server();
    }

    @Before
    public void setUp() {
        // Each test gets a new bare activity to show its dialogs on.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The proxy records each sendReq and returns true. Any other method returns false if its
        // return type is boolean and null otherwise, so every boolean query to the SDK answers
        // false.
        ShareHelper.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        // args[0] is an Object, so it is cast through BaseReq to the
                        // SendMessageToWX.Req that ShareHelper sends.
                        sent.add((SendMessageToWX.Req) (BaseReq) args[0]);
                        return true;
                    }
                    return method.getReturnType() == boolean.class ? false : null;
                });
    }

    /**
     * getLatestDialog may return a dismissed dialog, so only a showing one counts; null means none
     * is open.
     */
    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private SkuInfoVo sku(long id) {
        SkuInfoVo sku = new SkuInfoVo();
        sku.setSkuId(id);
        sku.setName("Sales basics");
        sku.setIntroduction("Five lessons");
        // The cover is served by the stub server, so the thumbnail is fetched over HTTP like the
        // link.
        sku.setImageUrl(server.url() + "/files/class-photo.png");
        return sku;
    }

    @Test
    public void contentShareFetchesItsLinkAndSendsItToWechatAndMoments() {
        ShareHelper.shareSku(activity, sku(31));
        Host.idleUntil(() -> shownDialog() instanceof ShareBottomDialog);

        // The expected link carries type=8 and targetId equal to the SKU id 31.
        String link = server.url() + "/share/page?type=8&targetId=31";
        shownDialog().findViewById(R.id.mLayoutWechat).performClick();
        Host.idleUntil(() -> sent.size() == 1);
        SendMessageToWX.Req req = sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals(link, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals("Sales basics", req.message.title);
        assertNotNull(req.message.thumbData);

        // A second share of the same SKU opens a new dialog; Moments sends with WXSceneTimeline
        // instead of WXSceneSession.
        ShareHelper.shareSku(activity, sku(31));
        Host.idleUntil(() -> shownDialog() instanceof ShareBottomDialog);
        shownDialog().findViewById(R.id.mLayoutMoments).performClick();
        Host.idleUntil(() -> sent.size() == 2);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.get(1).scene);
    }

    @Test
    public void coverThatIsNoPictureEndsTheShareWithItsError() {
        SkuInfoVo sku = sku(31);
        // regions.json is not an image, so the share ends with the share_dialog_003 text followed
        // by "E2", the dialog closed and nothing sent.
        sku.setImageUrl(server.url() + "/files/regions.json");
        ShareHelper.shareSku(activity, sku);
        Host.idleUntil(() -> shownDialog() instanceof ShareBottomDialog);
        shownDialog().findViewById(R.id.mLayoutWechat).performClick();
        Host.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.share_dialog_003) + "E2", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shownDialog()); // the loading closed
        assertTrue(sent.isEmpty());
    }

    @Test
    public void contentWithoutLinkOnlyToasts() {
        // SKU id 0 has no link to share, so only the share_utils_001 toast appears and no dialog
        // opens.
        ShareHelper.shareSku(activity, sku(0));
        Host.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(activity.getString(R.string.share_utils_001), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shownDialog());
    }

    @Test
    public void coursePosterRendersSavesAndNeedsWechatToShare() {
        CourseVo course = new CourseVo();
        course.setCourseId("77");
        course.setTitle("Negotiation");
        course.setDescription("Win-win deals");
        course.setCourseType(1);
        ShareHelper.shareCourse(activity, course);
        Host.idleUntil(() -> shownDialog() instanceof ShareBottomDialog);

        shownDialog().findViewById(R.id.mLayoutPoster).performClick();
        Host.idleUntil(() -> shownDialog() instanceof PosterShareDialog);
        PosterShareDialog poster = (PosterShareDialog) shownDialog();
        assertEquals("Negotiation", ((TextView) poster.findViewById(R.id.mTvTitle)).getText().toString());
        assertEquals("I study on Learning for 12 days", ((TextView) poster.findViewById(R.id.mTvStudyTime)).getText().toString());
        assertEquals("Scan to see this course", ((TextView) poster.findViewById(R.id.mTvContentType)).getText().toString());

        poster.findViewById(R.id.mLayoutSave).performClick();
        // String.valueOf keeps the check from failing while there is no toast yet. The text after
        // "Saved to " is the saved file's path, read back to check that the file is not empty.
        Host.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Saved to "));
        File saved = new File(ShadowToast.getTextOfLatestToast().substring("Saved to ".length()));
        assertTrue(saved.length() > 0);

        // The main looper idles for one second before the WeChat tap. With every boolean query to
        // the SDK answering false, the tap only toasts share_dialog_008 and sends nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        poster.findViewById(R.id.mLayoutWechat).performClick();
        assertEquals(activity.getString(R.string.share_dialog_008), ShadowToast.getTextOfLatestToast());
        assertTrue(sent.isEmpty());
    }
}
