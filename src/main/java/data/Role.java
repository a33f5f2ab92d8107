package data;

/**
 * The Role an {@link Attendee} inherits in a {@link Review}.
 * <p>
 * This may be amongst others "moderator","scribe","reviewer".
 * 
 */
public enum Role {
    /**
     * Constant names are lowercase; name() and valueOf() use exactly these spellings.
     */
    moderator,
    scribe,
    reviewer,
    author,
    customer;
}
