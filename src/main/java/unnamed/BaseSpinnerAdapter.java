/*
 * An ArrayAdapter for spinners that inflates one row layout for both the closed view and the
 * dropdown rows. It reuses convertView when one is given and leaves filling each row from its item
 * to the subclass's bindView.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * A spinner adapter whose rows (closed and dropped down) are one layout bound by bindView.
 */
public abstract class BaseSpinnerAdapter<T> extends ArrayAdapter<T> {
    private final int layout;

    public BaseSpinnerAdapter(Context context, int layout, List<T> items) {
        super(context, layout, items);
        this.layout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is taken to be this same layout, since both row kinds inflate only this
        // one.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(layout, parent, false);
        bindView(view, getItem(position));
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }

    protected abstract void bindView(View view, T item);
}
