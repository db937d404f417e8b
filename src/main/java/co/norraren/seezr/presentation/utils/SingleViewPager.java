/*
 * ViewGroup that shows one PagerAdapter page at a time and never pages on touch. populate destroys
 * the held page when the index changes and asks the adapter for the new one. onMeasure calls
 * populate with inLayout set, so views the adapter adds there skip a new layout request. Adapter
 * data changes arrive through a DataSetObserver. Saved position and adapter state are applied at
 * once, or kept until setAdapter if no adapter exists yet.
 */
package co.norraren.seezr.presentation.utils;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.core.view.ViewCompat;
import androidx.customview.view.AbsSavedState;
import androidx.viewpager.widget.PagerAdapter;

public class SingleViewPager extends ViewGroup {
  /**
   * The single instantiated page, or null when none. Its position can differ from currentItem
   * until populate runs.
   */
  private ItemInfo curItem;
  /**
   * Set by the constructor, onAttachedToWindow and setAdapter, and cleared at the end of onLayout.
   * While it is true, setCurrentItemInternal only records the index and requests layout.
   */
  private boolean firstLayout;
  /**
   * True only around the populate call in onMeasure, so addView and removeView use the in-layout
   * variants.
   */
  private boolean inLayout;
  int currentItem;
  PagerAdapter adapter;

  /**
   * Saved state that arrived before an adapter existed. A value of -1 means nothing is pending;
   * setAdapter applies and clears all three fields.
   */
  private int restoredItem = -1;
  private Parcelable restoredState = null;
  private ClassLoader restoredLoader = null;

  private DataSetObserver dataSetObserver;

  static class ItemInfo {
    Object object;
    int position;
  }

  public static class SavedState extends AbsSavedState {
    int position;
    Parcelable adapterState;
    ClassLoader loader;

    /**
     * The ClassLoaderCreator variant lets the framework pass a loader; the plain variant passes
     * null.
     */
    public static final Creator<SavedState> CREATOR = new Parcelable.ClassLoaderCreator<SavedState>() {
      @Override
      public SavedState[] newArray(int size) {
        return new SavedState[size];
      }

      @Override
      public SavedState createFromParcel(Parcel in) {
        return new SavedState(in, null);
      }

      @Override
      public SavedState createFromParcel(Parcel in, ClassLoader loader) {
        return new SavedState(in, loader);
      }
    };

    SavedState(Parcel in, ClassLoader loader) {
      super(in, loader);
      // With no loader given, this class's loader is used so readParcelable can still resolve the
      // adapter state.
      if (loader == null) {
        loader = SavedState.class.getClassLoader();
      }
      position = in.readInt();
      adapterState = in.readParcelable(loader);
      this.loader = loader;
    }

    public SavedState(Parcelable superState) {
      super(superState);
    }

    @Override
    public String toString() {
      return "NonScrollableViewPager.SavedState{" + Integer.toHexString(System.identityHashCode(this)) + " position=" + position + "}";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
      super.writeToParcel(out, flags);
      out.writeInt(position);
      // The write order, an int then a parcelable, must match the read order in the Parcel
      // constructor.
      out.writeParcelable(adapterState, flags);
    }
  }

  public SingleViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    firstLayout = true;
    dataSetObserver = new DataSetObserver() {
      @Override
      public void onChanged() {
        SingleViewPager.this.dataSetChanged();
      }

      @Override
      public void onInvalidated() {
        SingleViewPager.this.dataSetChanged();
      }
    };

    setWillNotDraw(false);
    setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
    setFocusable(true);

    ViewCompat.setOnApplyWindowInsetsListener(this, new PagerInsetsListener(this));
  }

  /**
   * Reached only through the observer registered on the adapter, so adapter is non-null. If the
   * adapter drops the page (POSITION_NONE), it is destroyed and the index is clamped: currentItem
   * 5 with 3 items gives 2, and with 0 items gives 0, where setCurrentItemInternal then returns
   * early. A moved page carries currentItem to its new position.
   */
  void dataSetChanged() {
    final int adapterCount = adapter.getCount();
    int newCurrentItem = currentItem;
    boolean needPopulate = false;

    if (curItem != null) {
      final int newPos = adapter.getItemPosition(curItem.object);
      if (newPos != PagerAdapter.POSITION_UNCHANGED) {
        if (newPos == PagerAdapter.POSITION_NONE) {
          adapter.startUpdate(this);
          adapter.destroyItem(this, curItem.position, curItem.object);
          adapter.finishUpdate(this);
          curItem = null;
          newCurrentItem = Math.max(0, Math.min(currentItem, adapterCount - 1));
          needPopulate = true;
        } else if (curItem.position != newPos) {
          if (curItem.position == currentItem) {
            newCurrentItem = newPos;
          }
          curItem.position = newPos;
          needPopulate = true;
        }
      }
    } else {
      needPopulate = true;
    }

    if (needPopulate) {
      final int childCount = getChildCount();
      for (int i = 0; i < childCount; i++) {
        final View child = getChildAt(i);
        final SingleViewPager.PagerLayoutParams lp = (SingleViewPager.PagerLayoutParams) child.getLayoutParams();

        // Every child is flagged whenever a repopulate is needed.
        lp.needsPopulate = true;
      }

      // Passing true makes populate run even when the index is unchanged.
      setCurrentItemInternal(newCurrentItem, true);
      requestLayout();
    }
  }

  @Override
  public void addView(View child, int index, ViewGroup.LayoutParams params) {
    // Foreign params are discarded, not converted, so such a child ends up MATCH_PARENT in both
    // directions.
    if (!checkLayoutParams(params)) {
      params = generateLayoutParams(params);
    }

    final SingleViewPager.PagerLayoutParams lp = (SingleViewPager.PagerLayoutParams) params;
    // During onMeasure's populate, addViewInLayout avoids a nested layout request. needsMeasure
    // makes onLayout measure the child before placing it.
    if (inLayout) {
      lp.needsMeasure = true;
      addViewInLayout(child, index, params);
    } else {
      super.addView(child, index, params);
    }
  }

  public PagerAdapter getAdapter() {
    return adapter;
  }

  /**
   * Only curItem can match, so every child other than the current page's view gets null.
   */
  ItemInfo infoForChild(View child) {
    if (curItem != null && adapter.isViewFromObject(child, curItem.object)) {
      return curItem;
    }

    return null;
  }

  @Override
  protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
    return p instanceof SingleViewPager.PagerLayoutParams && super.checkLayoutParams(p);
  }

  /**
   * currentItem is stored before the early returns, so the index takes effect once an adapter and
   * window exist. All adapter calls sit between startUpdate and finishUpdate.
   */
  void populate(int newCurrentItem) {
    currentItem = newCurrentItem;

    if (adapter == null) {
      return;
    }

    // Nothing can be populated until the view is attached to a window.
    if (getWindowToken() == null) {
      return;
    }

    adapter.startUpdate(this);
    ItemInfo oldCurInfo = curItem;
    // When the position is unchanged, the held page is kept instead of being rebuilt.
    if (oldCurInfo != null && oldCurInfo.position != newCurrentItem) {
      adapter.destroyItem(this, oldCurInfo.position, oldCurInfo.object);
      curItem = null;
    }

    // With an empty adapter, curItem stays null and no page is shown.
    if (curItem == null && adapter.getCount() > 0) {
      curItem = new ItemInfo();
      curItem.position = newCurrentItem;
      curItem.object = adapter.instantiateItem(this, newCurrentItem);
    }
    if (curItem != null) {
      adapter.setPrimaryItem(this, currentItem, curItem.object);
    }
    adapter.finishUpdate(this);

    final int childCount = getChildCount();
    for (int i = 0; i < childCount; i++) {
      final View child = getChildAt(i);
      final SingleViewPager.PagerLayoutParams lp = (SingleViewPager.PagerLayoutParams) child.getLayoutParams();

      if (lp.needsPopulate) {
        final ItemInfo ii = infoForChild(child);
      }
    }

    // Check if we need to restore focus to a view inside us
    final int currentPosition = currentItem;
    if (hasFocus()) {
      ItemInfo ii = null;
      View currentFocusedView = findFocus();
      if (currentFocusedView != null) {
        // Walk up to the direct child of this pager that holds the focused view.
        while (true) {
          ViewParent parent = currentFocusedView.getParent();
          if (parent == this) {
            ii = infoForChild(currentFocusedView);
            break;
          }
          if (!(parent instanceof View)) {
            break;
          }
          currentFocusedView = (View) parent;
        }
      }

      // Because infoForChild only recognises curItem, the only child that can take focus here is
      // the current page's view.
      if (ii == null || ii.position != currentPosition) {
        for (int i = 0; i < getChildCount(); i++) {
          View child = getChildAt(i);
          ItemInfo itemInfo = infoForChild(child);
          if (itemInfo != null && itemInfo.position == currentPosition) {
            // The focused view is not inside the current item, so move focus to it
            if (child.requestFocus(FOCUS_FORWARD)) {
              break;
            }
          }
        }
      }
    }
  }

  /**
   * The old adapter is detached, its page destroyed, its children removed and the index reset to
   * 0. The new adapter must be non-null, since registerDataSetObserver is called on it.
   */
  public void setAdapter(PagerAdapter adapter) {
    if (this.adapter != null) {
      this.adapter.unregisterDataSetObserver(dataSetObserver);
      this.adapter.startUpdate(this);
      if (curItem != null) {
        this.adapter.destroyItem(this, curItem.position, curItem.object);
        curItem = null;
      }

      this.adapter.finishUpdate(this);

      // Clear children
      removeAllViews();

      currentItem = 0;
    }

    // Setup the new adapter
    this.adapter = adapter;

    adapter.registerDataSetObserver(dataSetObserver);
    boolean wasFirstLayout = firstLayout;
    firstLayout = true;

    // Pending restored state wins. Otherwise the pager populates now if it was already laid out,
    // or waits for layout.
    if (restoredItem >= 0) {
      this.adapter.restoreState(restoredState, restoredLoader);
      setCurrentItemInternal(restoredItem, true);
      restoredItem = -1;
      restoredState = null;
      restoredLoader = null;
    } else if (!wasFirstLayout) {
      populate(currentItem);
    } else {
      requestLayout();
    }
  }

  public void setCurrentItem(int item) {
    setCurrentItemInternal(item, false);
  }

  /**
   * An empty or missing adapter makes this a no-op. Out-of-range items are clamped: with 4 items,
   * 7 becomes 3 and -2 becomes 0. With always false, the call returns early if the page is already
   * shown.
   */
  void setCurrentItemInternal(int item, boolean always) {
    if (adapter == null || adapter.getCount() <= 0) {
      return;
    }
    if (!always && currentItem == item && curItem != null) {
      return;
    }

    if (item < 0) {
      item = 0;
    } else if (item >= adapter.getCount()) {
      item = adapter.getCount() - 1;
    }

    final int pageLimit = currentItem;

    // Before the first layout, the index is only stored; onMeasure's populate then creates the
    // page.
    if (firstLayout) {
      currentItem = item;
      requestLayout();
    } else {
      populate(item);
    }
  }

  @Override
  protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
    return new SingleViewPager.PagerLayoutParams();
  }

  @Override
  protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
    return generateDefaultLayoutParams();
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    // Re-attaching defers the next index change to layout, because populate needs a window token.
    firstLayout = true;
  }

  /**
   * Only the current page's view is placed, at the padding origin and at its measured size. Other
   * children are left unplaced.
   */
  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    final int count = getChildCount();
    int width = r - l;
    int height = b - t;
    final int paddingLeft = getPaddingLeft();
    final int paddingTop = getPaddingTop();
    final int paddingRight = getPaddingRight();
    final int paddingBottom = getPaddingBottom();
    final int contentWidth = width - paddingLeft - paddingRight;

    for (int i = 0; i < count; i++) {
      final View child = getChildAt(i);

      if (child.getVisibility() != GONE) {
        final SingleViewPager.PagerLayoutParams lp = (SingleViewPager.PagerLayoutParams) child.getLayoutParams();

        final ItemInfo ii = infoForChild(child);
        if (ii != null) {
          if (lp.needsMeasure) {
            // This was added during layout and needs measurement.
            // Do it now that we know what we're working with.
            lp.needsMeasure = false;
            final int widthSpec = MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY);
            final int heightSpec = MeasureSpec.makeMeasureSpec(height - paddingTop - paddingBottom, MeasureSpec.EXACTLY);
            child.measure(widthSpec, heightSpec);
          }
          child.layout(paddingLeft, paddingTop,
              paddingLeft + child.getMeasuredWidth(), paddingTop + child.getMeasuredHeight());
        }
      }
    }

    firstLayout = false;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // getDefaultSize with a minimum of 0 takes the size from the spec: AT_MOST 600 gives 600, and
    // UNSPECIFIED gives 0.
    setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));

    // Children are just made to fill our space.
    final int contentWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    final int contentHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();

    final int widthSpec = MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY);
    final int heightSpec = MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY);

    inLayout = true;
    populate(currentItem);
    inLayout = false;

    // Measure the page views.
    final int childCount = getChildCount();
    for (int i = 0; i < childCount; ++i) {
      final View child = getChildAt(i);
      if (child.getVisibility() != GONE) {
        // Each visible child is measured exactly to the content box. For example, 1080 wide with
        // 16 padding on each side gives 1048.
        child.measure(widthSpec, heightSpec);
      }
    }
  }

  @Override
  public void onRestoreInstanceState(Parcelable state) {
    // Foreign state types go straight to the superclass.
    if (!(state instanceof SingleViewPager.SavedState)) {
      super.onRestoreInstanceState(state);
      return;
    }

    SingleViewPager.SavedState ss = (SingleViewPager.SavedState) state;
    super.onRestoreInstanceState(ss.getSuperState());

    // Without an adapter, the state is stored for setAdapter to apply later.
    if (adapter != null) {
      adapter.restoreState(ss.adapterState, ss.loader);
      setCurrentItemInternal(ss.position, true);
    } else {
      restoredItem = ss.position;
      restoredState = ss.adapterState;
      restoredLoader = ss.loader;
    }
  }

  @Override
  public Parcelable onSaveInstanceState() {
    Parcelable superState = super.onSaveInstanceState();
    SingleViewPager.SavedState ss = new SingleViewPager.SavedState(superState);
    ss.position = currentItem;
    if (adapter != null) {
      // adapterState stays null when there is no adapter.
      ss.adapterState = adapter.saveState();
    }
    return ss;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // Never intercepting lets children receive every touch event.
    return false;
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    // Returning false leaves touches unconsumed, so the pager cannot be swiped.
    return false;
  }

  @Override
  public void removeView(View view) {
    if (inLayout) {
      removeViewInLayout(view);
    } else {
      super.removeView(view);
    }
  }

  @Override
  public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
    // Children inflated from XML get PagerLayoutParams built from their attributes.
    return new SingleViewPager.PagerLayoutParams(getContext(), attrs);
  }

  /**
   * needsPopulate is set for every child by dataSetChanged. needsMeasure is set when a child is
   * added during layout and cleared by onLayout after measuring it.
   */
  public static class PagerLayoutParams extends ViewGroup.LayoutParams {
    boolean needsPopulate;
    boolean needsMeasure;

    public PagerLayoutParams() {
      super(MATCH_PARENT, MATCH_PARENT);
    }

    public PagerLayoutParams(Context context, AttributeSet attrs) {
      super(context, attrs);
    }
  }
}
