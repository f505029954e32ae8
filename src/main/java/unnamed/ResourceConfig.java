/*
 * Holds drawable resource IDs for the profile screens in one enum instance, starting from the
 * library's defaults. Setters return the instance, so an app can chain them to swap icons, and
 * screens read the IDs through the getters. A screen reads the IDs when it builds its views, so
 * later changes reach only views built afterwards.
 */
package unnamed;

import android.support.annotation.DrawableRes;

public enum ResourceConfig{
    INSTANCE;

    private boolean customized=false;
    private int backgroundConfirmAgeIcon= R.drawable.bg_confirm_age;
    private int accountIcon= R.drawable.ic_account;
    private int birthdayIcon= R.drawable.ic_birthday;
    private int genderIcon= R.drawable.ic_gender;

    private int closeButtonIcon= R.drawable.btn_close;
    private int acceptButtonIcon= R.drawable.btn_accept;
    private int photoButtonIcon= R.drawable.btn_photo;
    private int maleIcon= R.drawable.ic_male;
    private int femaleIcon= R.drawable.ic_female;
    private int countryIcon= R.drawable.ic_country;
    private int cityIcon= R.drawable.ic_city;
    private int noPhotoIcon= R.drawable.img_no_photo;
    /**
     * editIcon has a getter but no setter, so it always keeps its default.
     */
    private int editIcon= R.drawable.ic_edit;

    /**
     * Each setter replaces one ID and returns this for chaining; for example,
     * setCityIcon(a).setMaleIcon(b) changes two icons.
     */
    public ResourceConfig setCityIcon(@DrawableRes int cityIcon){
        this.cityIcon=cityIcon;
        return this;
    }

    public ResourceConfig setMaleIcon(@DrawableRes int maleIcon){
        this.maleIcon=maleIcon;
        return this;
    }

    public ResourceConfig setFemaleIcon(@DrawableRes int femaleIcon){
        this.femaleIcon=femaleIcon;
        return this;
    }

    public ResourceConfig setNoPhotoIcon(@DrawableRes int noPhotoIcon){
        this.noPhotoIcon=noPhotoIcon;
        return this;
    }

    public ResourceConfig setPhotoButtonIcon(@DrawableRes int photoButtonIcon){
        this.photoButtonIcon=photoButtonIcon;
        return this;
    }

    public ResourceConfig setAccountIcon(@DrawableRes int accountIcon){
        this.accountIcon=accountIcon;
        return this;
    }

    public ResourceConfig setBirthdayIcon(@DrawableRes int birthdayIcon){
        this.birthdayIcon=birthdayIcon;
        return this;
    }

    public ResourceConfig setGenderIcon(@DrawableRes int genderIcon){
        this.genderIcon=genderIcon;
        return this;
    }

    public ResourceConfig setCloseButtonIcon(@DrawableRes int closeButtonIcon){
        this.closeButtonIcon=closeButtonIcon;
        return this;
    }

    public ResourceConfig setAcceptButtonIcon(@DrawableRes int acceptButtonIcon){
        this.acceptButtonIcon=acceptButtonIcon;
        return this;
    }

    /**
     * Read by ProfileDialog when it builds the close button.
     */
    public int getCloseButtonIcon(){
        return closeButtonIcon;
    }

    /**
     * Used for the dialog's save button.
     */
    public int getAcceptButtonIcon(){
        return acceptButtonIcon;
    }

    /**
     * Used for the photo placeholder before loading and when an avatar fails to load.
     */
    public int getNoPhotoIcon(){
        return noPhotoIcon;
    }

    public int getEditIcon(){
        return editIcon;
    }

    public int getMaleIcon(){
        return maleIcon;
    }

    public int getFemaleIcon(){
        return femaleIcon;
    }

    public int getCityIcon(){
        return cityIcon;
    }

    public int getPhotoButtonIcon(){
        return photoButtonIcon;
    }

    public int getAccountIcon(){
        return accountIcon;
    }

    public int getBirthdayIcon(){
        return birthdayIcon;
    }

    public int getGenderIcon(){
        return genderIcon;
    }
}
