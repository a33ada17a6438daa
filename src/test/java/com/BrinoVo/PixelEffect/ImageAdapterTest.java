/*
 * Checks under Robolectric that ImageAdapter fills a five-column GridView with 45 stickers, the
 * ImageView R.id.imgQueue in each cell drawn from the matching entry of mThumbIds, and that
 * getView reuses a view it is handed instead of building a new one.
 */
package com.BrinoVo.PixelEffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageAdapterTest {

    @Test
    public void gridShowsEveryStickerAndReusesViews() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageAdapter adapter = new ImageAdapter(activity);
        GridView grid = new GridView(activity);
        grid.setNumColumns(5);
        grid.setAdapter(adapter);
        activity.setContentView(grid);
        // Tall enough that every item is laid out at once.
        grid.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(100000, MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1000, 100000);

        assertEquals(45, grid.getChildCount());
        for (int i = 0; i < 45; i++) {
            ImageView sticker = grid.getChildAt(i).findViewById(R.id.imgQueue);
            assertEquals(adapter.mThumbIds[i].intValue(),
                    shadowOf(sticker.getDrawable()).getCreatedFromResId());
        }
        View recycled = grid.getChildAt(0);
        // Child 0 is passed as the convert view for position 44, so the same object must come
        // back, now rebound to the last sticker, sticker45.
        assertSame(recycled, adapter.getView(44, recycled, grid));
        assertEquals(R.mipmap.sticker45, shadowOf(((ImageView) recycled.findViewById(R.id.imgQueue))
                .getDrawable()).getCreatedFromResId());
    }
}
