// Stand-in for the support library's FontRequestEmojiCompatConfig. Its font provider is a Google Play
// services server: the request is kept and no font is fetched.
package android.support.text.emoji;

import android.content.Context;
import android.support.v4.provider.FontRequest;

public class FontRequestEmojiCompatConfig extends EmojiCompat.Config {
    private final FontRequest request;

    /**
     * The context is ignored; the library uses it.
     */
    public FontRequestEmojiCompatConfig(Context context, FontRequest request) {
        this.request = request;
    }
}
