package unnamed;

/**
 * A message asking the user to level up in the market.
 */
public class LevelUpMessage {
    private String id;
    private String text;

    public void setId(String id) {
        this.id = id;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
