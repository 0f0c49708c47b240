/*
 * Tells the data binding framework how to build binding objects for this module's layouts. A
 * layout resource id maps to a small local constant, the root view's tag is checked, and the
 * matching binding class is constructed. getLayoutId maps a tag string back to a layout id,
 * convertBrIdToString maps a property id to its name, and collectDependencies adds the base
 * adapters mapper as a further source of lookups.
 */
package com.draratia.peaceofmind.sharedlibrary;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

  private static final int LAYOUT_DIALOGMESSAGELIST = 1;

  /**
   * Maps layout resource ids to local constants. SparseIntArray.get returns 0 for an unknown key,
   * so the > 0 checks below reject layouts that do not belong to this module.
   */
  private static final android.util.SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new android.util.SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draratia.peaceofmind.sharedlibrary.R.layout.dialog_message_list, LAYOUT_DIALOGMESSAGELIST);
  }

  @Override
  public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, android.view.View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGMESSAGELIST: {
          // The root tag must name this exact layout variant. Any other tag is rejected with an
          // exception rather than bound.
          if ("layout/dialog_message_list_0".equals(tag)) {
            return new com.draratia.peaceofmind.sharedlibrary.databinding.DialogMessageListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_message_list is invalid. Received: " + tag);
        }
      }
    }
    // Returning null means this mapper does not handle the layout.
    return null;
  }

  @Override
  public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, android.view.View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For multiple root views only the first view's tag is checked, and no binding is built, so
    // null comes back even for a known layout.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag yields 0, not an exception.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public java.util.List<androidx.databinding.DataBinderMapper> collectDependencies() {
    java.util.ArrayList<androidx.databinding.DataBinderMapper> result = new java.util.ArrayList<androidx.databinding.DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Maps property ids to names. Only ids 0 and 1 have entries, so convertBrIdToString returns
     * null for any other id.
     */
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewmodel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/dialog_message_list_0", com.draratia.peaceofmind.sharedlibrary.R.layout.dialog_message_list);
    }
  }
}
