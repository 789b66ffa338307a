/*
 * Exposes the guide's string resource ids as static ints, so both Java and Kotlin code reach each
 * text by field name.
 */
package teaser.presenter;

/** String ids of the programme guide. */
public final class TvStrings {
   /**
    * The fields are public but not final, so each holds the id read when the class is initialised
    * and can be reassigned.
    */
   public static int noTeasers = de.dradefen.dalletec.R.string.noTeasers;
   public static int loadError = de.dradefen.dalletec.R.string.loadError;
   public static int followUpCount = de.dradefen.dalletec.R.string.followUpCount;
   public static int noVideoAvailable = de.dradefen.dalletec.R.string.noVideoAvailable;
   public static int backButtonLabel = de.dradefen.dalletec.R.string.backButtonLabel;
   public static int playLabel = de.dradefen.dalletec.R.string.playLabel;
   public static int playLabelDefault = de.dradefen.dalletec.R.string.playLabelDefault;
}
