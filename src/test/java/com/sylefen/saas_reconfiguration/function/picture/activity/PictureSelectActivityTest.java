/*
 * Tests the three ways into PictureSelectActivity (multi-select, single-select with a square crop,
 * and camera) and the path taken when storage access is denied. setUp plants five pictures with
 * DevicePictures and registers the test on the default EventBus, so every PictureSelectedEvent the
 * picker posts lands in results. Each test then checks the tag and paths of the event, and that
 * the picker finishes. pictures records the three paths expected in the grid's order.
 */
package com.sylefen.saas_reconfiguration.function.picture.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.Settings;
import android.util.StateSet;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import app.common.core.component.dialog.ConfirmDialog;
import app.start.DevicePictures;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureSelectActivityTest {

    /**
     * Filled by onEvent in the order events are posted.
     */
    private final List<PictureSelectedEvent> results = new ArrayList<>();
    private final Host host = new Host();
    /**
     * Insertion at index 0 leaves a.jpg, b.jpg, c.jpg, the order of the first grid cells. So
     * subList(0, 2) equals the two pictures ticked first.
     */
    private final List<String> pictures = new ArrayList<>();

    @BeforeClass
    public static void server() {
        Host.server();
    }

    @Before
    public void setUp() {
        DevicePictures.install();
        // Both of these are planted only to be left out. The all-pictures folder must hold 3
        // entries, so neither the 4x4 JPEG nor the GIF is listed.
        DevicePictures.photo("Pictures/Trip", "tiny.jpg", 4, 4);
        DevicePictures.photo("Pictures/Trip", "moving.gif", 200, 200);
        pictures.add(0, DevicePictures.photo("DCIM/Camera", "c.jpg", 200, 300));
        pictures.add(0, DevicePictures.photo("Pictures/Trip", "b.jpg", 200, 200));
        pictures.add(0, DevicePictures.photo("DCIM/Camera", "a.jpg", 300, 200));
        // Registered per test and unregistered in tearDown, so events from one test cannot reach
        // another test instance.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * This EventBus finds subscribers by the public onEvent method name, so both the name and the
     * modifier matter.
     */
    public void onEvent(PictureSelectedEvent event) {
        results.add(event);
    }

    private static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** Opens the picker the way a screen of the app does. */
    private PictureSelectActivity open(java.util.function.Consumer<Activity> start) {
        // setup() brings the caller to the resumed state. The static starters then record the
        // picker's intent on it.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        start.accept(caller);
        return (PictureSelectActivity) host.start(shadowOf(caller).getNextStartedActivity());
    }

    private static View tap(GridView grid, int position, int id) {
        // A fresh cell is built for the position and one of its children is clicked. The returned
        // view lets the caller check that child's state afterward.
        View view = grid.getAdapter().getView(position, null, grid).findViewById(id);
        view.performClick();
        return view;
    }

    @Test
    public void multiSelectListsFoldersAndReturnsPathsUpToTheMaximum() {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PictureSelectActivity picker = open(caller -> PictureSelectActivity.startMultiSelect(caller, 2, null, "FEEDBACK"));

        // all pictures (no gif, nothing under 5 KB), then one folder per directory
        assertEquals(3, picker.mFolders.size());
        assertEquals(3, picker.mFolders.get(0).getPictureList().size());
        // The first folder is the all-pictures entry. Trip comes third.
        assertEquals("Trip", picker.mFolders.get(2).getName());

        GridView grid = picker.findViewById(R.id.mGridView);
        tap(grid, 0, R.id.mIvChecked);
        tap(grid, 1, R.id.mIvChecked);
        // With a maximum of 2, the third tap toasts and leaves that cell unticked, while the
        // second stays selected and the counter reads 2/2.
        View third = tap(grid, 2, R.id.mIvChecked);
        assertEquals("You can pick at most 2 pictures", ShadowToast.getTextOfLatestToast());
        // the tick follows the selection alone: none on the picture over the limit
        assertFalse(StateSet.stateSetMatches(new int[]{android.R.attr.state_checked}, third.getDrawableState()));
        assertTrue(grid.getAdapter().getView(1, null, grid).findViewById(R.id.mIvChecked).isSelected());
        assertEquals("2/2", ((TextView) picker.findViewById(R.id.mTvPicCount)).getText().toString());

        // The right title-bar button posts one event with the caller's tag and the two paths in
        // tap order, then finishes the picker.
        picker.findViewById(R.id.mTitleBarRight).performClick();
        assertEquals(1, results.size());
        assertEquals("FEEDBACK", results.get(0).getTag());
        assertEquals(pictures.subList(0, 2), results.get(0).getData());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void singleSelectReturnsTheSquareCropOfTheTappedPicture() {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PictureSelectActivity picker = open(caller -> PictureSelectActivity.startSingleSelect(caller, "AVATAR"));

        // Single select reacts to a tap on the image itself, mIvItem, rather than the tick. settle
        // gives the crop time to be written.
        tap(picker.findViewById(R.id.mGridView), 0, R.id.mIvItem);
        host.settle(300);

        assertEquals(1, results.size());
        assertEquals("AVATAR", results.get(0).getTag());
        Bitmap crop = BitmapFactory.decodeFile(results.get(0).getData().get(0));
        // The 300x200 a.jpg comes back as a 200x200 file: the square's side is the shorter edge.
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
    @Config(qualifiers = "zh-rCN") // the app's own texts on a phone of another language
    public void deniedStorageExplainsAndLeaves() {
        // Nothing is granted here, so the picker requests storage access. The test answers with
        // the recorded request code and PERMISSION_DENIED.
        PictureSelectActivity picker = open(caller -> PictureSelectActivity.startMultiSelect(caller, 9, null, "FEEDBACK"));
        picker.onRequestPermissionsResult(shadowOf(picker).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});

        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.messageView.getText().toString().contains("needs storage access"));
        assertEquals("Cancel", dialog.cancelButton.getText().toString());
        // Confirming opens the app's details screen in Settings and finishes the picker.
        dialog.confirmButton.performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(picker).getNextStartedActivity().getAction());
        assertTrue(picker.isFinishing());
    }
}
