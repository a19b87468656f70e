/*
 * Turns data binding requests into binding objects for this app's layouts. A layout resource id is
 * first mapped through LAYOUT_IDS to a local index from 1 to 45. getDataBinder then checks that
 * the root view's tag equals the matching "layout/<name>_0" string and builds that layout's
 * binding class. getLayoutId does the reverse lookup, from a tag string to a resource id, through
 * InnerLayoutIdLookup, and convertBrIdToString turns a bindable-property id into its name through
 * InnerBrLookup. The three layout tables must agree entry for entry; a layout present in one and
 * missing from another yields 0, null or an exception instead of a binding.
 */
package app.core;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ActivityBaseBindingImpl;
import app.databinding.ActivityDashboardBinding;
import app.databinding.ActivityDistributorCodeBinding;
import app.databinding.ActivityDistributorMobileNumberBinding;
import app.databinding.ActivityEnterMobileNumberBinding;
import app.databinding.ActivityEnterOtpBinding;
import app.databinding.ActivityFilterBinding;
import app.databinding.ActivityUserSelectionBinding;
import app.databinding.CeFilterBinding;
import app.databinding.DialogConfirmEditRemoveBinding;
import app.databinding.DialogDisclaimerBinding;
import app.databinding.DialogFilterAnnouncmentBinding;
import app.databinding.DialogFilterCheckinBinding;
import app.databinding.DialogSubmitReasonsBinding;
import app.databinding.FragmentAnnouncementListBinding;
import app.databinding.FragmentApproveRejectBinding;
import app.databinding.FragmentAwaitedApprovalBinding;
import app.databinding.FragmentBellNotificationBinding;
import app.databinding.FragmentCeCheckinBinding;
import app.databinding.FragmentCeregistrationBinding;
import app.databinding.FragmentDbRegistrationBinding;
import app.databinding.FragmentDistributorDetailsBinding;
import app.databinding.FragmentFaqBinding;
import app.databinding.FragmentLearningBinding;
import app.databinding.FragmentLifecycleBinding;
import app.databinding.FragmentPrivacyPolicyBinding;
import app.databinding.FragmentPsrdashboardBinding;
import app.databinding.FragmentReAssignBinding;
import app.databinding.FragmentReAssignDetailBinding;
import app.databinding.FragmentRegisteredUserBinding;
import app.databinding.FragmentRegistrationListBinding;
import app.databinding.FragmentRejectedBinding;
import app.databinding.FragmentSupportBindingImpl;
import app.databinding.FragmentTakeLastActionBindingImpl;
import app.databinding.ItemAnnouncementBinding;
import app.databinding.ItemAuthorisedPersonBinding;
import app.databinding.ItemBellNotificationBinding;
import app.databinding.ItemCheckinBinding;
import app.databinding.ItemDbRegistrationBinding;
import app.databinding.ItemFaqBinding;
import app.databinding.ItemLifeCycleUserBindingImpl;
import app.databinding.ItemReAssignBinding;
import app.databinding.ItemRegistrationListUserBinding;
import app.databinding.ItemSelectUserBinding;
import app.databinding.RowShimmerItemBinding;

import app.common.text.util.MessageFormatter;

import com.pelrania.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclass of the library's DataBinderMapper that answers only for the 45 layouts listed below,
 * and hands the base adapters mapper back through collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout resource ids and values are the local case numbers 1 to 45.
   * SparseIntArray.get returns 0 for a missing key, so 0 means "not a layout of this mapper",
   * which is why numbering starts at 1. The capacity of 45 equals the number of put calls below.
   */
  public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(45);

  static {
    // The number stored here selects the switch case in getDataBinder; for example activity_base
    // maps to 1, and case 1 builds ActivityBaseBindingImpl. Renumbering an entry without changing
    // its case would build the wrong binding or throw for a correct tag.
    LAYOUT_IDS.put(R.layout.activity_base, 1);
    LAYOUT_IDS.put(R.layout.activity_dashboard, 2);
    LAYOUT_IDS.put(R.layout.activity_distributor_code, 3);
    LAYOUT_IDS.put(R.layout.activity_distributor_mobile_number, 4);
    LAYOUT_IDS.put(R.layout.activity_enter_mobile_number, 5);
    LAYOUT_IDS.put(R.layout.activity_enter_otp, 6);
    LAYOUT_IDS.put(R.layout.activity_filter, 7);
    LAYOUT_IDS.put(R.layout.activity_user_selection, 8);
    LAYOUT_IDS.put(R.layout.ce_filter, 9);
    LAYOUT_IDS.put(R.layout.dialog_confirm_edit_remove, 10);
    LAYOUT_IDS.put(R.layout.dialog_disclaimer, 11);
    LAYOUT_IDS.put(R.layout.dialog_filter_announcment, 12);
    LAYOUT_IDS.put(R.layout.dialog_filter_checkin, 13);
    LAYOUT_IDS.put(R.layout.dialog_submit_reasons, 14);
    LAYOUT_IDS.put(R.layout.fragment_announcement_list, 15);
    LAYOUT_IDS.put(R.layout.fragment_approve_reject, 16);
    LAYOUT_IDS.put(R.layout.fragment_awaited_approval, 17);
    LAYOUT_IDS.put(R.layout.fragment_bell_notification, 18);
    LAYOUT_IDS.put(R.layout.fragment_ce_checkin, 19);
    LAYOUT_IDS.put(R.layout.fragment_ceregistration, 20);
    LAYOUT_IDS.put(R.layout.fragment_db_registration, 21);
    LAYOUT_IDS.put(R.layout.fragment_distributor_details, 22);
    LAYOUT_IDS.put(R.layout.fragment_faq, 23);
    LAYOUT_IDS.put(R.layout.fragment_learning, 24);
    LAYOUT_IDS.put(R.layout.fragment_lifecycle, 25);
    LAYOUT_IDS.put(R.layout.fragment_privacy_policy, 26);
    LAYOUT_IDS.put(R.layout.fragment_psrdashboard, 27);
    LAYOUT_IDS.put(R.layout.fragment_re_assign, 28);
    LAYOUT_IDS.put(R.layout.fragment_re_assign_detail, 29);
    LAYOUT_IDS.put(R.layout.fragment_registered_user, 30);
    LAYOUT_IDS.put(R.layout.fragment_registration_list, 31);
    LAYOUT_IDS.put(R.layout.fragment_rejected, 32);
    LAYOUT_IDS.put(R.layout.fragment_support, 33);
    LAYOUT_IDS.put(R.layout.fragment_take_last_action, 34);
    LAYOUT_IDS.put(R.layout.item_announcement, 35);
    LAYOUT_IDS.put(R.layout.item_authorised_person, 36);
    LAYOUT_IDS.put(R.layout.item_bell_notification, 37);
    LAYOUT_IDS.put(R.layout.item_checkin, 38);
    LAYOUT_IDS.put(R.layout.item_db_registration, 39);
    LAYOUT_IDS.put(R.layout.item_faq, 40);
    LAYOUT_IDS.put(R.layout.item_life_cycle_user, 41);
    LAYOUT_IDS.put(R.layout.item_re_assign, 42);
    LAYOUT_IDS.put(R.layout.item_registration_list_user, 43);
    LAYOUT_IDS.put(R.layout.item_select_user, 44);
    // Last entry, 45, must match the highest case label; a new layout needs a new number here, a
    // new case and a new tag key in InnerLayoutIdLookup.
    LAYOUT_IDS.put(R.layout.row_shimmer_item, 45);
  }

  /**
   * Resolves a binding for one root view. Unknown layout ids and local numbers with no case both
   * reach the final return null; a known layout with a missing or unexpected tag throws instead,
   * so a caller sees null only when this mapper does not own the layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Example: layoutId = R.layout.item_faq gives 40 and goes to case 40, while an id from another
    // module gives 0 and skips straight to return null.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    // Any positive value is one of the numbers put above, since only 1 to 45 are stored.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be ours, so views of other layouts are
      // never required to carry a tag here.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout with no tag at all is treated as an error instead of returning null,
        // since the expected tag string cannot match it.
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with one fixed string and either returns a new binding or
      // throws; no case falls through to the next.
      switch(localizedLayoutId) {
        case  1: {
          // The string constant sits on the left of equals, so a tag of any type is compared
          // without a ClassCastException, and a non-String tag simply fails the test and reaches
          // the throw.
          if("layout/activity_base_0".equals(tag)) {
            return new ActivityBaseBindingImpl(bindingComponent, view);
          }
          // The exception message comes from MessageFormatter.format, given a fixed prefix naming
          // the layout and the tag that was actually found, so the log shows both sides of the
          // mismatch.
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_base is invalid. Received: ", tag));
        }
        case  2: {
          if("layout/activity_dashboard_0".equals(tag)) {
            return new ActivityDashboardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_dashboard is invalid. Received: ", tag));
        }
        case  3: {
          if("layout/activity_distributor_code_0".equals(tag)) {
            return new ActivityDistributorCodeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_distributor_code is invalid. Received: ", tag));
        }
        case  4: {
          if("layout/activity_distributor_mobile_number_0".equals(tag)) {
            return new ActivityDistributorMobileNumberBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_distributor_mobile_number is invalid. Received: ", tag));
        }
        case  5: {
          if("layout/activity_enter_mobile_number_0".equals(tag)) {
            return new ActivityEnterMobileNumberBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_enter_mobile_number is invalid. Received: ", tag));
        }
        case  6: {
          if("layout/activity_enter_otp_0".equals(tag)) {
            return new ActivityEnterOtpBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_enter_otp is invalid. Received: ", tag));
        }
        case  7: {
          if("layout/activity_filter_0".equals(tag)) {
            return new ActivityFilterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_filter is invalid. Received: ", tag));
        }
        case  8: {
          if("layout/activity_user_selection_0".equals(tag)) {
            return new ActivityUserSelectionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_user_selection is invalid. Received: ", tag));
        }
        case  9: {
          if("layout/ce_filter_0".equals(tag)) {
            return new CeFilterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for ce_filter is invalid. Received: ", tag));
        }
        case  10: {
          if("layout/dialog_confirm_edit_remove_0".equals(tag)) {
            return new DialogConfirmEditRemoveBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for dialog_confirm_edit_remove is invalid. Received: ", tag));
        }
        case  11: {
          if("layout/dialog_disclaimer_0".equals(tag)) {
            return new DialogDisclaimerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for dialog_disclaimer is invalid. Received: ", tag));
        }
        case  12: {
          if("layout/dialog_filter_announcment_0".equals(tag)) {
            return new DialogFilterAnnouncmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for dialog_filter_announcment is invalid. Received: ", tag));
        }
        case  13: {
          if("layout/dialog_filter_checkin_0".equals(tag)) {
            return new DialogFilterCheckinBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for dialog_filter_checkin is invalid. Received: ", tag));
        }
        case  14: {
          if("layout/dialog_submit_reasons_0".equals(tag)) {
            return new DialogSubmitReasonsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for dialog_submit_reasons is invalid. Received: ", tag));
        }
        case  15: {
          if("layout/fragment_announcement_list_0".equals(tag)) {
            return new FragmentAnnouncementListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_announcement_list is invalid. Received: ", tag));
        }
        case  16: {
          if("layout/fragment_approve_reject_0".equals(tag)) {
            return new FragmentApproveRejectBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_approve_reject is invalid. Received: ", tag));
        }
        case  17: {
          if("layout/fragment_awaited_approval_0".equals(tag)) {
            return new FragmentAwaitedApprovalBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_awaited_approval is invalid. Received: ", tag));
        }
        case  18: {
          if("layout/fragment_bell_notification_0".equals(tag)) {
            return new FragmentBellNotificationBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_bell_notification is invalid. Received: ", tag));
        }
        case  19: {
          if("layout/fragment_ce_checkin_0".equals(tag)) {
            return new FragmentCeCheckinBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_ce_checkin is invalid. Received: ", tag));
        }
        case  20: {
          if("layout/fragment_ceregistration_0".equals(tag)) {
            return new FragmentCeregistrationBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_ceregistration is invalid. Received: ", tag));
        }
        case  21: {
          if("layout/fragment_db_registration_0".equals(tag)) {
            return new FragmentDbRegistrationBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_db_registration is invalid. Received: ", tag));
        }
        case  22: {
          if("layout/fragment_distributor_details_0".equals(tag)) {
            return new FragmentDistributorDetailsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_distributor_details is invalid. Received: ", tag));
        }
        case  23: {
          if("layout/fragment_faq_0".equals(tag)) {
            return new FragmentFaqBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_faq is invalid. Received: ", tag));
        }
        case  24: {
          if("layout/fragment_learning_0".equals(tag)) {
            return new FragmentLearningBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_learning is invalid. Received: ", tag));
        }
        case  25: {
          if("layout/fragment_lifecycle_0".equals(tag)) {
            return new FragmentLifecycleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_lifecycle is invalid. Received: ", tag));
        }
        case  26: {
          if("layout/fragment_privacy_policy_0".equals(tag)) {
            return new FragmentPrivacyPolicyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_privacy_policy is invalid. Received: ", tag));
        }
        case  27: {
          if("layout/fragment_psrdashboard_0".equals(tag)) {
            return new FragmentPsrdashboardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_psrdashboard is invalid. Received: ", tag));
        }
        case  28: {
          if("layout/fragment_re_assign_0".equals(tag)) {
            return new FragmentReAssignBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_re_assign is invalid. Received: ", tag));
        }
        case  29: {
          if("layout/fragment_re_assign_detail_0".equals(tag)) {
            return new FragmentReAssignDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_re_assign_detail is invalid. Received: ", tag));
        }
        case  30: {
          if("layout/fragment_registered_user_0".equals(tag)) {
            return new FragmentRegisteredUserBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_registered_user is invalid. Received: ", tag));
        }
        case  31: {
          if("layout/fragment_registration_list_0".equals(tag)) {
            return new FragmentRegistrationListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_registration_list is invalid. Received: ", tag));
        }
        case  32: {
          if("layout/fragment_rejected_0".equals(tag)) {
            return new FragmentRejectedBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_rejected is invalid. Received: ", tag));
        }
        case  33: {
          if("layout/fragment_support_0".equals(tag)) {
            // This case builds FragmentSupportBindingImpl rather than a class with the plain
            // Binding suffix, as cases 1, 34 and 41 also do; the import list and the class built
            // here must name the same type.
            return new FragmentSupportBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_support is invalid. Received: ", tag));
        }
        case  34: {
          if("layout/fragment_take_last_action_0".equals(tag)) {
            return new FragmentTakeLastActionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_take_last_action is invalid. Received: ", tag));
        }
        case  35: {
          if("layout/item_announcement_0".equals(tag)) {
            return new ItemAnnouncementBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for item_announcement is invalid. Received: ", tag));
        }
        case  36: {
          if("layout/item_authorised_person_0".equals(tag)) {
            return new ItemAuthorisedPersonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for item_authorised_person is invalid. Received: ", tag));
        }
        case  37: {
          if("layout/item_bell_notification_0".equals(tag)) {
            return new ItemBellNotificationBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for item_bell_notification is invalid. Received: ", tag));
        }
        case  38: {
          if("layout/item_checkin_0".equals(tag)) {
            return new ItemCheckinBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for item_checkin is invalid. Received: ", tag));
        }
        case  39: {
          if("layout/item_db_registration_0".equals(tag)) {
            return new ItemDbRegistrationBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for item_db_registration is invalid. Received: ", tag));
        }
        case  40: {
          if("layout/item_faq_0".equals(tag)) {
            return new ItemFaqBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for item_faq is invalid. Received: ", tag));
        }
        case  41: {
          if("layout/item_life_cycle_user_0".equals(tag)) {
            // Like cases 1, 33 and 34, this case builds an Impl-suffixed class; keep the
            // constructor call in step with the import above.
            return new ItemLifeCycleUserBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for item_life_cycle_user is invalid. Received: ", tag));
        }
        case  42: {
          if("layout/item_re_assign_0".equals(tag)) {
            return new ItemReAssignBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for item_re_assign is invalid. Received: ", tag));
        }
        case  43: {
          if("layout/item_registration_list_user_0".equals(tag)) {
            return new ItemRegistrationListUserBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for item_registration_list_user is invalid. Received: ", tag));
        }
        case  44: {
          if("layout/item_select_user_0".equals(tag)) {
            return new ItemSelectUserBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for item_select_user is invalid. Received: ", tag));
        }
        case  45: {
          if("layout/row_shimmer_item_0".equals(tag)) {
            // Highest case; its string must equal the key "layout/row_shimmer_item_0" stored in
            // InnerLayoutIdLookup, or getLayoutId and getDataBinder would disagree for this
            // layout.
            return new RowShimmerItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for row_shimmer_item is invalid. Received: ", tag));
        }
        // With the current table every value from 1 to 45 has a case, so this branch is only
        // reached if LAYOUT_IDS gains a number with no matching case; it then falls through to
        // return null.
        default: {
        }
      }
    }
    // Reached when the layout id is not in LAYOUT_IDS, for example a layout handled by the mapper
    // returned from collectDependencies.
    return null;
  }

  /**
   * Variant for a layout with several root views. It returns null for a null or empty array,
   * throws when a known layout's first view has no tag, and otherwise returns null for every
   * layout, so none of the 45 layouts is ever bound through this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Checked before indexing, so views[0] below cannot fail on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the tags on the remaining views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a root view tag string back to its layout resource id, the inverse of the tag checks in
   * getDataBinder.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the HashMap lookup, matching the 0 returned for an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/item_faq_0" yields R.layout.item_faq, while "layout/item_faq" (no "_0"
    // suffix) is not a key and yields 0. Reading sKeys here is the first use of
    // InnerLayoutIdLookup, which triggers its static table fill.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null check, so a missing key cannot throw a
    // NullPointerException here.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a bindable-property id, or null when the id is not in
   * InnerBrLookup; id 0 gives "_all".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call loads InnerBrLookup and runs its static block, so the 26-entry table is built
    // only if this method is ever used.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a fresh one-element list on each call, holding a new instance of the library's base
   * adapters mapper as this mapper's only dependency.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single add below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose static initializer runs on first access to sKeys, following Java class
   * initialization rules, which keeps this table out of memory until convertBrIdToString is
   * called.
   */
  private static class InnerBrLookup {
    /**
     * Holds 26 entries: the literal id 0 plus 25 ids taken from com.pelrania.BR. If two BR
     * constants had the same value, the later put would replace the earlier name.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(26);

    static {
      // Key 0 is written as a literal and not through a BR field, so this entry does not depend on
      // the BR class's values.
      sKeys.put(0, "_all");
      sKeys.put(com.pelrania.BR.actionHandler, "actionHandler");
      sKeys.put(com.pelrania.BR.adapter, "adapter");
      sKeys.put(com.pelrania.BR.announcement, "announcement");
      sKeys.put(com.pelrania.BR.authorisedPerson, "authorisedPerson");
      sKeys.put(com.pelrania.BR.clickListener, "clickListener");
      sKeys.put(com.pelrania.BR.crTerritoryVisibility, "crTerritoryVisibility");
      sKeys.put(com.pelrania.BR.data, "data");
      sKeys.put(com.pelrania.BR.dbRegistration, "dbRegistration");
      sKeys.put(com.pelrania.BR.detail, "detail");
      sKeys.put(com.pelrania.BR.distributorData, "distributorData");
      sKeys.put(com.pelrania.BR.distributorVisibility, "distributorVisibility");
      sKeys.put(com.pelrania.BR.faq, "faq");
      sKeys.put(com.pelrania.BR.item, "item");
      sKeys.put(com.pelrania.BR.layoutManager, "layoutManager");
      sKeys.put(com.pelrania.BR.listener, "listener");
      sKeys.put(com.pelrania.BR.note, "note");
      sKeys.put(com.pelrania.BR.particularDetail, "particularDetail");
      sKeys.put(com.pelrania.BR.position, "position");
      sKeys.put(com.pelrania.BR.privacyPolicy, "privacyPolicy");
      sKeys.put(com.pelrania.BR.profile, "profile");
      sKeys.put(com.pelrania.BR.psrDetail, "psrDetail");
      sKeys.put(com.pelrania.BR.psrParticularDetail, "psrParticularDetail");
      sKeys.put(com.pelrania.BR.reAssignData, "reAssignData");
      sKeys.put(com.pelrania.BR.reAssignDetail, "reAssignDetail");
      // Last property entry; a new bindable property needs its own put here or convertBrIdToString
      // returns null for it.
      sKeys.put(com.pelrania.BR.userRegistration, "userRegistration");
    }
  }

  /**
   * Holder class for the tag-to-layout table, loaded on the first getLayoutId call that reaches
   * the lookup, since a null tag returns before sKeys is read.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap(45) rounds its table up to 64 buckets, giving a resize threshold of 64 times 0.75,
     * which is 48, so the 45 entries below fit without a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(45);

    static {
      // Each key must be character-for-character the same string that the matching case in
      // getDataBinder compares against; a mismatch makes getLayoutId return 0 for a tag that
      // getDataBinder accepts, or the reverse.
      sKeys.put("layout/activity_base_0", R.layout.activity_base);
      sKeys.put("layout/activity_dashboard_0", R.layout.activity_dashboard);
      sKeys.put("layout/activity_distributor_code_0", R.layout.activity_distributor_code);
      sKeys.put("layout/activity_distributor_mobile_number_0", R.layout.activity_distributor_mobile_number);
      sKeys.put("layout/activity_enter_mobile_number_0", R.layout.activity_enter_mobile_number);
      sKeys.put("layout/activity_enter_otp_0", R.layout.activity_enter_otp);
      sKeys.put("layout/activity_filter_0", R.layout.activity_filter);
      sKeys.put("layout/activity_user_selection_0", R.layout.activity_user_selection);
      sKeys.put("layout/ce_filter_0", R.layout.ce_filter);
      sKeys.put("layout/dialog_confirm_edit_remove_0", R.layout.dialog_confirm_edit_remove);
      sKeys.put("layout/dialog_disclaimer_0", R.layout.dialog_disclaimer);
      sKeys.put("layout/dialog_filter_announcment_0", R.layout.dialog_filter_announcment);
      sKeys.put("layout/dialog_filter_checkin_0", R.layout.dialog_filter_checkin);
      sKeys.put("layout/dialog_submit_reasons_0", R.layout.dialog_submit_reasons);
      sKeys.put("layout/fragment_announcement_list_0", R.layout.fragment_announcement_list);
      sKeys.put("layout/fragment_approve_reject_0", R.layout.fragment_approve_reject);
      sKeys.put("layout/fragment_awaited_approval_0", R.layout.fragment_awaited_approval);
      sKeys.put("layout/fragment_bell_notification_0", R.layout.fragment_bell_notification);
      sKeys.put("layout/fragment_ce_checkin_0", R.layout.fragment_ce_checkin);
      sKeys.put("layout/fragment_ceregistration_0", R.layout.fragment_ceregistration);
      sKeys.put("layout/fragment_db_registration_0", R.layout.fragment_db_registration);
      sKeys.put("layout/fragment_distributor_details_0", R.layout.fragment_distributor_details);
      sKeys.put("layout/fragment_faq_0", R.layout.fragment_faq);
      sKeys.put("layout/fragment_learning_0", R.layout.fragment_learning);
      sKeys.put("layout/fragment_lifecycle_0", R.layout.fragment_lifecycle);
      sKeys.put("layout/fragment_privacy_policy_0", R.layout.fragment_privacy_policy);
      sKeys.put("layout/fragment_psrdashboard_0", R.layout.fragment_psrdashboard);
      sKeys.put("layout/fragment_re_assign_0", R.layout.fragment_re_assign);
      sKeys.put("layout/fragment_re_assign_detail_0", R.layout.fragment_re_assign_detail);
      sKeys.put("layout/fragment_registered_user_0", R.layout.fragment_registered_user);
      sKeys.put("layout/fragment_registration_list_0", R.layout.fragment_registration_list);
      sKeys.put("layout/fragment_rejected_0", R.layout.fragment_rejected);
      sKeys.put("layout/fragment_support_0", R.layout.fragment_support);
      sKeys.put("layout/fragment_take_last_action_0", R.layout.fragment_take_last_action);
      sKeys.put("layout/item_announcement_0", R.layout.item_announcement);
      sKeys.put("layout/item_authorised_person_0", R.layout.item_authorised_person);
      sKeys.put("layout/item_bell_notification_0", R.layout.item_bell_notification);
      sKeys.put("layout/item_checkin_0", R.layout.item_checkin);
      sKeys.put("layout/item_db_registration_0", R.layout.item_db_registration);
      sKeys.put("layout/item_faq_0", R.layout.item_faq);
      sKeys.put("layout/item_life_cycle_user_0", R.layout.item_life_cycle_user);
      sKeys.put("layout/item_re_assign_0", R.layout.item_re_assign);
      sKeys.put("layout/item_registration_list_user_0", R.layout.item_registration_list_user);
      sKeys.put("layout/item_select_user_0", R.layout.item_select_user);
      // Final key; together with the other 44 it covers exactly the layouts numbered in
      // LAYOUT_IDS, one tag per layout, each ending in "_0".
      sKeys.put("layout/row_shimmer_item_0", R.layout.row_shimmer_item);
    }
  }
}
