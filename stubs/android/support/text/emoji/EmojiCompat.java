// Stand-in for the support library's EmojiCompat: init keeps the config; the platform's own fonts draw emoji.
package android.support.text.emoji;

public class EmojiCompat {
    private static volatile EmojiCompat instance;
    private final Config config;

    private EmojiCompat(Config config) {
        this.config = config;
    }

    /**
     * Each call replaces the instance; the library keeps the first.
     */
    public static EmojiCompat init(Config config) {
        instance = new EmojiCompat(config);
        return instance;
    }

    public abstract static class Config {
    }
}
