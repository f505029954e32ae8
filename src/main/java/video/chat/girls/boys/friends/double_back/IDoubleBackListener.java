package video.chat.girls.boys.friends.double_back;

/**
 * Callbacks run synchronously inside DoubleBackPresser.onBackPressed.
 */
public interface IDoubleBackListener {
    /**
     * "back" was pressed
     */
    void onBackOnce();

    /**
     * "back" was pressed again within two seconds of the previous press
     */
    void onDoubleBack();
}
