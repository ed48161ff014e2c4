/*
 * Shows the items of a DialogEntry as a grid split into pages, with previous and next buttons,
 * page dots and slide animations, and leaves the item reaction and button states to subclasses.
 * onCreate finds the shared views and must run before setPageData. setPageData turns the entry's
 * numbers into cell sizes, gaps, rows, columns and a page count, rebuilds the dots when needed and
 * shows the start page. showPage creates one item view per slot by reflection from the entry's
 * target class, binds it to its absolute position and places it with margins. It then reports the
 * page's first position to onItemSelected and calls the enable and disable hooks.
 */
package com.dalrovel.waralert.activity.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalrovel.common.util.DensityUtil;
import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.R;

import java.util.ArrayList;

public abstract class PageDialogActivity extends DialogActivity {
	private int previousAnimResId;
	private int nextAnimResId;
	private Animation previousAnim;
	private Animation nextAnim;
	/**
	 * Stays -1 until setPageData stores the requested start page.
	 */
	protected int startPage = -1;
	protected int currentPage = 0;

	protected float horizontalGap;
	/**
	 * Like the other cell measures, this is in pixels once setPageData has scaled the entry value
	 * by density.
	 */
	float verticalGap;
	protected float cellWidth;
	protected float cellHeight;

	protected float density;

	protected int columns = 0;
	protected int rows = 0;
	protected int lastPageCount = 0;
	protected int pageSize = 0;
	protected int pageCount = 0;
	/**
	 * pageCount * pageSize, the number of slots across all pages, so it can be larger than the
	 * entry's level.
	 */
	protected int pageCapacity = 0;

	protected int pendingIndex = -1;
	protected int pendingCount = -1;

	protected ArrayList pageViews;
	protected DialogEntry pageData;

	ImageView prevButton;
	ImageView nextButton;
	LinearLayout dotIndicator;
	ArrayList dotViews;
	RelativeLayout pageContainer;
	RelativeLayout topBar;

	public abstract void onItemSelected(int index);

	public abstract void enableNext();

	public abstract void disableNext();

	public abstract void enablePrevious();

	public abstract void disablePrevious();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prevButton = (ImageView) findViewById(R.id.button_previous);
		nextButton = (ImageView) findViewById(R.id.button_next);
		topBar = (RelativeLayout)findViewById(R.id.topbar_View);
		pageContainer = (RelativeLayout) findViewById(R.id.page_container);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		density = dm.density;
		// A zero or negative density would collapse every cell size and gap, so it falls back to a
		// factor of 1.
		if (density <= 0.0f) {
			density = 1.0f;
		}
		// One listener instance serves both arrow buttons.
		PageDialogClickListener pageClick = new PageDialogClickListener(this);
		prevButton.setOnClickListener(pageClick);
		nextButton.setOnClickListener(pageClick);
		dotIndicator = (LinearLayout) findViewById(R.id.dot_indicator);
	}

	public final void nextPage() {
		// Stops at the last page; direction true picks the next-page animation.
		if (currentPage < pageCount - 1) {
			showPage(currentPage + 1, true, true);
		}
	}

	public final void previousPage() {
		// Stops at page 0; direction false picks the previous-page animation.
		if (currentPage > 0) {
			showPage(currentPage - 1, false, true);
		}
	}

	public final void setPageData(DialogEntry entry, int startPage) {
		// Drops the views of an earlier entry before the new one is laid out.
		if (pageViews != null && pageViews.size() > 0) {
			pageViews.clear();
			pageContainer.removeAllViews();
		}
		previousAnimResId = R.anim.previous_page_anim;
		nextAnimResId = R.anim.next_page_anim;
		pageData = entry;
		// A null entry or a level of 0 only shows a warning, and the paging state from before is
		// kept.
		if (pageData == null || pageData.getLevel() == 0) {
			DialogHelper.showMessage(R.string.level_data_warning, this);
		} else {
			// Entry values are scaled to pixels; for example, a bonus of 80 at density 2 gives
			// cells 160 px wide.
			cellWidth = (pageData.getBonus() * density);
			cellHeight = (pageData.getRate() * density);
			horizontalGap = (pageData.getBaseValue() * density);
			verticalGap = (pageData.getWeight() * density);
			int previousCount = lastPageCount;
			// Missing or non-positive values fall back to 1 row and 2 columns, so pageSize is
			// never 0 in the division below.
			rows = pageData.getCount();
			if (rows <= 0) {
				rows = 1;
			}
			columns = pageData.getType();
			if (columns <= 0) {
				columns = 2;
			}
			pageSize = rows * columns;
			// Ceiling division: a level of 13 with 2 rows and 3 columns gives pageSize 6 and 13 /
			// 6 + 1 = 3 pages, with capacity 18.
			int pageCount = pageData.getLevel() / pageSize
					+ (pageData.getLevel() % pageSize > 0 ? 1 : 0);
			this.pageCount = pageCount;
			pageCapacity = pageCount * pageSize;
			// startPage is not checked here; showPage ignores any index outside 0..pageCount-1.
			this.startPage = startPage;
			currentPage = startPage;
			// Rebuild the page indicator dots when the number of pages changes.
			if ((previousCount != pageCount) && (dotIndicator != null)) {
				// A single page needs no dots, so the indicator is hidden rather than rebuilt.
				if (pageCount <= 1) {
					dotIndicator.setVisibility(View.INVISIBLE);
				} else {
					dotIndicator.setVisibility(View.VISIBLE);
					dotIndicator.removeAllViews();
					if (dotViews != null && dotViews.size() > 0) {
						dotViews.clear();
					} else {
						dotViews = new ArrayList();
					}
					// Dots are 10 dp squares, and every dot after the first is set 8 dp to the
					// right of the one before.
					int dotWidth = DensityUtil.dipToPx(this, 10.0f);
					int dotGap = DensityUtil.dipToPx(this, 8.0f);
					for (int i = 0; i < pageCount; i++) {
						ImageView dot = new ImageView(this);
						dot.setScaleType(ScaleType.FIT_XY);
						dot.setImageResource(R.drawable.dot_level_n);
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								dotWidth, dotWidth);
						if (i > 0) {
							params.leftMargin = dotGap;
						}
						dotIndicator.addView(dot, params);
						dotViews.add(dot);
					}
				}
			}
			// The first page appears without an animation because transition is false.
			showPage(currentPage, true, false);
		}
	}

	/**
	 * direction true uses the next-page animation and false uses the previous one; transition
	 * false skips animation altogether.
	 */
	private void showPage(int index, boolean direction, boolean transition) {
		if (index >= 0 && index < pageCount) {
			currentPage = index;
			int selectedIndex = currentPage;
			// Only the dot at the current page index gets the selected image.
			if (dotIndicator != null && dotViews != null
					&& dotViews.size() != 0) {
				for (int i = 0; i < dotViews.size(); i++) {
					if (i == selectedIndex) {
						((ImageView) dotViews.get(i))
								.setImageResource(R.drawable.dot_level_s);
					} else {
						((ImageView) dotViews.get(i))
								.setImageResource(R.drawable.dot_level_n);
					}
				}
			}
			pageContainer.removeAllViews();
			if (pageViews != null) {
				pageViews.clear();
			} else {
				pageViews = new ArrayList();
			}
			int startPos = currentPage * pageSize;
			// The last slot of the page, clamped to capacity; page 1 with pageSize 6 covers
			// positions 6 to 11.
			int endPos = (currentPage + 1) * pageSize - 1;
			if (endPos >= pageCapacity - 1) {
				endPos = pageCapacity - 1;
			}
			int slot = 0;
			// One item view per slot of the page, created from the entry's view class.
			for (int position = startPos; position <= endPos; position++) {
				// The target class needs a public constructor taking a Context. A slot that fails
				// is printed and skipped, but slot still advances, so later items keep their grid
				// cells.
				try {
					Class[] constructorTypes = new Class[1];
					constructorTypes[0] = Context.class;
					View itemView = (View) pageData.getTargetClass()
							.getConstructor(constructorTypes).newInstance(this);
					pageData.bindView(position, itemView);
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
							-2, -2);
					// Slot 4 with 3 columns lands in column 1, row 1, so it is shifted by one
					// cellWidth + horizontalGap and one cellHeight + verticalGap.
					int column = slot % columns;
					int row = slot / columns;
					layoutParams.leftMargin = ((int) (column * (cellWidth + horizontalGap)));
					layoutParams.topMargin = ((int) (row * (cellHeight + verticalGap)));
					itemView.setLayoutParams(layoutParams);
					pageContainer.addView(itemView);
					pageViews.add(itemView);
				} catch (Exception e) {
					e.printStackTrace();
				}
				slot++;
			}
			// Reports the absolute position of the page's first slot, not a slot index within the
			// page.
			onItemSelected(startPos);
			// On a single page both the next and previous hooks are told to disable.
			if (currentPage == pageCount - 1) {
				disableNext();
			} else {
				enableNext();
			}
			if (currentPage == 0) {
				disablePrevious();
			} else {
				enablePrevious();
			}
			if (transition) {
				if (direction) {
					if (nextAnimResId != 0) {
						// Each animation is loaded on first use and reused for later page turns.
						if (nextAnim == null) {
							nextAnim = AnimationUtils.loadAnimation(this,
									nextAnimResId);
						}
						pageContainer.startAnimation(nextAnim);
					}
				} else if (previousAnimResId != 0) {
					if (previousAnim == null) {
						previousAnim = AnimationUtils.loadAnimation(this,
								previousAnimResId);
					}
					pageContainer.startAnimation(previousAnim);
				}
			}
		}
	}
}
