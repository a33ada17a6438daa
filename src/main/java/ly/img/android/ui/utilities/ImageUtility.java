package ly.img.android.ui.utilities;

import android.content.Context;

/**
 * Image helpers of the image SDK, shared as one instance.
 */
public class ImageUtility {
    private static ImageUtility instance;

    /**
     * Synchronized so two threads calling at once cannot each create their own instance.
     */
    public static synchronized ImageUtility getInstance() {
        if (instance == null) {
            instance = new ImageUtility();
        }
        return instance;
    }

    /**
     * The folder in the app's own storage where filter thumbnails are kept, each file named after
     * its filter's position.
     */
    public String getDataPathForAppMemory(Context context) {
        // App-private internal storage, so writing thumbnails here needs no storage permission.
        return context.getFilesDir().getAbsolutePath();
    }
}
