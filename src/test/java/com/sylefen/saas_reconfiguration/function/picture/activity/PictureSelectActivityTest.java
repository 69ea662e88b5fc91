package com.sylefen.saas_reconfiguration.function.picture.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.GridView;
import android.widget.TextView;

import app.common.core.component.dialog.ConfirmDialog;
import app.start.Host;
import app.util.AppStorage;
import app.core.base.component.event.picture.PictureSelectedEvent;

import com.sylefen.manager_unionpay.R;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureSelectActivityTest {

    /** The device's picture store: the paths it lists, newest first. */
    public static class FakeMediaStore extends ContentProvider {
        static final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : paths) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private final List<PictureSelectedEvent> results = new ArrayList<>();
    private final Host host = new Host();
    private File camera;
    private File trip;

    @BeforeClass
    public static void server() {
        Host.server();
    }

    @Before
    public void setUp() throws IOException {
        File root = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        camera = new File(root, "DCIM/Camera");
        trip = new File(root, "Pictures/Trip");
        FakeMediaStore.paths.clear();
        FakeMediaStore.paths.add(picture(camera, "a.jpg", 300, 200));
        FakeMediaStore.paths.add(picture(trip, "b.jpg", 200, 200));
        FakeMediaStore.paths.add(picture(camera, "c.jpg", 200, 300));
        FakeMediaStore.paths.add(picture(trip, "moving.gif", 200, 200));
        FakeMediaStore.paths.add(picture(trip, "tiny.jpg", 4, 4));
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new FakeMediaStore());
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(PictureSelectedEvent event) {
        results.add(event);
    }

    /** A picture of noise (so it stays over the picker's 5 KB floor unless tiny). */
    private static String picture(File dir, String name, int width, int height) throws IOException {
        dir.mkdirs();
        int[] colors = new int[width * height];
        Random random = new Random(name.hashCode());
        for (int i = 0; i < colors.length; i++) {
            colors[i] = 0xFF000000 | random.nextInt(0x1000000);
        }
        Bitmap bitmap = Bitmap.createBitmap(colors, width, height, Bitmap.Config.ARGB_8888);
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    private static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** Opens the picker the way a screen of the app does. */
    private PictureSelectActivity open(java.util.function.Consumer<Activity> start) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        start.accept(caller);
        return (PictureSelectActivity) host.start(shadowOf(caller).getNextStartedActivity());
    }

    private static void tap(GridView grid, int position, int id) {
        grid.getAdapter().getView(position, null, grid).findViewById(id).performClick();
    }

    @Test
    public void multiSelectListsFoldersAndReturnsPathsUpToTheMaximum() {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PictureSelectActivity picker = open(caller -> PictureSelectActivity.startMultiSelect(caller, 2, null, "FEEDBACK"));

        // all pictures (no gif, nothing under 5 KB), then one folder per directory
        assertEquals(3, picker.mFolders.size());
        assertEquals(3, picker.mFolders.get(0).getPictureList().size());
        assertEquals("Trip", picker.mFolders.get(2).getName());

        GridView grid = picker.findViewById(R.id.mGridView);
        tap(grid, 0, R.id.mIvChecked);
        tap(grid, 1, R.id.mIvChecked);
        tap(grid, 2, R.id.mIvChecked);
        assertEquals("You can pick at most 2 pictures", ShadowToast.getTextOfLatestToast());
        assertEquals("2/2", ((TextView) picker.findViewById(R.id.mTvPicCount)).getText().toString());

        picker.findViewById(R.id.mTitleBarRight).performClick();
        assertEquals(1, results.size());
        assertEquals("FEEDBACK", results.get(0).getTag());
        assertEquals(FakeMediaStore.paths.subList(0, 2), results.get(0).getData());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void singleSelectReturnsTheSquareCropOfTheTappedPicture() {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PictureSelectActivity picker = open(caller -> PictureSelectActivity.startSingleSelect(caller, "AVATAR"));

        tap(picker.findViewById(R.id.mGridView), 0, R.id.mIvItem);
        host.settle(300);

        assertEquals(1, results.size());
        assertEquals("AVATAR", results.get(0).getTag());
        Bitmap crop = BitmapFactory.decodeFile(results.get(0).getData().get(0));
        assertEquals(200, crop.getWidth());
        assertEquals(200, crop.getHeight());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void cameraReturnsTheTakenPicture() {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        PictureSelectActivity picker = open(caller -> PictureSelectActivity.startCamera(caller, "PHOTO"));

        // the camera app writes the picture where the picker asked and answers OK
        assertTrue(picker.mCameraPath.startsWith(AppStorage.getPictureDir()));
        picker.onActivityResult(100, Activity.RESULT_OK, null);

        assertEquals(picker.mCameraPath, results.get(0).getData().get(0));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void deniedStorageExplainsAndLeaves() {
        PictureSelectActivity picker = open(caller -> PictureSelectActivity.startMultiSelect(caller, 9, null, "FEEDBACK"));
        picker.onRequestPermissionsResult(shadowOf(picker).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});

        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.messageView.getText().toString().contains("needs storage access"));
        dialog.confirmButton.performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(picker).getNextStartedActivity().getAction());
        assertTrue(picker.isFinishing());
    }
}
