package orbit.lediet;

public final class BuildConfig {
    public final static boolean DEBUG = true;

}
