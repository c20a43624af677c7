/*
 * Shows one row per map in the list, as that map's "tag" entry with "# " in front, in a plain
 * TextView. Every row uses the same light-grey rounded background. The constructor builds that
 * background once. getView creates a padded TextView only when it is not handed a recycled view,
 * and it stores a holder in the view's tag so that later calls can reuse it.
 */
package com.welvinex.mylibrary.mylibrary.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vallatix.framework.R;

import java.util.List;
import java.util.Map;

public final class LibTagAdapter extends BaseAdapter {

    private final List<Map<String, Object>> data;

    private final GradientDrawable drawable;

    public LibTagAdapter(Context context, List<Map<String, Object>> data) {
        this.data = data;
        drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor("#EEEEEE"));
        drawable.setCornerRadius(
                context.getResources().getDimensionPixelOffset(R.dimen.dp_4));
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list shows nothing.
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the map at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LibTagAdapter.ViewHolder holder = new LibTagAdapter.ViewHolder();
            TextView textView = new TextView(parent.getContext());
            int padding = textView.getResources()
                    .getDimensionPixelSize(R.dimen.dp_4);
            // Integer division runs before the multiply, so a 4dp size of 10px gives 10/4*3 = 6px
            // of vertical padding.
            textView.setPadding(padding, padding / 4 * 3,
                    padding, padding / 4 * 3);
            holder.info = textView;
            textView.setTag(holder);
            textView.setBackground(drawable);
            convertView = textView;
        }
        LibTagAdapter.ViewHolder holder =
                (LibTagAdapter.ViewHolder) convertView.getTag();
        // A missing or null "tag" shows as empty text rather than "# null".
        Object tag = data.get(position).get("tag");
        holder.info.setText(
                tag == null ? "" : "# " + tag);
        return convertView;
    }

    public static final class ViewHolder {
        private TextView info;
    }
}
