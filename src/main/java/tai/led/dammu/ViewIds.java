/*
 * Copies each R.id value into a public constant of the same name, so every field here equals the
 * R.id entry it is named after. Code that names a view id can go through this class or through
 * R.id and reach the same view.
 */
package tai.led.dammu;

/**
 * The view ids that the screens look up by name.
 */
public final class ViewIds {
    public static final int adContainer = R.id.adContainer;
    public static final int backButton = R.id.backButton;
    public static final int bannerContainer = R.id.bannerContainer;
    public static final int bgColorPicker = R.id.bgColorPicker;
    public static final int bgColorPreview = R.id.bgColorPreview;
    public static final int bgImage = R.id.bgImage;
    public static final int bgPicView = R.id.bgPicView;
    /**
     * The scroller that DmActivity2 draws its text on; DmActivity2Test finds its BulletTextView
     * under this id.
     */
    public static final int bulletText = R.id.bulletText;
    public static final int closeButton = R.id.closeButton;
    /**
     * DmActivity's scroller; clicking it opens the settings panel, as DmActivityTest does in
     * openPanel.
     */
    public static final int danmakuView = R.id.danmakuView;
    public static final int directionGroup = R.id.directionGroup;
    public static final int durationRadioGroup = R.id.durationRadioGroup;
    public static final int foot = R.id.foot;
    public static final int gradientGroup = R.id.gradientGroup;
    /**
     * DmActivity2 hides this view while its settings panel is shown.
     */
    public static final int head = R.id.head;
    public static final int inputText = R.id.inputText;
    /**
     * nsvSetting and nsv_setting are two distinct ids: DmActivity2Test checks the first as
     * DmActivity2's panel, DmActivityTest checks the second as DmActivity's.
     */
    public static final int nsvSetting = R.id.nsvSetting;
    public static final int nsv_setting = R.id.nsv_setting;
    public static final int phraseButton = R.id.phraseButton;
    public static final int pickAudios = R.id.pickAudios;
    public static final int pickImage = R.id.pickImage;
    public static final int pickImageButton = R.id.pickImageButton;
    public static final int pickImages = R.id.pickImages;
    public static final int pickMediaButton = R.id.pickMediaButton;
    public static final int pickVideos = R.id.pickVideos;
    /**
     * In DmActivity2 this button opens MinecdActivity and finishes the screen.
     */
    public static final int playButton = R.id.playButton;
    public static final int pxRadioGroup = R.id.pxRadioGroup;
    public static final int rvBg = R.id.rvBg;
    public static final int rvFace = R.id.rvFace;
    /**
     * DmActivity saves the current style as a row when this is clicked.
     */
    public static final int saveButton = R.id.saveButton;
    public static final int settingButton = R.id.settingButton;
    /**
     * Closing DmActivity's panel through this button restarts the scroll with the chosen speed.
     */
    public static final int settingsToggle = R.id.settingsToggle;
    public static final int sizeGroup = R.id.sizeGroup;
    public static final int sizeRadioGroup = R.id.sizeRadioGroup;
    public static final int speedGroup = R.id.speedGroup;
    public static final int submit = R.id.submit;
    /**
     * The two colour bars of DmActivity: textColorPicker for the text colour, bgColorPicker
     * (above) for the background.
     */
    public static final int textColorPicker = R.id.textColorPicker;
    public static final int textColorPreview = R.id.textColorPreview;
    public static final int topbar = R.id.topbar;
}
