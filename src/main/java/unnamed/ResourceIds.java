package unnamed;

/**
 * R under the profile code's name: the resources it reads.
 */
public final class ResourceIds {
    public static final class DrawableIds {
        public static final int bg_confirm_age = R.drawable.bg_confirm_age;
        public static final int btn_accept = R.drawable.btn_accept;
        public static final int btn_close = R.drawable.btn_close;
        public static final int btn_photo = R.drawable.btn_photo;
        public static final int ic_account = R.drawable.ic_account;
        public static final int ic_birthday = R.drawable.ic_birthday;
        public static final int ic_city = R.drawable.ic_city;
        public static final int ic_country = R.drawable.ic_country;
        public static final int ic_edit = R.drawable.ic_edit;
        public static final int ic_female = R.drawable.ic_female;
        public static final int ic_gender = R.drawable.ic_gender;
        public static final int ic_male = R.drawable.ic_male;
        public static final int img_no_photo = R.drawable.img_no_photo;
    }

    public static final class LayoutIds {
        public static final int profile_full_screen_avatar_left_dialog = R.layout.profile_full_screen_avatar_left_dialog;
    }

    public static final class StringIds {
        public static final int no_network_error = R.string.no_network_error;
    }

    public static final class ViewIds {
        public static final int b_close = R.id.b_close;
        public static final int btn_birth = R.id.btn_birth;
        public static final int btn_female = R.id.btn_female;
        public static final int btn_male = R.id.btn_male;
        public static final int button_go = R.id.button_go;
        public static final int et_name = R.id.et_name;
        public static final int iv_photo = R.id.iv_photo;
        public static final int tv_birth_label = R.id.tv_birth_label;
        public static final int tv_gender_label = R.id.tv_gender_label;
        public static final int tv_name_label = R.id.tv_name_label;
    }
}
