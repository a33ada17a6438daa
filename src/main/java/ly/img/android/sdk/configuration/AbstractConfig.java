package ly.img.android.sdk.configuration;

/**
 * Configuration types of the image SDK.
 */
public abstract class AbstractConfig {

    /**
     * A filter that can be listed and applied; its name is shown under its thumbnail.
     */
    public interface ImageFilterInterface {
        /**
         * FilterAdapterTest builds filters as lambdas, so this must stay the only abstract method.
         */
        String getName();
    }
}
