/*
 * Maps this module's layout resources to their binding classes so that a binding can be built for
 * an inflated view. A layout resource id is first turned into a small internal number through
 * INTERNAL_LAYOUT_ID_LOOKUP. The view's tag string is then matched against the one tag expected
 * for that number before the matching BindingImpl is constructed. InnerLayoutIdLookup answers the
 * reverse question, from tag string to layout resource id, and InnerBrLookup turns binding
 * variable ids back into their names. All three tables are filled once in static initializers and
 * only read afterwards, while collectDependencies hands out the two other mappers consulted beside
 * this one.
 */
package com.draratia.peaceofmind.caregiver_v2;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draratia.peaceofmind.caregiver_v2.databinding.AboutDialogBindingImpl;
import com.draratia.peaceofmind.caregiver_v2.databinding.ActivityAdditionalInfoBindingImpl;
import com.draratia.peaceofmind.caregiver_v2.databinding.ActivityPanelLayoutBindingImpl;
import com.draratia.peaceofmind.caregiver_v2.databinding.BannerLayoutBindingImpl;
import com.draratia.peaceofmind.caregiver_v2.databinding.DeviceDetailsContentBindingImpl;
import com.draratia.peaceofmind.caregiver_v2.databinding.DevicePanelLayoutBindingImpl;
import com.draratia.peaceofmind.caregiver_v2.databinding.EnvironmentDetailsContentBindingImpl;
import com.draratia.peaceofmind.caregiver_v2.databinding.EnvironmentPanelLayoutBindingImpl;
import com.draratia.peaceofmind.caregiver_v2.databinding.FallDetailsContentBindingImpl;
import com.draratia.peaceofmind.caregiver_v2.databinding.FallPanelLayoutBindingImpl;
import com.draratia.peaceofmind.caregiver_v2.databinding.FitnessDetailsContentBindingImpl;
import com.draratia.peaceofmind.caregiver_v2.databinding.FitnessPanelLayoutBindingImpl;
import com.draratia.peaceofmind.caregiver_v2.databinding.FragmentPreferencesBindingImpl;
import com.draratia.peaceofmind.caregiver_v2.databinding.FragmentSubscriptionsBindingImpl;
import com.draratia.peaceofmind.caregiver_v2.databinding.InfoPanelLayoutBindingImpl;
import com.draratia.peaceofmind.caregiver_v2.databinding.LocationDetailContentBindingImpl;
import com.draratia.peaceofmind.caregiver_v2.databinding.MapPanelLayoutBindingImpl;
import com.draratia.peaceofmind.caregiver_v2.databinding.PatientActivityDetailContentBindingImpl;
import com.draratia.peaceofmind.caregiver_v2.databinding.PatientInactivityDetailContentBindingImpl;
import com.draratia.peaceofmind.caregiver_v2.databinding.SleepQuaityDetailContentBindingImpl;
import com.draratia.peaceofmind.caregiver_v2.databinding.SleepQualityPanelBindingImpl;
import com.draratia.peaceofmind.caregiver_v2.databinding.StressDetailContentBindingImpl;
import com.draratia.peaceofmind.caregiver_v2.databinding.StressPanelLayoutBindingImpl;
import com.draratia.peaceofmind.caregiver_v2.databinding.ViewStatusPanelBindingImpl;
import com.draratia.peaceofmind.caregiver_v2.databinding.WearDetailContentBindingImpl;
import com.draratia.peaceofmind.caregiver_v2.databinding.WornPanelLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every table it reads is static and filled at class load, so any number
 * of instances answer identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal layout numbers run from 1 to 26 with no gaps and no repeats, one per layout. None is
   * 0, because 0 is what SparseIntArray.get returns for an unknown resource id, and getDataBinder
   * treats 0 as a layout it does not handle.
   */
  private static final int LAYOUT_LOCATIONDETAILCONTENT = 16;

  private static final int LAYOUT_PATIENTACTIVITYDETAILCONTENT = 18;

  private static final int LAYOUT_PATIENTINACTIVITYDETAILCONTENT = 19;

  private static final int LAYOUT_SLEEPQUAITYDETAILCONTENT = 20;

  private static final int LAYOUT_STRESSDETAILCONTENT = 22;

  private static final int LAYOUT_WEARDETAILCONTENT = 25;

  /**
   * Declaration order here does not follow the numbers; only the values matter, since the switch
   * in getDataBinder dispatches on them.
   */
  private static final int LAYOUT_ACTIVITYADDITIONALINFO = 2;

  private static final int LAYOUT_BANNERLAYOUT = 4;

  private static final int LAYOUT_MAPPANELLAYOUT = 17;

  private static final int LAYOUT_FRAGMENTPREFERENCES = 13;

  private static final int LAYOUT_FRAGMENTSUBSCRIPTIONS = 14;

  private static final int LAYOUT_VIEWSTATUSPANEL = 24;

  private static final int LAYOUT_SLEEPQUALITYPANEL = 21;

  private static final int LAYOUT_ACTIVITYPANELLAYOUT = 3;

  private static final int LAYOUT_DEVICEPANELLAYOUT = 6;

  private static final int LAYOUT_ENVIRONMENTDETAILSCONTENT = 7;

  private static final int LAYOUT_ENVIRONMENTPANELLAYOUT = 8;

  private static final int LAYOUT_FALLDETAILSCONTENT = 9;

  private static final int LAYOUT_FALLPANELLAYOUT = 10;

  private static final int LAYOUT_DEVICEDETAILSCONTENT = 5;

  private static final int LAYOUT_WORNPANELLAYOUT = 26;

  private static final int LAYOUT_STRESSPANELLAYOUT = 23;

  private static final int LAYOUT_FITNESSPANELLAYOUT = 12;

  private static final int LAYOUT_FITNESSDETAILSCONTENT = 11;

  private static final int LAYOUT_INFOPANELLAYOUT = 15;

  /**
   * The lowest internal number. A new layout needs a positive number not already in use, plus a
   * put in the static block and a case in the switch, or its views fall through to a null result.
   */
  private static final int LAYOUT_ABOUTDIALOG = 1;

  /**
   * Keyed by R.layout resource id and valued by the internal numbers above; the initial capacity
   * of 26 matches the 26 puts below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(26);

  static {
    // Each put pairs one layout resource with its internal number. Without a put, getDataBinder
    // returns null for that layout even though a case exists for its number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.location_detail_content, LAYOUT_LOCATIONDETAILCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.patient_activity_detail_content, LAYOUT_PATIENTACTIVITYDETAILCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.patient_inactivity_detail_content, LAYOUT_PATIENTINACTIVITYDETAILCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sleep_quaity_detail_content, LAYOUT_SLEEPQUAITYDETAILCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stress_detail_content, LAYOUT_STRESSDETAILCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wear_detail_content, LAYOUT_WEARDETAILCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_additional_info, LAYOUT_ACTIVITYADDITIONALINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.banner_layout, LAYOUT_BANNERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_panel_layout, LAYOUT_MAPPANELLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_preferences, LAYOUT_FRAGMENTPREFERENCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subscriptions, LAYOUT_FRAGMENTSUBSCRIPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_status_panel, LAYOUT_VIEWSTATUSPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sleep_quality_panel, LAYOUT_SLEEPQUALITYPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_panel_layout, LAYOUT_ACTIVITYPANELLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_panel_layout, LAYOUT_DEVICEPANELLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.environment_details_content, LAYOUT_ENVIRONMENTDETAILSCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.environment_panel_layout, LAYOUT_ENVIRONMENTPANELLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fall_details_content, LAYOUT_FALLDETAILSCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fall_panel_layout, LAYOUT_FALLPANELLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_details_content, LAYOUT_DEVICEDETAILSCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.worn_panel_layout, LAYOUT_WORNPANELLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stress_panel_layout, LAYOUT_STRESSPANELLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fitness_panel_layout, LAYOUT_FITNESSPANELLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fitness_details_content, LAYOUT_FITNESSDETAILSCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.info_panel_layout, LAYOUT_INFOPANELLAYOUT);
    // Last of the 26 puts; every internal number from 1 to 26 appears exactly once across them.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.about_dialog, LAYOUT_ABOUTDIALOG);
  }

  /**
   * Builds the binding for a single root view in three steps: resource id to internal number, tag
   * check, construction. Example: R.layout.about_dialog gives 1 from the table, the switch selects
   * LAYOUT_ABOUTDIALOG, and a view tagged "layout/about_dialog_0" yields a new
   * AboutDialogBindingImpl built from the same component and view. A layout id with no entry
   * returns null without reading the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for any key not put in the static block, which is how layouts
    // outside this table are recognised.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive numbers belong to this mapper; every mapped layout has a number from 1 to 26.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A mapped layout whose root view carries no tag is treated as an error rather than a miss:
      // it throws a RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, the layout name with a "layout/" prefix and a
      // "_0" suffix. Anything else throws IllegalArgumentException naming the layout and the tag
      // received, including a tag of another type, since String.equals is false for non-strings.
      switch(localizedLayoutId) {
        case  LAYOUT_LOCATIONDETAILCONTENT: {
          // equals is called on the literal rather than on the tag, so the comparison cannot throw
          // whatever object the tag is.
          if ("layout/location_detail_content_0".equals(tag)) {
            return new LocationDetailContentBindingImpl(component, view);
          }
          // Reaching this throw means the resource id was mapped but the view's tag names a
          // different layout or has a different form, for example
          // "layout/location_detail_content_1".
          throw new IllegalArgumentException("The tag for location_detail_content is invalid. Received: " + tag);
        }
        case  LAYOUT_PATIENTACTIVITYDETAILCONTENT: {
          if ("layout/patient_activity_detail_content_0".equals(tag)) {
            return new PatientActivityDetailContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for patient_activity_detail_content is invalid. Received: " + tag);
        }
        case  LAYOUT_PATIENTINACTIVITYDETAILCONTENT: {
          if ("layout/patient_inactivity_detail_content_0".equals(tag)) {
            return new PatientInactivityDetailContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for patient_inactivity_detail_content is invalid. Received: " + tag);
        }
        case  LAYOUT_SLEEPQUAITYDETAILCONTENT: {
          if ("layout/sleep_quaity_detail_content_0".equals(tag)) {
            return new SleepQuaityDetailContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sleep_quaity_detail_content is invalid. Received: " + tag);
        }
        case  LAYOUT_STRESSDETAILCONTENT: {
          if ("layout/stress_detail_content_0".equals(tag)) {
            return new StressDetailContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for stress_detail_content is invalid. Received: " + tag);
        }
        case  LAYOUT_WEARDETAILCONTENT: {
          if ("layout/wear_detail_content_0".equals(tag)) {
            return new WearDetailContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wear_detail_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDITIONALINFO: {
          if ("layout/activity_additional_info_0".equals(tag)) {
            return new ActivityAdditionalInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_additional_info is invalid. Received: " + tag);
        }
        case  LAYOUT_BANNERLAYOUT: {
          if ("layout/banner_layout_0".equals(tag)) {
            return new BannerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for banner_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MAPPANELLAYOUT: {
          if ("layout/map_panel_layout_0".equals(tag)) {
            return new MapPanelLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for map_panel_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREFERENCES: {
          if ("layout/fragment_preferences_0".equals(tag)) {
            return new FragmentPreferencesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_preferences is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSCRIPTIONS: {
          if ("layout/fragment_subscriptions_0".equals(tag)) {
            return new FragmentSubscriptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subscriptions is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSTATUSPANEL: {
          if ("layout/view_status_panel_0".equals(tag)) {
            return new ViewStatusPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_status_panel is invalid. Received: " + tag);
        }
        case  LAYOUT_SLEEPQUALITYPANEL: {
          if ("layout/sleep_quality_panel_0".equals(tag)) {
            return new SleepQualityPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sleep_quality_panel is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPANELLAYOUT: {
          if ("layout/activity_panel_layout_0".equals(tag)) {
            return new ActivityPanelLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_panel_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEPANELLAYOUT: {
          if ("layout/device_panel_layout_0".equals(tag)) {
            return new DevicePanelLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_panel_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ENVIRONMENTDETAILSCONTENT: {
          if ("layout/environment_details_content_0".equals(tag)) {
            return new EnvironmentDetailsContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for environment_details_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ENVIRONMENTPANELLAYOUT: {
          if ("layout/environment_panel_layout_0".equals(tag)) {
            return new EnvironmentPanelLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for environment_panel_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FALLDETAILSCONTENT: {
          if ("layout/fall_details_content_0".equals(tag)) {
            return new FallDetailsContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fall_details_content is invalid. Received: " + tag);
        }
        case  LAYOUT_FALLPANELLAYOUT: {
          if ("layout/fall_panel_layout_0".equals(tag)) {
            return new FallPanelLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fall_panel_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEDETAILSCONTENT: {
          if ("layout/device_details_content_0".equals(tag)) {
            return new DeviceDetailsContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_details_content is invalid. Received: " + tag);
        }
        case  LAYOUT_WORNPANELLAYOUT: {
          if ("layout/worn_panel_layout_0".equals(tag)) {
            return new WornPanelLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for worn_panel_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_STRESSPANELLAYOUT: {
          if ("layout/stress_panel_layout_0".equals(tag)) {
            return new StressPanelLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for stress_panel_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FITNESSPANELLAYOUT: {
          if ("layout/fitness_panel_layout_0".equals(tag)) {
            return new FitnessPanelLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fitness_panel_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FITNESSDETAILSCONTENT: {
          if ("layout/fitness_details_content_0".equals(tag)) {
            return new FitnessDetailsContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fitness_details_content is invalid. Received: " + tag);
        }
        case  LAYOUT_INFOPANELLAYOUT: {
          if ("layout/info_panel_layout_0".equals(tag)) {
            return new InfoPanelLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for info_panel_layout is invalid. Received: " + tag);
        }
        // Last case. Because each case either returns or throws, control never falls into the next
        // case.
        case  LAYOUT_ABOUTDIALOG: {
          if ("layout/about_dialog_0".equals(tag)) {
            return new AboutDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for about_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id has no entry in the table, or when its number has no case
    // in the switch.
    return null;
  }

  /**
   * Multi-root variant, keyed by the same layout-id table; a null or empty array gives null before
   * any lookup.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guarding first keeps views[0] from throwing ArrayIndexOutOfBoundsException on an empty array
    // or NullPointerException on a null one.
    if(views == null || views.length == 0) {
        return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // As in the single-view method, an id missing from the table reads back as 0 and skips the tag
    // check.
    if(localizedLayoutId > 0) {
      // Only the first root's tag is examined; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to a layout resource id. For example,
   * "layout/banner_layout_0" gives R.layout.banner_layout, while a null or unknown tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns before touching the map; no null key is ever stored, so the answer is 0 either way.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so an unknown tag is mapped to 0
    // first.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a binding id, for example 5 gives "viewmodel". Ids outside 0 to
   * 6 give null, since SparseArray.get returns null for absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns two other mappers, built fresh on each call: the base adapters mapper from
   * androidx.databinding.library.baseAdapters and the DataBinderMapperImpl of the sharedlibrary
   * package.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.draratia.peaceofmind.sharedlibrary.DataBinderMapperImpl());
    return result;
  }

  /**
   * Id-to-name table for binding variables. It is filled once, when the nested class is first used
   * by convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 7 matches the seven puts, one for each id from 0 to 6.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      // The ids are dense from 0 to 6 and follow character-code order of the names, so "_all"
      // sorts before the lowercase names and takes 0.
      sKeys.put(0, "_all");
      // callBack and callback are separate entries with separate ids, since string keys are
      // compared case-sensitively.
      sKeys.put(1, "callBack");
      sKeys.put(2, "callback");
      sKeys.put(3, "doubleBanner");
      sKeys.put(4, "subscriprionviewmodel");
      sKeys.put(5, "viewmodel");
      sKeys.put(6, "viewmodelEnvironment");
    }
  }

  /**
   * Tag-to-resource table read only by getLayoutId. It holds the same 26 layouts as
   * INTERNAL_LAYOUT_ID_LOOKUP, keyed by the tag strings that getDataBinder checks, so a layout
   * added to one table needs the matching entry in the other.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the capacity of 26 up to 32 buckets with a threshold of 24 at the default
     * 0.75 load factor, so the 25th put triggers one resize during class initialisation.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(26);

    static {
      // Entries are listed in alphabetical order of tag; insertion order has no effect on lookups
      // in a HashMap.
      sKeys.put("layout/about_dialog_0", com.draratia.peaceofmind.caregiver_v2.R.layout.about_dialog);
      sKeys.put("layout/activity_additional_info_0", com.draratia.peaceofmind.caregiver_v2.R.layout.activity_additional_info);
      sKeys.put("layout/activity_panel_layout_0", com.draratia.peaceofmind.caregiver_v2.R.layout.activity_panel_layout);
      sKeys.put("layout/banner_layout_0", com.draratia.peaceofmind.caregiver_v2.R.layout.banner_layout);
      sKeys.put("layout/device_details_content_0", com.draratia.peaceofmind.caregiver_v2.R.layout.device_details_content);
      sKeys.put("layout/device_panel_layout_0", com.draratia.peaceofmind.caregiver_v2.R.layout.device_panel_layout);
      sKeys.put("layout/environment_details_content_0", com.draratia.peaceofmind.caregiver_v2.R.layout.environment_details_content);
      sKeys.put("layout/environment_panel_layout_0", com.draratia.peaceofmind.caregiver_v2.R.layout.environment_panel_layout);
      sKeys.put("layout/fall_details_content_0", com.draratia.peaceofmind.caregiver_v2.R.layout.fall_details_content);
      sKeys.put("layout/fall_panel_layout_0", com.draratia.peaceofmind.caregiver_v2.R.layout.fall_panel_layout);
      sKeys.put("layout/fitness_details_content_0", com.draratia.peaceofmind.caregiver_v2.R.layout.fitness_details_content);
      sKeys.put("layout/fitness_panel_layout_0", com.draratia.peaceofmind.caregiver_v2.R.layout.fitness_panel_layout);
      sKeys.put("layout/fragment_preferences_0", com.draratia.peaceofmind.caregiver_v2.R.layout.fragment_preferences);
      sKeys.put("layout/fragment_subscriptions_0", com.draratia.peaceofmind.caregiver_v2.R.layout.fragment_subscriptions);
      sKeys.put("layout/info_panel_layout_0", com.draratia.peaceofmind.caregiver_v2.R.layout.info_panel_layout);
      sKeys.put("layout/location_detail_content_0", com.draratia.peaceofmind.caregiver_v2.R.layout.location_detail_content);
      sKeys.put("layout/map_panel_layout_0", com.draratia.peaceofmind.caregiver_v2.R.layout.map_panel_layout);
      sKeys.put("layout/patient_activity_detail_content_0", com.draratia.peaceofmind.caregiver_v2.R.layout.patient_activity_detail_content);
      sKeys.put("layout/patient_inactivity_detail_content_0", com.draratia.peaceofmind.caregiver_v2.R.layout.patient_inactivity_detail_content);
      sKeys.put("layout/sleep_quaity_detail_content_0", com.draratia.peaceofmind.caregiver_v2.R.layout.sleep_quaity_detail_content);
      sKeys.put("layout/sleep_quality_panel_0", com.draratia.peaceofmind.caregiver_v2.R.layout.sleep_quality_panel);
      sKeys.put("layout/stress_detail_content_0", com.draratia.peaceofmind.caregiver_v2.R.layout.stress_detail_content);
      sKeys.put("layout/stress_panel_layout_0", com.draratia.peaceofmind.caregiver_v2.R.layout.stress_panel_layout);
      sKeys.put("layout/view_status_panel_0", com.draratia.peaceofmind.caregiver_v2.R.layout.view_status_panel);
      sKeys.put("layout/wear_detail_content_0", com.draratia.peaceofmind.caregiver_v2.R.layout.wear_detail_content);
      sKeys.put("layout/worn_panel_layout_0", com.draratia.peaceofmind.caregiver_v2.R.layout.worn_panel_layout);
    }
  }
}
