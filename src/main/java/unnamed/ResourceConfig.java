package unnamed;

import android.support.annotation.DrawableRes;

/**
 * App-wide drawable resource ids read by the profile UI. Each starts at a bundled default, and
 * setters return this so calls chain, e.g. INSTANCE.setMaleIcon(a).setFemaleIcon(b).
 */
public enum ResourceConfig{
    INSTANCE;

    private boolean customized=false;
    private int backgroundConfirmAgeIcon= ResourceIds.DrawableIds.bg_confirm_age;
    private int accountIcon= ResourceIds.DrawableIds.ic_account;
    private int birthdayIcon= ResourceIds.DrawableIds.ic_birthday;
    private int genderIcon= ResourceIds.DrawableIds.ic_gender;

    private int closeButtonIcon= ResourceIds.DrawableIds.btn_close;
    private int acceptButtonIcon= ResourceIds.DrawableIds.btn_accept;
    private int photoButtonIcon= ResourceIds.DrawableIds.btn_photo;
    private int maleIcon= ResourceIds.DrawableIds.ic_male;
    private int femaleIcon= ResourceIds.DrawableIds.ic_female;
    private int countryIcon= ResourceIds.DrawableIds.ic_country;
    private int cityIcon= ResourceIds.DrawableIds.ic_city;
    private int noPhotoIcon= ResourceIds.DrawableIds.img_no_photo;
    /**
     * editIcon has a getter but no setter, so it always keeps its default.
     */
    private int editIcon= ResourceIds.DrawableIds.ic_edit;

    /**
     * Setters store the id without checking it. A view picks up the new value only if it reads the
     * getter after the change, as ProfileDialog does in onCreateView.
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

    public int getCloseButtonIcon(){
        return closeButtonIcon;
    }

    public int getAcceptButtonIcon(){
        return acceptButtonIcon;
    }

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
