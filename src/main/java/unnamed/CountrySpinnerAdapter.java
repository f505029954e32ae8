/*
 * Shows country options in a spinner. The row layout and the item list go to the generic base
 * adapter, and each bound row gets only the item's name in its name text view; the count and icon
 * are not shown.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class CountrySpinnerAdapter extends BaseSpinnerAdapter<CountrySpinnerItem> {


    public CountrySpinnerAdapter(Context context, List<CountrySpinnerItem> items) {
        super(context, R.layout.search_filter_country_spinner_item_without_flag_count, items);
    }

    @Override
    protected void bindView(View view, CountrySpinnerItem item) {
        // The flag view is looked up but not bound.
        ImageView icon = view.findViewById(R.id.iv_icon);
        ((TextView) view.findViewById(R.id.tv_name)).setText(item.getName());
    }
}
