/*
 * Keeps the activity panel views in step with a PatientActivityViewModel by recording which inputs
 * changed in the mDirtyFlags bit mask. Seven LiveData properties have local field ids 0 to 6 and
 * dirty bits 1<<id, the view model itself uses bit 0x80, and a full invalidation uses 0x100.
 * onFieldChange sets a property's bit when its LiveData emits, setViewmodel sets 0x80, and
 * invalidateAll sets 0x100; each of these paths requests a rebind. executeBindings takes and
 * clears the mask under the lock. It then re-reads and re-registers only the properties whose
 * masks match, and writes those values into the views.
 */
package com.draratia.peaceofmind.caregiver_v2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draratia.peaceofmind.caregiver_v2.R;

public class ActivityPanelLayoutBindingImpl extends ActivityPanelLayoutBinding {

  /**
   * The layout has no included layouts, so mapBindings receives null here.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // This lists views that have an id but no binding expression, mapped to their slot in the
    // bindings array. activity_type_image_frame takes slot 4, and slots 0 to 3 hold the views
    // whose tags the constructor clears.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.activity_type_image_frame, 4);
  }

  public ActivityPanelLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills a five-slot array, indices 0 to 4, which the private constructor unpacks
    // by index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityPanelLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 7 matches local field ids 0 to 6 in onFieldChange. Slots map as 0 panel, 1 image, 4
    // image frame, 2 type text, 3 hours text, which is why the index order differs from the
    // argument order.
    super(bindingComponent, root, 7
        , (android.widget.FrameLayout) bindings[0]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.FrameLayout) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    // The tags used to locate these views while mapping are cleared once the references are held.
    // The frame, found by id instead, is not touched.
    this.activityPanel.setTag(null);
    this.activityTypeImage.setTag(null);
    this.activityTypeText.setTag(null);
    this.inactivityHoursText.setTag(null);
    // Storing the binding on the root lets a later bind on the same view find this instance.
    setRootTag(root);
    // Marking everything dirty makes the first executeBindings pass read every property and
    // register every observer.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs. Any older bits are made redundant because 0x100 appears in
        // every mask executeBindings tests, so all seven properties are refreshed regardless.
        mDirtyFlags = 0x100L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Any non-zero bit counts as pending, including one set after the last executeBindings began.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 5 is the only one this layout accepts, and it is the same id that setViewmodel
    // passes to notifyPropertyChanged. A value of the wrong class throws ClassCastException at the
    // cast.
    if (5 == variableId) {
      setViewmodel((com.draratia.peaceofmind.caregiver_v2.viewmodel.PatientActivityViewModel) variable);
    }
    else {
      // Returning false tells the caller the variable does not belong to this layout, so nothing
      // is stored.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewmodel(@Nullable com.draratia.peaceofmind.caregiver_v2.viewmodel.PatientActivityViewModel Viewmodel) {
    // The field is written before the bit is set, so a rebind triggered by the bit always reads
    // the new view model.
    this.mViewmodel = Viewmodel;
    synchronized(this) {
      // Bit 0x80 is part of every property mask (0x181, 0x182 and so on), so swapping view models
      // re-reads and re-registers all seven LiveData.
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(5);
    // Only the scheduling of executeBindings happens here; the views change later, when that pass
    // runs.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot number that executeBindings passed to updateLiveDataRegistration.
    // An unknown slot returns false and leaves the mask unchanged.
    switch (localFieldId) {
      case 0 :
        return onChangeViewmodelActivityImage((androidx.lifecycle.MediatorLiveData<java.lang.Integer>) object, fieldId);
      case 1 :
        return onChangeViewmodelStatusText((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeViewmodelPanelBodyBackgroundColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
      case 3 :
        return onChangeViewmodelStatusTextSize((androidx.lifecycle.MediatorLiveData<java.lang.Integer>) object, fieldId);
      case 4 :
        return onChangeViewmodelInActivityHoursText((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
      case 5 :
        return onChangeViewmodelInActivityHoursVisible((androidx.lifecycle.MediatorLiveData<java.lang.Integer>) object, fieldId);
      case 6 :
        return onChangeViewmodelActivityTextColor((androidx.lifecycle.MediatorLiveData<java.lang.Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewmodelActivityImage(androidx.lifecycle.MediatorLiveData<java.lang.Integer> ViewmodelActivityImage, int fieldId) {
    // Only fieldId 0, which stands for the whole LiveData value, marks the property dirty; any
    // other id is ignored and returns false. The same pattern holds in the six handlers below,
    // with bits 0x2 through 0x40.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewmodelStatusText(androidx.lifecycle.MediatorLiveData<java.lang.String> ViewmodelStatusText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewmodelPanelBodyBackgroundColor(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelPanelBodyBackgroundColor, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewmodelStatusTextSize(androidx.lifecycle.MediatorLiveData<java.lang.Integer> ViewmodelStatusTextSize, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewmodelInActivityHoursText(androidx.lifecycle.MediatorLiveData<java.lang.String> ViewmodelInActivityHoursText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewmodelInActivityHoursVisible(androidx.lifecycle.MediatorLiveData<java.lang.Integer> ViewmodelInActivityHoursVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewmodelActivityTextColor(androidx.lifecycle.MediatorLiveData<java.lang.Integer> ViewmodelActivityTextColor, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Taking and zeroing the mask under the lock means a change that arrives during this pass sets
    // a fresh bit and triggers another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Integer viewmodelActivityImageGetValue = null;
    // The view model is read once so that every property in this pass comes from the same object,
    // even if setViewmodel runs concurrently.
    com.draratia.peaceofmind.caregiver_v2.viewmodel.PatientActivityViewModel viewmodel = mViewmodel;
    java.lang.Integer viewmodelStatusTextSizeGetValue = null;
    androidx.lifecycle.LiveData<java.lang.Integer> viewmodelPanelBodyBackgroundColor = null;
    java.lang.Integer viewmodelPanelBodyBackgroundColorGetValue = null;
    androidx.lifecycle.MediatorLiveData<java.lang.String> viewmodelInActivityHoursText = null;
    java.lang.Integer viewmodelActivityTextColorGetValue = null;
    androidx.lifecycle.MediatorLiveData<java.lang.Integer> viewmodelActivityImage = null;
    androidx.lifecycle.MediatorLiveData<java.lang.Integer> viewmodelInActivityHoursVisible = null;
    int viewmodelActivityImageGetValueGetValue = 0;
    java.lang.String viewmodelInActivityHoursTextGetValue = null;
    androidx.lifecycle.MediatorLiveData<java.lang.String> viewmodelStatusText = null;
    int viewmodelStatusTextSizeGetValueGetValue = 0;
    androidx.lifecycle.MediatorLiveData<java.lang.Integer> viewmodelActivityTextColor = null;
    java.lang.Integer viewmodelInActivityHoursVisibleGetValue = null;
    int viewmodelInActivityHoursVisibleGetValueGetValue = 0;
    androidx.lifecycle.MediatorLiveData<java.lang.Integer> viewmodelStatusTextSize = null;
    int viewmodelActivityTextColorGetValueGetValue = 0;
    int viewmodelPanelBodyBackgroundColorGetValueGetValue = 0;
    java.lang.String viewmodelStatusTextGetValue = null;

    // 0x1ff covers all nine bits, so this block is skipped only when nothing is dirty.
    if ((dirtyFlags & 0x1ffL) != 0) {


      // 0x181 is the activityImage bit 0x1 plus the view-model bit 0x80 plus the invalidate bit
      // 0x100. A lone statusText emission, mask 0x2, skips this block.
      if ((dirtyFlags & 0x181L) != 0) {
            if (viewmodel != null) {
                // read viewmodel.getActivityImage()
                viewmodelActivityImage = viewmodel.getActivityImage();
            }
            // When the view model is null the LiveData stays null, and registering null in slot 0
            // drops any observer on the previous view model's LiveData.
            updateLiveDataRegistration(0, viewmodelActivityImage);


            // A LiveData with no value yet leaves the Integer null, and safeUnbox turns that null
            // into 0.
            if (viewmodelActivityImage != null) {
                // read viewmodel.activityImage.getValue()
                viewmodelActivityImageGetValue = viewmodelActivityImage.getValue();
            }


            // read safeUnbox(viewmodel.activityImage.getValue())
            viewmodelActivityImageGetValueGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelActivityImageGetValue);
      }
      // The status text stays a String and is not unboxed, so a null value reaches setText as
      // null.
      if ((dirtyFlags & 0x182L) != 0) {
            if (viewmodel != null) {
                // read viewmodel.getStatusText()
                viewmodelStatusText = viewmodel.getStatusText();
            }
            updateLiveDataRegistration(1, viewmodelStatusText);


            if (viewmodelStatusText != null) {
                // read viewmodel.statusText.getValue()
                viewmodelStatusTextGetValue = viewmodelStatusText.getValue();
            }
      }
      // The background color lives in a plain LiveData, unlike the others, but it is registered
      // and unboxed the same way, with null becoming 0.
      if ((dirtyFlags & 0x184L) != 0) {
            if (viewmodel != null) {
                // read viewmodel.getPanelBodyBackgroundColor()
                viewmodelPanelBodyBackgroundColor = viewmodel.getPanelBodyBackgroundColor();
            }
            updateLiveDataRegistration(2, viewmodelPanelBodyBackgroundColor);


            if (viewmodelPanelBodyBackgroundColor != null) {
                // read viewmodel.panelBodyBackgroundColor.getValue()
                viewmodelPanelBodyBackgroundColorGetValue = viewmodelPanelBodyBackgroundColor.getValue();
            }


            // read safeUnbox(viewmodel.panelBodyBackgroundColor.getValue())
            viewmodelPanelBodyBackgroundColorGetValueGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelPanelBodyBackgroundColorGetValue);
      }
      // The size value is unboxed to an int, with null becoming 0, before it reaches setTextSize
      // below.
      if ((dirtyFlags & 0x188L) != 0) {
            if (viewmodel != null) {
                // read viewmodel.getStatusTextSize()
                viewmodelStatusTextSize = viewmodel.getStatusTextSize();
            }
            updateLiveDataRegistration(3, viewmodelStatusTextSize);


            if (viewmodelStatusTextSize != null) {
                // read viewmodel.statusTextSize.getValue()
                viewmodelStatusTextSizeGetValue = viewmodelStatusTextSize.getValue();
            }


            // read safeUnbox(viewmodel.statusTextSize.getValue())
            viewmodelStatusTextSizeGetValueGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelStatusTextSizeGetValue);
      }
      // The hours text, like the status text, is passed on as a possibly null String.
      if ((dirtyFlags & 0x190L) != 0) {
            if (viewmodel != null) {
                // read viewmodel.getInActivityHoursText()
                viewmodelInActivityHoursText = viewmodel.getInActivityHoursText();
            }
            updateLiveDataRegistration(4, viewmodelInActivityHoursText);


            if (viewmodelInActivityHoursText != null) {
                // read viewmodel.inActivityHoursText.getValue()
                viewmodelInActivityHoursTextGetValue = viewmodelInActivityHoursText.getValue();
            }
      }
      // A null visibility unboxes to 0, which equals View.VISIBLE, so the hours text is shown
      // until the LiveData holds another value.
      if ((dirtyFlags & 0x1a0L) != 0) {
            if (viewmodel != null) {
                // read viewmodel.getInActivityHoursVisible()
                viewmodelInActivityHoursVisible = viewmodel.getInActivityHoursVisible();
            }
            updateLiveDataRegistration(5, viewmodelInActivityHoursVisible);


            if (viewmodelInActivityHoursVisible != null) {
                // read viewmodel.inActivityHoursVisible.getValue()
                viewmodelInActivityHoursVisibleGetValue = viewmodelInActivityHoursVisible.getValue();
            }


            // read safeUnbox(viewmodel.inActivityHoursVisible.getValue())
            viewmodelInActivityHoursVisibleGetValueGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelInActivityHoursVisibleGetValue);
      }
      // The text color is passed on as a raw int; a null value becomes 0, the fully transparent
      // color.
      if ((dirtyFlags & 0x1c0L) != 0) {
            if (viewmodel != null) {
                // read viewmodel.getActivityTextColor()
                viewmodelActivityTextColor = viewmodel.getActivityTextColor();
            }
            updateLiveDataRegistration(6, viewmodelActivityTextColor);


            if (viewmodelActivityTextColor != null) {
                // read viewmodel.activityTextColor.getValue()
                viewmodelActivityTextColorGetValue = viewmodelActivityTextColor.getValue();
            }


            // read safeUnbox(viewmodel.activityTextColor.getValue())
            viewmodelActivityTextColorGetValueGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelActivityTextColorGetValue);
      }
    }
    // Each view is written only under the same mask that recomputed its value. Without that guard,
    // the untouched defaults of 0 or null would overwrite views whose inputs did not change.
    if ((dirtyFlags & 0x184L) != 0) {

        // The panel background goes through the app's BindingAdapters.bindBackroundColorInt with
        // the unboxed color int.
        com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.bindBackroundColorInt(this.activityPanel, viewmodelPanelBodyBackgroundColorGetValueGetValue);
    }
    if ((dirtyFlags & 0x181L) != 0) {

        // The unboxed Integer is passed as a drawable resource id, so a missing value reaches
        // setImageResource as 0.
        this.activityTypeImage.setImageResource(viewmodelActivityImageGetValueGetValue);
    }
    if ((dirtyFlags & 0x188L) != 0) {

        // Text size and text are applied under separate masks, so a change in size alone does not
        // reset the text.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.activityTypeText, viewmodelStatusTextSizeGetValueGetValue);
    }
    if ((dirtyFlags & 0x182L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.activityTypeText, viewmodelStatusTextGetValue);
    }
    if ((dirtyFlags & 0x1c0L) != 0) {

        // The text color is applied under its own mask, 0x1c0, so a color change leaves the text
        // and size as they are.
        this.activityTypeText.setTextColor(viewmodelActivityTextColorGetValueGetValue);
    }
    if ((dirtyFlags & 0x190L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inactivityHoursText, viewmodelInActivityHoursTextGetValue);
    }
    if ((dirtyFlags & 0x1a0L) != 0) {

        // The unboxed value is passed straight to setVisibility, so it is expected to be one of
        // the View visibility constants.
        this.inactivityHoursText.setVisibility(viewmodelInActivityHoursVisibleGetValueGetValue);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewmodel.activityImage
      flag 1 (0x2L): viewmodel.statusText
      flag 2 (0x4L): viewmodel.panelBodyBackgroundColor
      flag 3 (0x8L): viewmodel.statusTextSize
      flag 4 (0x10L): viewmodel.inActivityHoursText
      flag 5 (0x20L): viewmodel.inActivityHoursVisible
      flag 6 (0x40L): viewmodel.activityTextColor
      flag 7 (0x80L): viewmodel
    flag mapping end*/
}
