/*
 * Shows the search filter dialog. It builds its widgets in onCreateView and sends each user change
 * (gender toggle, language or country choice, apply, reset) to the interactor. It redraws itself
 * when a filter model or a route event arrives. Incoming models go through bindFilter, which fills
 * the spinners, toggles, age bars and search text. Gender route events go through handleRouteData
 * to setGenderChecked. Spinner positions are one higher than the model's indices, because an "any"
 * entry sits at position 0.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

/**
 * Search filter dialog
 */
public class SearchFilterDialog extends SearchFilterDialogFragment {

    private TextView titleText;
    private ToggleButton videoToggle;
    private ToggleButton popularityToggle;
    private TextView genderTitle;
    private ToggleButton maleToggle;
    private ToggleButton femaleToggle;
    private TextView ageTitle;
    private SeekBar startAgeBar;
    private SeekBar stopAgeBar;
    private EditText searchEdit;
    private TextInputLayout searchLayout;
    private Spinner languageSpinner;
    private Spinner countrySpinner;
    private Button applyButton;
    private Button clearButton;
    private Button cancelButton;
    /**
     * Holds the spinner position minus one, so -1 means the leading "any" entry or no selection.
     * It is sent along with saveRecord when the filter is applied.
     */
    private int languageIndex;
    private int countryIndex;
    private TextView fromAgeText;
    private TextView toAgeText;
    /**
     * This is true only while setGenderChecked is changing the toggles, so the toggles' listeners
     * skip calling the interactor during those changes.
     */
    private boolean updatingGender = false;

    /**
     * Sets the two toggles from a gender code: 1 checks female, 2 checks male, and any other value
     * clears both. The flag is raised around the changes. Without it, the listeners would report
     * these changes to the interactor, which sends the code straight back here.
     */
    private void setGenderChecked(int gender) {
        updatingGender = true;
        switch (gender) {
            case 1:
                maleToggle.setChecked(false);
                femaleToggle.setChecked(true);
                break;
            case 2:
                maleToggle.setChecked(true);
                femaleToggle.setChecked(false);
                break;
            default:
                maleToggle.setChecked(false);
                femaleToggle.setChecked(false);
                break;
        }
        updatingGender = false;
    }

    /**
     * Reads every widget into a new record, and may move the upper age bar as a side effect.
     */
    private ChatRecord buildFilter() {
        ChatRecord filter = new ChatRecord();
        filter.setVideo(videoToggle.isChecked());
        filter.setPopularity(popularityToggle.isChecked());
        filter.setGender(selectedGender());
        filter.setFromAge(startAgeBar.getProgress());
        // If the upper bar is below the lower one, the upper age becomes the lower age plus one.
        // For example, bars at 40 and 30 give ages 40 to 41.
        filter.setToAge(stopAgeBar.getProgress() < startAgeBar.getProgress()
                ? startAgeBar.getProgress() + 1 : stopAgeBar.getProgress());
        // This runs after toAge is computed; moving the bar first would make the check above
        // always false. Here it pulls the upper bar up to the lower bar, so bars at 40 and 30 end
        // at 40 and 40.
        if (stopAgeBar.getProgress() < startAgeBar.getProgress()) {
            stopAgeBar.setProgress(startAgeBar.getProgress());
        }
        // The search text is trimmed, and blank or whitespace-only input becomes null rather than
        // an empty string.
        filter.setSearchString(searchEdit.getText().toString().trim().isEmpty() ? null : searchEdit.getText().toString().trim());
        return filter;
    }

    // 2 = male, 1 = female, 0 = any
    private int selectedGender() {
        // If both toggles are somehow checked, male wins.
        if (maleToggle.isChecked()) {
            return 2;
        } else if (femaleToggle.isChecked()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void handleRouteData(SearchFilterRouteData data) {
        // The base class handles ROUTE_DONE. This override adds the gender route, whose position
        // carries the gender code.
        super.handleRouteData(data);
        switch (data.getRouteCode()) {
            case SearchFilterRouteData.ROUTE_CHANGE_GENDER:
                setGenderChecked(data.getPosition());
                break;
        }
    }

    /**
     * Pushes a model into the widgets. Adapters and selections are replaced only when the model
     * carries option lists. Each selection is the model index plus one, so index -1 selects the
     * "any" entry at position 0 and index 2 selects position 3. Missing ages fall back to 0 and
     * 100, which is the bars' full range.
     */
    public void bindFilter(SearchFilterModel filter) {
        if (filter.getLanguages() != null) {
            languageSpinner.setAdapter(new LanguageSpinnerAdapter(getContext(), filter.getLanguages()));
            languageSpinner.setSelection(filter.getLanguageIndex() + 1);
        }
        if (filter.getCountries() != null) {
            countrySpinner.setAdapter(new CountrySpinnerAdapter(getContext(), filter.getCountries()));
            countrySpinner.setSelection(filter.getCountryIndex() + 1);
        }
        videoToggle.setChecked(filter.isVideo());
        popularityToggle.setChecked(filter.isPopularity());
        setGenderChecked(filter.getGender());
        startAgeBar.setProgress(filter.getFromAge() == null ? 0 : filter.getFromAge());
        stopAgeBar.setProgress(filter.getToAge() == null ? 100 : filter.getToAge());
        fromAgeText.setText(String.valueOf(filter.getFromAge() != null ? filter.getFromAge() : 0));
        toAgeText.setText(String.valueOf(filter.getToAge() != null ? filter.getToAge() : 100));
        searchEdit.setText(filter.getSearchString() == null ? "" : filter.getSearchString());
    }

    @Override
    public void onRouteData(Object data) {
        // Route events arrive as Object and must be SearchFilterRouteData, or the cast throws.
        handleRouteData((SearchFilterRouteData) data);
    }

    @Override
    public void onModelData(Object data) {
        bindFilter((SearchFilterModel) data);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.search_filter_toggle_buttons, container, false);

        titleText = result.findViewById(R.id.tv_title);
        titleText.setText(ChatStrings.SEARCH.getValue());

        videoToggle = result.findViewById(R.id.tb_video);
        videoToggle.setText(ChatStrings.ALL_VIDEO.getValue());
        // On and off texts are the same, so the label does not change with the checked state.
        videoToggle.setTextOff(ChatStrings.ALL_VIDEO.getValue());
        videoToggle.setTextOn(ChatStrings.ALL_VIDEO.getValue());

        popularityToggle = result.findViewById(R.id.tb_popularity);
        popularityToggle.setText(ChatStrings.POPULARITY.getValue());
        popularityToggle.setTextOn(ChatStrings.POPULARITY.getValue());
        popularityToggle.setTextOff(ChatStrings.POPULARITY.getValue());

        genderTitle = result.findViewById(R.id.tv_gender);
        // The gender and age titles are null-checked because the inflated layout may not have
        // them. The other views are used without a check.
        if (genderTitle != null) {
            genderTitle.setText(ChatStrings.GENDER.getValue());
        }

        maleToggle = result.findViewById(R.id.tb_male);
        femaleToggle = result.findViewById(R.id.tb_female);
        maleToggle.setTextOn(ChatStrings.MALE.getValue());
        maleToggle.setTextOff(ChatStrings.MALE.getValue());
        femaleToggle.setTextOn(ChatStrings.FEMALE.getValue());
        femaleToggle.setTextOff(ChatStrings.FEMALE.getValue());

        // A user tap reports 2 when male becomes checked and 0 when it is unchecked. The female
        // toggle is not cleared here. It changes only when a gender code comes back through
        // handleRouteData and setGenderChecked.
        maleToggle.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!updatingGender) {
                    getInteractor().selectGender(isChecked ? 2 : 0);
                }
            }
        });

        femaleToggle.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!updatingGender) {
                    // Reports 1 on check and 0 on uncheck. It is skipped while setGenderChecked is
                    // running.
                    getInteractor().selectGender(isChecked ? 1 : 0);
                }
            }
        });

        ageTitle = result.findViewById(R.id.tv_age);
        if (ageTitle != null) {
            ageTitle.setText(ChatStrings.AGE.getValue());
        }

        fromAgeText = result.findViewById(R.id.tv_from_age);
        fromAgeText.setText("0");

        toAgeText = result.findViewById(R.id.tv_to_age);
        toAgeText.setText("100");

        startAgeBar = result.findViewById(R.id.sb_start_age);
        // Both bars span 0 to 100, the same range bindFilter uses for missing ages.
        startAgeBar.setMax(100);
        startAgeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires for user drags and for programmatic setProgress calls alike, so the label
                // always follows the bar.
                fromAgeText.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {  /* empty*/  }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {  /* empty*/  }
        });

        stopAgeBar = result.findViewById(R.id.sb_stop_age);
        stopAgeBar.setMax(100);
        stopAgeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                toAgeText.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { /* empty */ }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { /* empty */ }
        });
        // This is set after the listener is attached, so the upper bar starts at the top of its
        // range with its label in step.
        stopAgeBar.setProgress(100);

        searchEdit = result.findViewById(R.id.tv_search_string);
        searchLayout = result.findViewById(R.id.til_search_string);
        searchLayout.setHint(ChatStrings.NAME_CONTAIN.getValue());

        languageSpinner = result.findViewById(R.id.actv_language_list);
        languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the "any" entry, so it becomes index -1; position 3 becomes index
                // 2.
                languageIndex = position - 1;
                getInteractor().selectLanguage(languageIndex);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // No selection is treated the same as "any", which is index -1.
                languageIndex = -1;
                getInteractor().selectLanguage(languageIndex);
            }
        });

        countrySpinner = result.findViewById(R.id.actv_country_list);
        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                countryIndex = position - 1;
                getInteractor().selectCountry(countryIndex);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                countryIndex = -1;
                getInteractor().selectCountry(countryIndex);
            }
        });

        applyButton = result.findViewById(R.id.btn_apply);
        applyButton.setText(ChatStrings.SEARCH.getValue());
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling first stops a second tap from issuing another saveRecord. This dialog
                // always passes -1 as the city index.
                v.setEnabled(false);
                getInteractor().saveRecord(buildFilter(), languageIndex, countryIndex, -1);
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action acts as the apply button, but only while that
                // button is enabled, so it cannot resubmit after a tap has already disabled it.
                // Returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && applyButton.isEnabled()) {
                    applyButton.performClick();
                    applyButton.setEnabled(false);
                    return true;
                }
                return false;
            }
        });

        clearButton = result.findViewById(R.id.btn_clear);
        clearButton.setText(ChatStrings.RESET.getValue());
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setEnabled(false);
                getInteractor().clear();
                // Reset is locked for one second and then re-enabled through a post on the view,
                // which limits rapid repeated clears.
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clearButton.setEnabled(true);
                    }
                }, 1000);
            }
        });

        cancelButton = result.findViewById(R.id.btn_cancel);
        cancelButton.setText(getResources().getString(android.R.string.cancel));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The configurator is detached and nulled before routing, so the base class's
                // onDestroyView finds it null and skips registering the UUID.
                v.setEnabled(false);
                getConfigurator().detachScreen();
                setConfigurator(null);
                getRouter().routeToCancel(SearchFilterDialog.this);
            }
        });

        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Width comes from a fixed dimension and height wraps the content. This is applied again
        // on every resume.
        int width = getResources().getDimensionPixelSize(R.dimen.search_filter_portrait_width);
        getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
