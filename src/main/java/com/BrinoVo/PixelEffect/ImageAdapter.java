/*
 * Supplies an adapter view with a fixed set of sticker images: the item count is the length of the
 * mThumbIds array of mipmap resource ids, and each position is drawn by inflating or reusing a
 * gallery_item layout and setting its imgQueue ImageView to the id at that position. getItem
 * returns null and getItemId returns 0 for every position, so callers can identify a sticker only
 * by its position.
 */
package com.BrinoVo.PixelEffect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ImageAdapter extends BaseAdapter {
    /**
     * Used only to look up the layout inflater in getView.
     */
    private Context mContext;

    public ImageAdapter(Context c) {
        mContext = c;
    }

    public int getCount() {
        // The count follows the array length, so with 45 entries the valid positions are 0 through
        // 44.
        return mThumbIds.length;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    // inflate (or reuse) a gallery item and show the sticker for this position
    public View getView(int position, View convertView, ViewGroup parent) {
        View grid;

        // The inflater is fetched on every call, even when a recycled view will be used and no
        // inflation happens.
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A non-null convertView is a row the adapter view returned earlier, so it is reused to
        // avoid inflating again; a new row is inflated with a null parent.
        if (convertView == null) {
            grid = inflater.inflate(R.layout.gallery_item, null);
        } else {
            grid = convertView;
        }

        // Recycled rows still need their image set here, or they would keep the sticker from their
        // previous position.
        ImageView imageView = (ImageView) grid.findViewById(R.id.imgQueue);
        imageView.setImageResource(mThumbIds[position]);
        return grid;
    }

    // references to our images
    public Integer[] mThumbIds = {R.mipmap.sticker1,
            R.mipmap.sticker2,R.mipmap.sticker3,R.mipmap.sticker4,R.mipmap.sticker5,R.mipmap.sticker6,R.mipmap.sticker7,R.mipmap.sticker8,
            R.mipmap.sticker9,
            R.mipmap.sticker10,
            R.mipmap.sticker11,
            R.mipmap.sticker12,
            R.mipmap.sticker13,
            R.mipmap.sticker14,
            R.mipmap.sticker15,
            R.mipmap.sticker16,
            R.mipmap.sticker17,
            R.mipmap.sticker18,
            R.mipmap.sticker19,
            R.mipmap.sticker20,
            R.mipmap.sticker21,
            R.mipmap.sticker22,
            R.mipmap.sticker23,
            R.mipmap.sticker24,
            R.mipmap.sticker25,
            R.mipmap.sticker26,
            R.mipmap.sticker27,
            R.mipmap.sticker28,
            R.mipmap.sticker29,
            R.mipmap.sticker30,
            R.mipmap.sticker31,
            R.mipmap.sticker32,
            R.mipmap.sticker33,
            R.mipmap.sticker34,
            R.mipmap.sticker35,
            R.mipmap.sticker36,
            R.mipmap.sticker37,
            R.mipmap.sticker38,
            R.mipmap.sticker39,
            R.mipmap.sticker40,
            R.mipmap.sticker41,
            R.mipmap.sticker42,
            R.mipmap.sticker43,
            R.mipmap.sticker44,
            R.mipmap.sticker45,

                                       };
}
