package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import java.util.Calendar;

/**
 * Year-of-birth picker: the years of the SettingsStore age range, youngest first. The picked year
 * goes to the target fragment's onActivityResult as RESULT_OK with the String extra "year", and a
 * cancel as RESULT_CANCELED, so the birth button comes back either way.
 */
public class DialogFactory extends DialogFragment {

    public static DialogFragment newInstance() {
        return new DialogFactory();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, null);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int youngest = Calendar.getInstance().get(Calendar.YEAR) - SettingsStore.INSTANCE.getMinAge();
        final String[] years = new String[SettingsStore.INSTANCE.getMaxAge() - SettingsStore.INSTANCE.getMinAge() + 1];
        for (int i = 0; i < years.length; i++) {
            years[i] = String.valueOf(youngest - i);
        }
        return new AlertDialog.Builder(getContext())
                .setTitle(UiText.YEAR_OF_BIRTH.getValue())
                .setItems(years, (dialog, which) -> getTargetFragment().onActivityResult(getTargetRequestCode(),
                        Activity.RESULT_OK, new Intent().putExtra("year", years[which])))
                .create();
    }
}
