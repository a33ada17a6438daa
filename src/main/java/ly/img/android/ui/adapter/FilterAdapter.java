/*
 * Shows a list of image filters as RecyclerView rows, each with a preview thumbnail, the filter's
 * name and a background highlight for the selected row. The selection is kept two ways at once: a
 * position and the content holder view that was last highlighted. A click clears the old
 * highlight, moves both to the clicked row, refreshes the old and new rows, and then passes the
 * filter to the listener. Clicks are ignored while the hosting activity has running loaders.
 */
package ly.img.android.ui.adapter;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import ly.img.android.R;
import ly.img.android.sdk.configuration.AbstractConfig;
import ly.img.android.ui.utilities.ImageUtility;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {

    private ArrayList<AbstractConfig.ImageFilterInterface> data;
    private DataSourceListAdapter.OnItemClickListener<AbstractConfig.ImageFilterInterface> onItemClick;
    private Context context;
    /**
     * The view of the highlighted row. It stays null until the first bind. Holders are recycled,
     * so this view may by now be showing a different row.
     */
    private LinearLayout oldContentHolder;
    /**
     * NO_POSITION means no row is selected yet. The first bind replaces it with that row's
     * position.
     */
    private int selectedFilter = RecyclerView.NO_POSITION;
    private ImageUtility util;
    /**
     * Thumbnails for rows above zero are files in this directory, named by their position.
     */
    private String rootPath;

    public FilterAdapter(
            Context context,
            ArrayList<AbstractConfig.ImageFilterInterface> data,
            DataSourceListAdapter.OnItemClickListener<AbstractConfig.ImageFilterInterface> onClick) {
        this.data = data;
        this.onItemClick = onClick;
        this.context = context;

        util = ImageUtility.getInstance();

        this.rootPath = util.getDataPathForAppMemory(context);

    }


    protected class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView label;
        private LinearLayout contentHolder;

        public ViewHolder(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.image);
            label = (TextView) itemView.findViewById(R.id.label);
            contentHolder = (LinearLayout) itemView
                    .findViewById(R.id.contentHolder);

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.imgly_list_item_filter, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        // The first row bound becomes the default selection and gets the accent colour at once.
        if (oldContentHolder == null) {
            oldContentHolder = holder.contentHolder;
            selectedFilter = position;
            oldContentHolder
                    .setBackgroundColor(
                            context.getResources().getColor(
                                    R.color.accent));

        }

        // The background is set on every bind because a recycled holder keeps the colour of the
        // row it showed before.
        if (selectedFilter == position) {
            holder.contentHolder
                    .setBackgroundColor(context.getResources().getColor(R.color.accent));
        } else {
            holder.contentHolder
                    .setBackgroundColor(context.getResources().getColor(R.color.transparent));
        }

        if (position == 0) {
            holder.imageView.setImageResource(R.drawable.imgly_filter_preview_photo);
        } else {
            // For example, position 3 loads rootPath + separator + "3", and the placeholder colour
            // shows until that file is loaded.
            Glide.with(context).load(rootPath + File.separator + String.valueOf(position)).placeholder(R.color.button_background_pressed).into(holder.imageView);
        }


        final AbstractConfig.ImageFilterInterface filter = data
                .get(position);

        holder.label.setText(filter.getName());


        holder.imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Ignore clicks while a filter is still being processed
                if (context instanceof AppCompatActivity && ((AppCompatActivity) context).getSupportLoaderManager().hasRunningLoaders()) {
                    return;
                }

                oldContentHolder
                        .setBackgroundColor(
                                context.getResources().getColor(
                                        R.color.transparent));
                // This rebinds the old row while selectedFilter still holds its position, so the
                // old row is redrawn transparent.
                notifyItemChanged(selectedFilter, new Object());
                // This is the position captured when the row was bound.
                selectedFilter = position;
                oldContentHolder = holder.contentHolder;
                oldContentHolder
                        .setBackgroundColor(
                                context.getResources().getColor(
                                        R.color.accent));
                // This rebinds the new row, which now matches selectedFilter and is drawn in the
                // accent colour.
                notifyItemChanged(selectedFilter, new Object());

                // The listener runs only after the highlight has moved.
                onItemClick.onItemClick(filter);

            }
        });

    }

    @Override
    public int getItemCount() {
        // Each row reads data.get(position), so the row count must match the list size.
        return data.size();
    }

}
