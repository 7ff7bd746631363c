package skyline.cyclones.customer.onekeyshare;

/**
 * Look of the one-key share screens.
 */
public enum OnekeyShareTheme {
    CLASSIC
}
