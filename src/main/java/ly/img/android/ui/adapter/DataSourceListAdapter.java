package ly.img.android.ui.adapter;

/**
 * List adapter base of the image SDK; holds the callback that list adapters hand a clicked item to.
 */
public abstract class DataSourceListAdapter {

    /**
     * One method only, so a method reference such as a list's add can act as listener.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(T item);
    }
}
