/*
 * Enumerates attribute keys for building and styling views, grouped by the comment headers into
 * base view, text, image, list, grid, scroll, view group, layout parameter and progress bar
 * attributes. The enum has no fields or methods, so each constant is only its name and its
 * ordinal. Names follow Android's XML attribute spelling, and several properties appear twice,
 * once bare and once with a layout_ prefix.
 */
package com.mbridge.msdk.internal.view;

public enum ViewAttribute {
	//View组件基类属性
	id,
	/**
	 * name() returns the exact spelling shown, so a lookup through Enum.valueOf is case-sensitive
	 * and must keep the underscores, as in layout_width.
	 */
	background,
	visibility,
	contentDescription,
	padding,
	paddingTop,
	paddingBottom,
	paddingLeft,
	paddingRight,
	paddingStart,
	paddingEnd,
	layout_margin,
	layout_marginTop,
	layout_marginBottom,
	layout_marginLeft,
	layout_marginRight,
	layout_marginStart,
	layout_marginEnd,

	/**
	 * These transform constants are separate from their layout_-prefixed forms further down, such
	 * as layout_alpha and layout_rotation, so a switch over this enum sees them as different
	 * cases.
	 */
	alpha,
	rotation,
	scaleX,
	scaleY,
	translationX,
	translationY,
	style,
	//tag属性
	tag,
	parent_view,

	// TextView属性
	text,
	/**
	 * Ordinals follow declaration order, so inserting a constant shifts the ordinal of every
	 * constant after it, which matters wherever ordinals are stored or compared.
	 */
	textColor,
	textSize,
	textStyle,
	maxLines,
	minLines,
	lines,
	ellipsize,
	gravity,
	drawablePadding,
	drawableStart,
	drawableEnd,
	drawableTop,
	drawableBottom,
	drawableLeft,
	singleLine,
	marqueeRepeatLimit,
	includeFontPadding,
	lineSpacingExtra,
	lineSpacingMultiplier,
	fadingEdge,
	scrollHorizontally,
	hint,
	inputType,
	maxLength,
	textIsSelectable,
	cursorVisible,

	//ImageView属性
	backgroundTint,
	allCaps,
	src,
	scaleType,
	adjustViewBounds,
	maxWidth,
	maxHeight,
	tint,

	// ListView 属性
	divider,
	dividerHeight,
	scrollbars,
	listSelector,
	stackFromBottom,
	transcriptMode,
	splitMotionEvents,
	cacheColorHint,

	// GridView属性
	numColumns,
	verticalSpacing,
	horizontalSpacing,
	stretchMode,
	columnWidth,

	//ScrollView属性
	fillViewport,
	scrollbarStyle,

	//ViewGroup属性
	orientation,

	weightSum,
	baselineAligned,
	measureWithLargestChild,
	ignoreGravity,
	foreground,
	foregroundGravity,
	measureAllChildren,

	//LayoutParams属性
	layout_width,
	layout_height,
	layout_centerHorizontal,
	layout_centerVertical,
	layout_gravity,
	layout_alignParentRight,
	layout_weight,
	layout_below,
	layout_above,
	layout_toLeftOf,
	layout_toRightOf,
	layout_toEndOf,
	layout_alignParentBottom,
	layout_alignParentTop,
	layout_alignParentLeft,
	layout_alignWithParentIfMissing,
	layout_alignTop,
	layout_alignBottom,
	layout_alignLeft,
	layout_alignRight,
	layout_centerInParent,
	layout_alignParentEnd,
	layout_bottom,

	layout_alignBaseline,
	layout_alignParentStart,
	layout_alignStart,
	layout_alignEnd,
	layout_toStartOf,

	layout_orientation,

	layout_foregroundGravity,
	layout_foreground,
	layout_foregroundTint,
	layout_foregroundTintMode,
	layout_row,  //GridLayout
	layout_column,
	layout_rowSpan,
	layout_columnSpan,

	//基类属性通用
	layout_padding,
	layout_paddingLeft,
	layout_paddingTop,
	layout_paddingRight,
	layout_paddingBottom,
	layout_paddingStart,
	layout_paddingEnd,

	// View特有属性
	layout_alpha,
	layout_scaleX,
	layout_scaleY,
	layout_rotation,
	layout_rotationX,
	layout_rotationY,
	layout_translationX,
	layout_translationY,
	layout_translationZ,
	layout_elevation,

	//View基类属性
	layout_visibility,
	layout_background,
	layout_clickable,
	layout_focusable,
	layout_focusableInTouchMode,
	layout_enabled,
	layout_duplicateParentState,
	layout_saveEnabled,
	layout_longClickable,
	layout_minWidth,
	layout_minHeight,
	layout_maxWidth,
	layout_maxHeight,
	layout_keepScreenOn,
	layout_fitsSystemWindows,
	layout_scrollbars,
	layout_scrollbarStyle,
	layout_scrollbarThumbHorizontal,
	layout_scrollbarThumbVertical,
	layout_scrollbarTrackHorizontal,
	layout_scrollbarTrackVertical,
	layout_scrollbarAlwaysDrawHorizontalTrack,
	layout_scrollbarAlwaysDrawVerticalTrack,
	layout_scrollbarDefaultDelayBeforeFade,
	layout_scrollbarFadeDuration,
	layout_scrollbarSize,
	layout_scrollbarThumb,
	layout_scrollbarTrack,
	layout_scrollbarAlwaysDrawTrack,

	//ProgressBar属性
	progress,
	max,
	/**
	 * progressDrawable is the last constant and the list ends without a semicolon, so adding
	 * fields or methods needs one after it.
	 */
	progressDrawable
}
