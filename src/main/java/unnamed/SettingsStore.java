/*
 * Process-wide settings from SdkBuilder: gender and birth year, both 0 until set, plus fixed
 * minimum and maximum ages of 17 and 99.
 */
package unnamed;

public enum SettingsStore {
    INSTANCE;

    private int gender;
    private int birthYear;
    private int minAge = 17;
    private int maxAge = 99;

    private SettingsStore() {
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setBirthYear(int birthYear) {
        this.birthYear = birthYear;
    }

    public int getBirthYear() {
        return this.birthYear;
    }

    public int getMaxAge() {
        return this.maxAge;
    }

    public int getMinAge() {
        return this.minAge;
    }
}
