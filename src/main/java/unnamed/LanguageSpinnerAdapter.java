package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * Shows only the language name; the count text is not displayed.
 */
public class LanguageSpinnerAdapter extends BaseSpinnerAdapter<LanguageItem2> {

    /**
     * @param items    the custom items
     */
    public LanguageSpinnerAdapter(Context context, List<LanguageItem2> items) {
        super(context, R.layout.search_filter_language_spinner_item_without_count, items);
    }

    @Override
    protected void bindView(View view, LanguageItem2 item) {
        ((TextView) view.findViewById(R.id.tv_name)).setText(item.getName());
    }
}
