package unnamed;

/**
 * The host of VoteDialog: told when the vote question is over.
 */
public interface VoteClosedListener {
    void voteClosed();
}
