/*
 * Chat, list and search filter text keys. getValue asks ConfigStore, so each constant reads as its
 * own name until ChatModule.init registers this enum.
 */
package unnamed;

/**
 * Texts of the chat, lists and search filter.
 */
public enum ChatStrings {
    BLOCKED_LIST, CHAT_SETTINGS, NEW_MESSAGES, NOW_CHATTING_WITH_YOU, ONLY_FRIENDS, SELECT_USER, DELIVERED, MESSAGE_NOT_SEND, AGE, ALL_VIDEO, FEMALE, GENDER, MALE, NAME_CONTAIN, POPULARITY, RESET, SEARCH, ALL_USERS_COUNT, ANY_CITY, ANY_COUNTRY, ANY_LANGUAGE, USERS;

    public String getValue() {
        return ConfigStore.INSTANCE.getText(this);
    }
}
