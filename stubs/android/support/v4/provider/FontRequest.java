// Stand-in for the support library's FontRequest: keeps what names a downloadable font.
package android.support.v4.provider;

public final class FontRequest {
    private final String providerAuthority;
    private final String providerPackage;
    private final String query;
    private final int certificatesArrayResId;

    /**
     * Nulls are kept; the library's constructor rejects them.
     */
    public FontRequest(String providerAuthority, String providerPackage, String query,
                       int certificatesArrayResId) {
        this.providerAuthority = providerAuthority;
        this.providerPackage = providerPackage;
        this.query = query;
        this.certificatesArrayResId = certificatesArrayResId;
    }
}
