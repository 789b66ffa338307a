/*
 * Collects integer resource ids in public static fields, which code such as NavigationItems reads.
 * Fifty-one fields hold literal numbers under letter-coded names, and thirty-seven copy entries
 * from the de.dradefen.dalletec string resources. No field is final, so any of them can be
 * reassigned at run time, and none can serve as a switch case label.
 */
package app.resources.ids;

public abstract class ResourceIds {
    /**
     * Upper-group values rise with the letters: A through E are consecutive, 2131952789 to
     * 2131952793, and then F jumps to 2131952796.
     */
    public static int ID_UPPER_A = 2131952789;

    public static int ID_UPPER_B = 2131952790;

    public static int ID_UPPER_C = 2131952791;

    public static int ID_UPPER_D = 2131952792;

    public static int ID_UPPER_E = 2131952793;

    public static int ID_UPPER_F = 2131952796;

    public static int ID_UPPER_G = 2131952843;

    public static int ID_UPPER_H = 2131952852;

    public static int ID_UPPER_I = 2131952853;

    public static int ID_UPPER_J = 2131952854;

    public static int ID_UPPER_K = 2131952855;

    public static int ID_UPPER_L = 2131952856;

    public static int ID_UPPER_M = 2131952883;

    public static int ID_UPPER_N = 2131952887;

    public static int ID_UPPER_O = 2131952889;

    public static int ID_UPPER_P = 2131952892;

    public static int ID_UPPER_Q = 2131952893;

    /**
     * R, at 2131953304, is far above Q at 2131952893, and S through Y keep rising from there up to
     * 2131953343 for Y.
     */
    public static int ID_UPPER_R = 2131953304;

    public static int ID_UPPER_S = 2131953305;

    public static int ID_UPPER_T = 2131953326;

    public static int ID_UPPER_U = 2131953327;

    public static int ID_UPPER_V = 2131953335;

    public static int ID_UPPER_W = 2131953336;

    public static int ID_UPPER_X = 2131953342;

    public static int ID_UPPER_Y = 2131953343;

    /**
     * Lower-group values also rise with the letters, from 2131952613 for A to 2131952788 for Z.
     * That puts the whole lower group just below ID_UPPER_A at 2131952789.
     */
    public static int ID_LOWER_A = 2131952613;

    public static int ID_LOWER_B = 2131952628;

    public static int ID_LOWER_C = 2131952650;

    public static int ID_LOWER_D = 2131952651;

    public static int ID_LOWER_E = 2131952656;

    public static int ID_LOWER_F = 2131952659;

    public static int ID_LOWER_G = 2131952660;

    public static int ID_LOWER_H = 2131952661;

    public static int ID_LOWER_I = 2131952662;

    public static int ID_LOWER_J = 2131952663;

    public static int ID_LOWER_K = 2131952664;

    public static int ID_LOWER_L = 2131952667;

    public static int ID_LOWER_M = 2131952669;

    public static int ID_LOWER_N = 2131952670;

    public static int ID_LOWER_O = 2131952671;

    public static int ID_LOWER_P = 2131952674;

    public static int ID_LOWER_Q = 2131952675;

    public static int ID_LOWER_R = 2131952676;

    public static int ID_LOWER_S = 2131952681;

    public static int ID_LOWER_T = 2131952687;

    public static int ID_LOWER_U = 2131952691;

    /**
     * NavigationItems uses V, W, Y, A, X and B of this group as tab labels. Each NavItem receives
     * the int by value when NavigationItems initializes, so reassigning one of these fields
     * afterwards leaves the tabs unchanged.
     */
    public static int ID_LOWER_V = 2131952772;

    public static int ID_LOWER_W = 2131952773;

    public static int ID_LOWER_X = 2131952775;

    public static int ID_LOWER_Y = 2131952778;

    public static int ID_LOWER_Z = 2131952788;

    /**
     * Each alias copies its R.string value when ResourceIds is initialized. Later reads return
     * that copy, and R.string is not consulted again.
     */
    public static int addProfile = de.dradefen.dalletec.R.string.addProfile;
    public static int add_bookmark = de.dradefen.dalletec.R.string.add_bookmark;
    public static int audioDescriptionFilterLabel = de.dradefen.dalletec.R.string.audioDescriptionFilterLabel;
    public static int cancel_download = de.dradefen.dalletec.R.string.cancel_download;
    public static int channelFilterLabel = de.dradefen.dalletec.R.string.channelFilterLabel;
    /**
     * The five checklist fields are sorted alphabetically, so Fifth comes before First, and their
     * position says nothing about item order.
     */
    public static int checkListFifthItem = de.dradefen.dalletec.R.string.checkListFifthItem;
    public static int checkListFirstItem = de.dradefen.dalletec.R.string.checkListFirstItem;
    public static int checkListFourthItem = de.dradefen.dalletec.R.string.checkListFourthItem;
    public static int checkListSecondItem = de.dradefen.dalletec.R.string.checkListSecondItem;
    public static int checkListThirdItem = de.dradefen.dalletec.R.string.checkListThirdItem;
    public static int childrenFilterLabel = de.dradefen.dalletec.R.string.childrenFilterLabel;
    public static int clear_bookmark = de.dradefen.dalletec.R.string.clear_bookmark;
    public static int delete_download = de.dradefen.dalletec.R.string.delete_download;
    public static int editProfileLabel = de.dradefen.dalletec.R.string.editProfileLabel;
    public static int licensesTitle = de.dradefen.dalletec.R.string.licensesTitle;
    public static int liveLabel = de.dradefen.dalletec.R.string.liveLabel;
    public static int logoutLabel = de.dradefen.dalletec.R.string.logoutLabel;
    public static int manageAccountLabel = de.dradefen.dalletec.R.string.manageAccountLabel;
    public static int onboardingLater = de.dradefen.dalletec.R.string.onboardingLater;
    public static int onboardingLogin = de.dradefen.dalletec.R.string.onboardingLogin;
    public static int onboardingTitle = de.dradefen.dalletec.R.string.onboardingTitle;
    public static int pending_download = de.dradefen.dalletec.R.string.pending_download;
    /**
     * The four pin dialog labels (cancel, forgot, title, wrong pin) are grouped together by their
     * shared prefix.
     */
    public static int pin_dialog_cancel = de.dradefen.dalletec.R.string.pin_dialog_cancel;
    public static int pin_dialog_forgot_pin = de.dradefen.dalletec.R.string.pin_dialog_forgot_pin;
    public static int pin_dialog_title = de.dradefen.dalletec.R.string.pin_dialog_title;
    public static int pin_dialog_wrong_pin = de.dradefen.dalletec.R.string.pin_dialog_wrong_pin;
    public static int playContentDescription = de.dradefen.dalletec.R.string.playContentDescription;
    public static int playlist_add = de.dradefen.dalletec.R.string.playlist_add;
    public static int playlist_remove = de.dradefen.dalletec.R.string.playlist_remove;
    public static int profileTitle = de.dradefen.dalletec.R.string.profileTitle;
    public static int seriesAddedToFavoritesMessage = de.dradefen.dalletec.R.string.seriesAddedToFavoritesMessage;
    public static int share = de.dradefen.dalletec.R.string.share;
    public static int show_less = de.dradefen.dalletec.R.string.show_less;
    public static int show_more = de.dradefen.dalletec.R.string.show_more;
    public static int signLanguageFilterLabel = de.dradefen.dalletec.R.string.signLanguageFilterLabel;
    public static int start_download = de.dradefen.dalletec.R.string.start_download;
    public static int subtitleFilterLabel = de.dradefen.dalletec.R.string.subtitleFilterLabel;
}
