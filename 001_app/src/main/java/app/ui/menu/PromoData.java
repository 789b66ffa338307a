/*
 * Immutable holder for three int resource ids that are read back through getters; equals and
 * hashCode both use all three fields, so two instances built from the same ids compare equal and
 * hash alike.
 */
package app.ui.menu;

final class PromoData {
    private final int headlineRes;

    private final int textRes;

    private final int imgRes;

    public PromoData(int headlineRes, int textRes, int imgRes) {
        this.headlineRes = headlineRes;
        this.textRes = textRes;
        this.imgRes = imgRes;
    }

    public final int getHeadlineRes() {
        return this.headlineRes;
    }

    public final int getImgRes() {
        return this.imgRes;
    }

    public final int getTextRes() {
        return this.textRes;
    }

    @Override // java.lang.Object
    public boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        // Any argument that is not a PromoData, including null, yields false.
        if (!(obj instanceof PromoData)) {
            return false;
        }
        PromoData promoData = (PromoData) obj;
        return this.headlineRes == promoData.headlineRes && this.textRes == promoData.textRes && this.imgRes == promoData.imgRes;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Combines the fields with multiplier 31 and wraps silently on int overflow; for ids 1, 2
        // and 3 this gives (1*31+2)*31+3 = 1026.
        return (((this.headlineRes * 31) + this.textRes) * 31) + this.imgRes;
    }

    @Override // java.lang.Object
    public java.lang.String toString() {
        return "PromoData(headlineRes=" + this.headlineRes + ", textRes=" + this.textRes + ", imgRes=" + this.imgRes + ')';
    }
}
