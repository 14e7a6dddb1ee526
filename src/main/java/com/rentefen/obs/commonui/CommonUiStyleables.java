/*
 * Pairs int arrays of attribute values with index constants that name positions in them, for
 * reading styled attributes by position. In the literal block every index is below the length of
 * the array it sits beside; scrollInsetsAttrs, for example, has three entries read at 0, 1 and 2.
 * The last block copies its arrays and indices from the generated R.styleable.
 */
package com.rentefen.obs.commonui;

public final class CommonUiStyleables {
	/**
	 * doneActionIndex (0) follows this array, while checksBooleanIndex appears further down. With
	 * a single entry, 0 is the only valid position.
	 */
	public static final int[] checksBooleanAttrs = { 2130968651 };

	public static final int doneActionIndex = 0;

	/**
	 * This value recurs in all six header and background color style arrays, so reading any of
	 * them at index 0 gives the same attribute.
	 */
	public static final int[] headerStartGradientColorStyleAttrs = { 2130968879 };

	public static final int headerStartGradientColorStyleIndex = 0;

	public static final int[] headerStartGradientColorStyleAttrs2 = { 2130968879 };

	public static final int headerStartGradientColorStyleIndex2 = 0;

	public static final int[] headerStartGradientColorStyleAttrs3 = { 2130968879 };

	public static final int headerStartGradientColorStyleIndex3 = 0;

	/**
	 * This array has two entries: onClickIndex 0 reads the first and programmaticNameIndex 1 reads
	 * the second, so reordering the array means updating both indices.
	 */
	public static final int[] clickActionAttrs = { 2130969307, 2130969733 };

	public static final int onClickIndex = 0;

	public static final int programmaticNameIndex = 1;

	public static final int[] carouselAttrs = { 2130968869, 2130969560 };

	public static final int itemSpacingIndex = 0;

	public static final int scalePartialItemsIndex = 1;

	public static final int checksBooleanIndex = 0;

	public static final int[] titleAttrs = { 2130969485 };

	public static final int titleIndex = 0;

	public static final int[] reservedCornerAttrs = { 2130968665 };

	public static final int reservedCornerIndex = 0;

	public static final int[] scrollInsetsAttrs = { 2130968936, 2130969011, 2130969737 };

	public static final int marginBottomIndex = 0;

	public static final int marginTopIndex = 1;

	public static final int scrollSystemUiViewIndex = 2;

	public static final int[] progressBarAttrs = { 2130969244 };

	public static final int progressBarProgressDrawableIndex = 0;

	/**
	 * The four progressDrawable indices 0 through 3 match these four entries. The third value also
	 * forms doneActionAttrs on its own.
	 */
	public static final int[] progressDrawableAttrs = { 2130968701, 2130968709, 2130969095, 2130969132 };

	public static final int progressDrawableBrandColorTokenIndex = 0;

	public static final int progressDrawableBrandDisabledColorTokenIndex = 1;

	public static final int progressDrawableInnerColorTokenIndex = 2;

	public static final int progressDrawableInnerDisabledColorTokenIndex = 3;

	public static final int[] checksAttrs = { 2130969524 };

	public static final int checksIndex = 0;

	public static final int[] backgroundColorStyleAttrs = { 2130968879 };

	public static final int backgroundColorStyleIndex = 0;

	public static final int[] backgroundColorStyleAttrs2 = { 2130968879 };

	public static final int backgroundColorStyleIndex2 = 0;

	public static final int[] backgroundColorStyleAttrs3 = { 2130968879 };

	public static final int backgroundColorStyleIndex3 = 0;

	public static final int[] doneActionAttrs = { 2130969095 };

	/**
	 * Styleables declared in res/values/attrs.xml, read by CarouselWidget and ExpandableSearchView.
	 */
	public static final int[] CarouselWidget = R.styleable.CarouselWidget;

	public static final int CarouselWidget_recyclerId = R.styleable.CarouselWidget_recyclerId;

	public static final int[] expandableSearchView = R.styleable.ExpandableSearchView;

	/**
	 * These four hold positions inside expandableSearchView and, unlike the literal block, drop
	 * the styleable prefix from their names.
	 */
	public static final int backgroundColor = R.styleable.ExpandableSearchView_backgroundColor;

	public static final int searchIcon = R.styleable.ExpandableSearchView_searchIcon;

	public static final int hint = R.styleable.ExpandableSearchView_hint;

	public static final int expanded = R.styleable.ExpandableSearchView_expanded;
}
