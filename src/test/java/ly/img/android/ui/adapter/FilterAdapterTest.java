/*
 * Tests FilterAdapter in a horizontal RecyclerView of three filters that carry only a name. Setup
 * writes a green PNG named "2" into the folder that ImageUtility reports for app memory, so only
 * the third filter has a thumbnail file. The tests check the labels, and that row 0 starts with
 * the accent background while the other rows are transparent. They also check that a click moves
 * the highlight and then hands the filter to the listener, and that clicks are ignored while one
 * of the activity's loaders is running.
 */
package ly.img.android.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import ly.img.android.R;
import ly.img.android.sdk.configuration.AbstractConfig;
import ly.img.android.ui.utilities.ImageUtility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterAdapterTest {
    private final ArrayList<AbstractConfig.ImageFilterInterface> filters = new ArrayList<>();
    /**
     * The adapter's click listener is clicked::add, so this list records each filter passed to it,
     * in order.
     */
    private final ArrayList<AbstractConfig.ImageFilterInterface> clicked = new ArrayList<>();
    private AppCompatActivity activity;
    private RecyclerView list;

    @Before
    public void showFilters() throws Exception {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The file name "2" is the third filter's position, so row 2 is the one expected to show a
        // thumbnail.
        try (FileOutputStream out = new FileOutputStream(
                new File(ImageUtility.getInstance().getDataPathForAppMemory(activity), "2"))) {
            Bitmap thumbnail = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            thumbnail.eraseColor(Color.GREEN);
            thumbnail.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        for (String name : new String[] {"None", "Sepia", "Mono"}) {
            // Each lambda captures its own name, because the enhanced-for variable is a new
            // effectively final variable on each pass.
            filters.add(() -> name);
        }
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(new FilterAdapter(activity, filters, clicked::add));
        activity.setContentView(list);
        // Idling the main looper lets pending layout work run, so the rows are bound before the
        // tests look up their holders.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView.ViewHolder row(int position) {
        // findViewHolderForAdapterPosition returns null for a position with no bound holder, so
        // these tests rely on all three rows being laid out.
        return list.findViewHolderForAdapterPosition(position);
    }

    private int background(int position) {
        // The cast expects the adapter to set contentHolder's background to a plain ColorDrawable,
        // so the highlight can be compared as one colour.
        return ((ColorDrawable) row(position).itemView.findViewById(R.id.contentHolder).getBackground()).getColor();
    }

    @Test
    public void rowsShowNamesThumbnailsAndFirstHighlighted() throws Exception {
        for (int i = 0; i < 3; i++) {
            TextView label = row(i).itemView.findViewById(R.id.label);
            assertEquals(filters.get(i).getName(), label.getText().toString());
        }
        int accent = activity.getResources().getColor(R.color.accent);
        int transparent = activity.getResources().getColor(R.color.transparent);
        assertEquals(accent, background(0));
        assertEquals(transparent, background(1));
        assertEquals(transparent, background(2));

        ImageView thumbnail = row(2).itemView.findViewById(R.id.image);
        // Same polling as the preview test: up to 100 rounds of 20 ms plus a looper idle, until
        // the cross-fade drawable appears.
        for (int i = 0; i < 100 && !(thumbnail.getDrawable() instanceof TransitionDrawable); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Drawable loaded = ((TransitionDrawable) thumbnail.getDrawable()).getDrawable(1);
        // The loaded layer is drawn onto an 8x8 canvas, the size of the source file, and the
        // centre pixel is sampled rather than reading a bitmap from the drawable.
        Bitmap shot = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        loaded.setBounds(0, 0, 8, 8);
        loaded.draw(new Canvas(shot));
        assertEquals(Color.GREEN, shot.getPixel(4, 4));
    }

    @Test
    public void clickMovesHighlightThenTellsListener() {
        row(2).itemView.findViewById(R.id.image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getResources().getColor(R.color.accent), background(2));
        assertEquals(activity.getResources().getColor(R.color.transparent), background(0));
        // After a single click, clicked must hold the third filter as its first entry.
        assertEquals(filters.get(2), clicked.get(0));
    }

    @Test
    public void clickIgnoredWhileLoaderRuns() {
        // onCreateLoader returns a bare Loader that never delivers data, so once initLoader starts
        // it the activity's LoaderManager has a loader in progress throughout the click.
        activity.getSupportLoaderManager().initLoader(0, null, new LoaderManager.LoaderCallbacks<Object>() {
            @Override
            public Loader<Object> onCreateLoader(int id, Bundle args) {
                return new Loader<>(activity);
            }

            @Override
            public void onLoadFinished(Loader<Object> loader, Object data) {
            }

            @Override
            public void onLoaderReset(Loader<Object> loader) {
            }
        });
        row(2).itemView.findViewById(R.id.image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The highlight must stay on row 0 and the listener must never be called.
        assertEquals(activity.getResources().getColor(R.color.accent), background(0));
        assertTrue(clicked.isEmpty());
    }
}
