/*
 * Binds a PhotoAdapter holding one picture path and the add entry to two holders and checks the
 * delete button. The button shows on the picture and hides on the add tile, and after
 * setDeleteVisible(false) it hides on a rebound picture too. A click on it reports the item's
 * position.
 */
package ui.photopicker;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhotoAdapterTest {

    @Test
    public void picturesHaveDeleteButtonsAndTheAddTileHasNone() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoAdapter adapter = new PhotoAdapter(activity, 120, 120);
        adapter.setItems(new ArrayList<>(Arrays.asList("/pictures/a.jpg", "add")));
        final List<Integer> deleted = new ArrayList<>();
        adapter.setDeleteListener((view, position) -> deleted.add(position));
        FrameLayout parent = new FrameLayout(activity);

        // Both holders are made with view type 0; the bound position decides the tile, position 1
        // being the add entry.
        PhotoAdapter.PhotoViewHolder picture = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(picture, 0);
        PhotoAdapter.PhotoViewHolder add = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(add, 1);

        // The 120 passed to the constructor becomes the item width.
        assertEquals(120, picture.itemView.getLayoutParams().width);
        assertEquals(View.VISIBLE, picture.btnDel.getVisibility());
        assertEquals(View.GONE, add.btnDel.getVisibility());
        picture.btnDel.performClick();
        assertEquals(Arrays.asList(0), deleted);

        adapter.setDeleteVisible(false);
        adapter.bindViewHolder(picture, 0);
        assertEquals(View.GONE, picture.btnDel.getVisibility());
    }
}
