/*
 * Entry point for setting up the profile library. create registers UiText as the texts enum, the
 * with-methods store defaults in SettingsStore, and initSdk builds the API in the background.
 */
package unnamed;

import android.support.annotation.Size;

public class SdkBuilder {
    public static SdkBuilder create() {
        ConfigStore.INSTANCE.register(new TextsConfig() {
            @Override
            protected Class getTextsEnum() {
                return UiText.class;
            }
        });
        return new SdkBuilder();
    }

    public void initSdk(final String appId, final String appSecret, @Size(2L) final String country) {
        // Runs asynchronously, so a presenter attached before it finishes can find getApi not yet
        // initialized.
        BackgroundExecutor.INSTANCE.execute(new Runnable() {
            @Override
            public void run() {
                ApiHolder.INSTANCE.init(appId, appSecret, country);
            }
        });
    }

    public SdkBuilder withBirthYear(int birthYear) {
        SettingsStore.INSTANCE.setBirthYear(birthYear);
        return this;
    }

    public SdkBuilder withGender(int gender) {
        SettingsStore.INSTANCE.setGender(gender);
        return this;
    }
}
