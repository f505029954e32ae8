/*
 * Shows language options in a spinner. The base adapter gets a row layout and the items, and each
 * bound row shows only the item's name in its name text view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

public class LanguageSpinnerAdapter extends BaseSpinnerAdapter<LanguageSpinnerItem> {

    /**
     * @param items    the custom items
     */
    public LanguageSpinnerAdapter(Context context, List<LanguageSpinnerItem> items) {
        super(context, R.layout.search_filter_language_spinner_item_without_count, items);
    }

    @Override
    protected void bindView(View view, LanguageSpinnerItem item) {
        ((TextView) view.findViewById(R.id.tv_name)).setText(item.getName());
    }
}
