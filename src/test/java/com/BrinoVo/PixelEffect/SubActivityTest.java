/*
 * Runs SubActivity under Robolectric with native graphics against a real PNG that setup writes to
 * external storage and passes in the "filenew" extra. The tests check the preview image, the back
 * button and two ways of sharing. The direct share must show a snackbar until the target package
 * is installed and only then start a send intent. The chooser wraps the same kind of intent, and
 * both carry the file as a content URI from the app's FileProvider authority.
 */
package com.BrinoVo.PixelEffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SubActivityTest {
    private SubActivity activity;

    @Before
    public void openSavedImage() throws Exception {
        // FileProvider keeps the roots of the first test's storage folder; each test has its own.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // sCache is a static field, so it is read with a null receiver, and setAccessible lets
        // reflection read it whatever its access modifier.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();

        File saved = new File(Environment.getExternalStorageDirectory(), "saved.png");
        try (FileOutputStream out = new FileOutputStream(saved)) {
            // An 8x8 bitmap filled with solid red and saved as lossless PNG lets the preview test
            // expect exactly Color.RED at one pixel.
            Bitmap image = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            image.eraseColor(Color.RED);
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent().putExtra("filenew", saved.getPath());
        // setup() takes the activity through create, start and resume, and because there is no
        // saved state SubActivity adds ImageFramgent with this intent's extras.
        activity = Robolectric.buildActivity(SubActivity.class, intent).setup().get();
    }

    @Test
    public void showsSavedImageInPreview() throws Exception {
        ImageView play = activity.findViewById(R.id.play);
        // The image loads asynchronously, so the test polls up to 100 times with a 20 ms sleep and
        // a main-looper idle each time, about two seconds in all. If the drawable never becomes a
        // TransitionDrawable, the cast below fails.
        for (int i = 0; i < 100 && !(play.getDrawable() instanceof TransitionDrawable); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Glide cross-fades from the placeholder to the loaded image.
        TransitionDrawable shown = (TransitionDrawable) play.getDrawable();
        // Layer 1 of the transition is the decoded file, and its centre pixel (4,4) of the 8x8
        // image must be the red written in setup.
        assertEquals(Color.RED, ((GlideBitmapDrawable) shown.getDrawable(1)).getBitmap().getPixel(4, 4));
    }

    @Test
    public void backClosesScreen() {
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sharesToInstalledAppOnly() {
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.whatsapp).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = activity.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("Please Install Application", message.getText().toString());
        // No intent may be started while the package is missing.
        assertNull(shadow.getNextStartedActivity());

        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Once com.whatsapp is registered with the shadow package manager, the same click must
        // start a send intent aimed at that package.
        shadowOf(activity.getPackageManager()).installPackage(whatsapp);
        activity.findViewById(R.id.whatsapp).performClick();
        Intent sent = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/*", sent.getType());
        assertEquals("com.whatsapp", sent.getPackage());
        Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.BrinoVo.PixelEffect.myfileprovider", uri.getAuthority());
    }

    @Test
    public void sharesThroughChooser() {
        activity.findViewById(R.id.more).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/*", sent.getType());
        // The read grant flag must be set so that the app picked in the chooser can open the
        // content URI.
        assertFalse((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) == 0);
        Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.BrinoVo.PixelEffect.myfileprovider", uri.getAuthority());
    }
}
