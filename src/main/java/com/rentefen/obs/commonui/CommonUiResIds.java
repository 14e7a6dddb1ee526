/*
 * Holds int id constants, some of which the databinding classes pass to
 * ViewBindings.findChildViewById to resolve child views of an inflated layout. The first block
 * holds literal values, and the block after the doc comment copies same-named fields from the
 * module's R.id. The class has no methods or state beyond these constants, so each binding sets
 * its own lookup order and error reporting. Field names often differ from the binding fields they
 * fill: MultiLanguageLayoutBinding.titleView, for example, is resolved with titleView2. Check the
 * bindings before renaming or reusing a constant.
 */
package com.rentefen.obs.commonui;

public final class CommonUiResIds {
	/**
	 * The literal values from here through selectSlotsView rise strictly, so no two are equal.
	 * This matters because a binding that looked up two fields under one id would get the same
	 * view for both.
	 */
	public static final int activityContentLayout = 2131361899;

	/**
	 * This is the first of eight lookups in MultiLanguageLayoutBinding.bind. If the view is
	 * missing, the thrown message names this id and no later lookup runs.
	 */
	public static final int actionView = 2131361930;

	public static final int activityProgressBar = 2131361947;

	public static final int bottomSpace = 2131361961;

	public static final int checkBoxView = 2131361981;

	public static final int cornerLayout = 2131361982;

	public static final int cornerView = 2131361983;

	public static final int descriptionView = 2131361985;

	public static final int errorBlurView = 2131361998;

	public static final int errorBottomBarrier = 2131362044;

	public static final int errorRetry = 2131362052;

	public static final int footerSpace = 2131362095;

	public static final int gradientView = 2131362101;

	public static final int headerSpace = 2131362103;

	public static final int hudLayout = 2131362105;

	public static final int itemBarrier = 2131362134;

	public static final int mainScrollView = 2131362144;

	/**
	 * MultiLanguageEditBinding looks this up first, before it casts the root to ConstraintLayout,
	 * so a layout missing this view reports this id rather than failing the cast.
	 */
	public static final int multiLanguageTitle = 2131362147;

	public static final int textLabelView = 2131362152;

	public static final int titleLabelView = 2131362165;

	/**
	 * MultiLanguageLayoutBinding does not use this constant for its titleView field; it resolves
	 * that field with titleView2.
	 */
	public static final int titleView = 2131362166;

	public static final int videoChangeAudioTracksView = 2131362216;

	public static final int videoFullscreenButtonView = 2131362220;

	public static final int videoPlayPauseButtonView = 2131362244;

	public static final int videoPlayerView = 2131362245;

	/**
	 * FrameLayoutGroupBinding requires this and shadow1View to exist but keeps neither as a field,
	 * so they serve only as presence checks.
	 */
	public static final int shadowView = 2131362257;

	public static final int shadow1View = 2131362258;

	/**
	 * MultiLanguageTwoTextBinding resolves its firstTextView field with this id and its
	 * secondTextView field with msg.
	 */
	public static final int textView = 2131362261;

	/**
	 * textView2 and textView3 hold values of their own, distinct from textView, and the same is
	 * true of every numbered variant in this block.
	 */
	public static final int textView2 = 2131362281;

	public static final int textView3 = 2131362282;

	public static final int background = 2131362288;

	public static final int toolBarLayout = 2131362289;

	public static final int toolbarFrameLayout = 2131362290;

	/**
	 * This fills MultiLanguageLayoutBinding.iconView, while FrameLayoutGroupBinding's iconView
	 * uses frameIconView, so the same field name maps to different ids in different bindings.
	 */
	public static final int iconView = 2131362295;

	public static final int firstTextView = 2131362296;

	/**
	 * MultiLanguageLayoutBinding requires a view with this id but only passes it to its
	 * constructor, which does not store it.
	 */
	public static final int divider = 2131362324;

	public static final int thirdTextView = 2131362348;

	public static final int divider2 = 2131362363;

	public static final int secondTextView = 2131362368;

	/**
	 * This resolves MultiLanguageLayoutBinding.titleView as that binding's sixth lookup.
	 */
	public static final int titleView2 = 2131362371;

	public static final int captionDialogActionButton = 2131362372;

	public static final int bottomSheetDialogActionButton = 2131362378;

	public static final int bottomSheetDialogContentFrameLayout = 2131362379;

	public static final int bottomSheetDialogContainer = 2131362380;

	public static final int bottomSheetDialogTitleTextView = 2131362382;

	public static final int bottomSheetDialogHandler = 2131362386;

	public static final int captionDialogActionButton2 = 2131362387;

	public static final int captionDialogContentFrameLayout = 2131362389;

	public static final int captionDialogContainer = 2131362393;

	public static final int captionDialogTitleTextView = 2131362395;

	public static final int fragmentContentLayout = 2131362406;

	public static final int minDescTextView = 2131362418;

	public static final int dialogActionButton = 2131362419;

	public static final int dialogMessageTextView = 2131362420;

	public static final int dialogTitleTextView = 2131362422;

	public static final int dialogContainer = 2131362423;

	public static final int ageField = 2131362426;

	public static final int ageLabel = 2131362429;

	public static final int content = 2131362440;

	public static final int dialogTitle = 2131362441;

	public static final int errorLabel = 2131362443;

	public static final int firstNameField = 2131362444;

	public static final int firstNameLabel = 2131362460;

	public static final int lastNameField = 2131362471;

	public static final int lastNameLabel = 2131362473;

	public static final int rootContainer = 2131362497;

	public static final int signInButton = 2131362498;

	public static final int signOutButton = 2131362499;

	public static final int welcomeLabel = 2131362500;

	public static final int cancelButton = 2131362503;

	public static final int closeButton = 2131362504;

	/**
	 * MultiLanguageLayoutBinding requires this as its seventh lookup. Like divider and
	 * titleIconView, it is checked for presence and not stored.
	 */
	public static final int contentLabel = 2131362505;

	/**
	 * This fills FrameLayoutGroupBinding.firstFrameLayout. That binding then takes frameLayout3,
	 * not frameLayout2, for secondFrameLayout.
	 */
	public static final int frameLayout = 2131362509;

	public static final int frameLayout2 = 2131362551;

	public static final int background2 = 2131362552;

	public static final int copyrightHeaderLinkImageView = 2131362553;

	public static final int copyrightHeaderLinkTextView = 2131362554;

	public static final int copyrightLinkImageView = 2131362555;

	public static final int copyrightLinkTextView = 2131362569;

	public static final int copyrightTextView = 2131362577;

	/**
	 * This fills FrameLayoutGroupBinding.iconView, its fourth lookup.
	 */
	public static final int frameIconView = 2131362579;

	/**
	 * This fills FrameLayoutGroupBinding.secondFrameLayout, so the suffix does not match the
	 * field's ordinal.
	 */
	public static final int frameLayout3 = 2131362581;

	/**
	 * This fills FrameLayoutGroupBinding.textView. The lookup result is assigned to
	 * MultiLanguageTextView, so a view of another class under this id fails there with a
	 * ClassCastException.
	 */
	public static final int frameTextView = 2131362596;

	public static final int actionView2 = 2131362598;

	public static final int buttonBarLayout = 2131362625;

	public static final int centerSpaceView = 2131362679;

	public static final int closeButton2 = 2131362686;

	public static final int errorLayout = 2131362701;

	public static final int infoIcon = 2131362784;

	public static final int terminalVideoContainer = 2131362803;

	public static final int titleLabel = 2131362806;

	public static final int selectOptionIcon = 2131362807;

	public static final int actionView3 = 2131362808;

	public static final int backgroundLayout = 2131362826;

	public static final int actionView4 = 2131362838;

	public static final int backgroundLayout2 = 2131362880;

	public static final int buttonBarLayout2 = 2131362881;

	public static final int closeButton3 = 2131362882;

	public static final int iconView2 = 2131362883;

	public static final int messageTextView = 2131362884;

	public static final int title = 2131362885;

	public static final int titleLabel2 = 2131362886;

	public static final int handler = 2131362887;

	public static final int progressView = 2131362888;

	public static final int rootLayout = 2131362889;

	public static final int azleTypeView = 2131362890;

	public static final int blockCountView = 2131362937;

	public static final int blockLabelView = 2131362948;

	public static final int contentLayout = 2131362949;

	public static final int costCountView = 2131362950;

	public static final int costLabelView = 2131362966;

	public static final int energyCountView = 2131362967;

	/**
	 * AppCompatImageViewsBinding looks up this id first and then secondImageView. Both are
	 * searched under whatever view reaches bind, which is the parent when inflate is used.
	 */
	public static final int firstImageView = 2131362968;

	public static final int secondImageView = 2131362970;

	public static final int stepCountView = 2131363010;

	public static final int textElementLayout = 2131363012;

	public static final int titleView3 = 2131363015;

	public static final int energyIconView = 2131363016;

	/**
	 * This fills FrameLayoutGroupBinding.imageView, its seventh lookup, just before
	 * thirdFrameLayout.
	 */
	public static final int frameImageView = 2131363018;

	public static final int thirdFrameLayout = 2131363020;

	public static final int buttonBarLayout3 = 2131363041;

	public static final int continueButton = 2131363080;

	public static final int summaryView1 = 2131363087;

	public static final int summaryView2 = 2131363090;

	/**
	 * This fills MultiLanguageEditBinding.editText; multiLanguageEditIcon is checked after it.
	 */
	public static final int multiLanguageEdit = 2131363091;

	public static final int multiLanguageEditIcon = 2131363092;

	public static final int blurLayout = 2131363097;

	public static final int closeButton4 = 2131363113;

	public static final int contentLayout2 = 2131363114;

	public static final int horizontalCarouselLayoutManager = 2131363117;

	public static final int itemsRecyclerView = 2131363143;

	public static final int verticalCarouselLayoutManager = 2131363149;

	public static final int verticalProgressLayout = 2131363150;

	public static final int errorTextView = 2131363159;

	public static final int buttonBarLayout4 = 2131363165;

	/**
	 * This is TextViewBinding's only lookup: that binding's field is named textView, but it uses
	 * this id, not textView.
	 */
	public static final int okTextView = 2131363180;

	public static final int primaryTextView = 2131363185;

	public static final int secondaryTextView = 2131363186;

	public static final int textContainer = 2131363226;

	public static final int answerButtonBarLayout = 2131363283;

	public static final int continueButton2 = 2131363285;

	/**
	 * This is the last lookup in MultiLanguageLayoutBinding; the view is required but not kept as
	 * a field.
	 */
	public static final int titleIconView = 2131363341;

	/**
	 * This fills MultiLanguageTwoTextBinding.secondTextView, which is looked up only after the
	 * root has been cast to ConstraintLayout.
	 */
	public static final int msg = 2131363344;

	public static final int headerText = 2131363345;

	public static final int cancelContainer = 2131363348;

	public static final int cancelEnergy = 2131363354;

	public static final int continueContainer = 2131363355;

	public static final int continueEnergy = 2131363360;

	public static final int retry = 2131363436;

	public static final int secondaryMessage = 2131363477;

	public static final int branding = 2131363519;

	public static final int calendarView = 2131363528;

	public static final int dialogContentView = 2131363548;

	public static final int dialogTitle2 = 2131363549;

	public static final int infoView = 2131363552;

	public static final int scrollingContent = 2131363553;

	public static final int selectSlotsView = 2131363579;

	/**
	 * Ids the layouts declare by name (res/values/ids.xml); the bindings look them up here too.
	 */
	public static final int avatarMask = R.id.avatarMask;

	/**
	 * From here on, each value copies the R.id field of the same name, so it tracks the generated
	 * R class instead of a literal written here.
	 */
	public static final int awardsButton = R.id.awardsButton;

	public static final int button = R.id.button;

	public static final int carousel = R.id.carousel;

	public static final int carouselRecyclerView = R.id.carouselRecyclerView;

	public static final int checkbox = R.id.checkbox;

	public static final int chevronIcon = R.id.chevronIcon;

	public static final int clEdit = R.id.clEdit;

	public static final int clearAllTagItem = R.id.clearAllTagItem;

	public static final int dash2 = R.id.dash2;

	public static final int description = R.id.description;

	public static final int emptyText = R.id.emptyText;

	public static final int etEdit = R.id.etEdit;

	public static final int favoriteItemButton = R.id.favoriteItemButton;

	public static final int favoriteSuccessMessage = R.id.favoriteSuccessMessage;

	public static final int guideline = R.id.guideline;

	public static final int guideline1 = R.id.guideline1;

	public static final int ibClose = R.id.ibClose;

	public static final int imageLogo = R.id.imageLogo;

	public static final int itemIcon = R.id.itemIcon;

	public static final int itemNameShortVersion = R.id.itemNameShortVersion;

	public static final int itemNameTextView = R.id.itemNameTextView;

	public static final int itemSeparator = R.id.itemSeparator;

	public static final int itemTopSeparatorOptional = R.id.itemTopSeparatorOptional;

	public static final int ivAvatar = R.id.ivAvatar;

	public static final int label = R.id.label;

	public static final int leftGuideline = R.id.leftGuideline;

	public static final int listHeaderSubtitle = R.id.listHeaderSubtitle;

	public static final int listHeaderTitle = R.id.listHeaderTitle;

	public static final int optionCheckbox = R.id.optionCheckbox;

	public static final int optionText = R.id.optionText;

	public static final int progressBar = R.id.progressBar;

	public static final int radioButton = R.id.radioButton;

	public static final int recyclerView = R.id.recyclerView;

	public static final int rightGuideline = R.id.rightGuideline;

	public static final int secondButton = R.id.secondButton;

	public static final int secondaryTitle = R.id.secondaryTitle;

	public static final int sectionItemRootView = R.id.sectionItemRootView;

	public static final int sectionTitle = R.id.sectionTitle;

	public static final int tabText = R.id.tabText;

	public static final int tabTitle = R.id.tabTitle;

	public static final int tagItem = R.id.tagItem;

	public static final int text = R.id.text;

	public static final int textTitle = R.id.textTitle;

	public static final int titleDivider = R.id.titleDivider;

	public static final int titleGroup = R.id.titleGroup;

	public static final int toolbar = R.id.toolbar;

	public static final int tvEditSubtitle = R.id.tvEditSubtitle;

	public static final int yourFavoriteLabel = R.id.yourFavoriteLabel;
}
