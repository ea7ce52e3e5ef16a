/*
 * Maps Android layout resource ids and view tags to the binding classes for 54 layouts, so a
 * caller holding an inflated root view can get the matching ViewDataBinding. Resource ids are
 * first turned into a private index from 1 to 54 through a sparse table filled in a static block.
 * The single-view getDataBinder switches on that index, checks that the root view's tag names the
 * same layout, and constructs the binding. getLayoutId works the other way, from a tag string back
 * to the resource id, through a separate hash table, and convertBrIdToString turns a small numeric
 * binding-variable id into its name. The constants, both tables and the switch must agree entry
 * for entry, and collectDependencies adds one further mapper from the base adapters package.
 */
package com.tordanix;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.tordanix.databinding.ActivityBookHallBindingImpl;
import com.tordanix.databinding.ActivityChoosePersonInfoBindingImpl;
import com.tordanix.databinding.ActivityChoosePersonInfoKuaijiBindingImpl;
import com.tordanix.databinding.ActivityCompanyListBindingImpl;
import com.tordanix.databinding.ActivityCompanyListKuaijiBindingImpl;
import com.tordanix.databinding.ActivityDeleteProjectBindingImpl;
import com.tordanix.databinding.ActivityDeleteProjectKuaijiBindingImpl;
import com.tordanix.databinding.ActivityDeleteTeamPersonBindingImpl;
import com.tordanix.databinding.ActivityDingBanBindingImpl;
import com.tordanix.databinding.ActivityEditInfoBindingImpl;
import com.tordanix.databinding.ActivityEditJobInfoBindingImpl;
import com.tordanix.databinding.ActivityEditJobInfoKuaijiBindingImpl;
import com.tordanix.databinding.ActivityEditJobInfoKuaijiTwoBindingImpl;
import com.tordanix.databinding.ActivityEditOrAddCompanyBindingImpl;
import com.tordanix.databinding.ActivityEditOrAddCompanyKuaijiBindingImpl;
import com.tordanix.databinding.ActivityEditSkillsBindingImpl;
import com.tordanix.databinding.ActivityEditSkillsKuaijiBindingImpl;
import com.tordanix.databinding.ActivityEditWorkExperienceBindingImpl;
import com.tordanix.databinding.ActivityEditWorkExperienceKuaijiBindingImpl;
import com.tordanix.databinding.ActivityIdentitySureBindingImpl;
import com.tordanix.databinding.ActivityJobPhotoBindingImpl;
import com.tordanix.databinding.ActivityJobPhotoKuaijiBindingImpl;
import com.tordanix.databinding.ActivityJobSelfInfoBindingImpl;
import com.tordanix.databinding.ActivityJobWordEditBindingImpl;
import com.tordanix.databinding.ActivityMoreModuleBindingImpl;
import com.tordanix.databinding.ActivityMyModuleEditBindingImpl;
import com.tordanix.databinding.ActivityNewFriendsMessageBindingImpl;
import com.tordanix.databinding.ActivityPhotoLooperBindingImpl;
import com.tordanix.databinding.ActivityPhotoLooperWatchBindingImpl;
import com.tordanix.databinding.ActivityPictureDetailBindingImpl;
import com.tordanix.databinding.ActivityProjectListBindingImpl;
import com.tordanix.databinding.ActivityProjectListKuaijiBindingImpl;
import com.tordanix.databinding.ActivityPublishNewsBindingImpl;
import com.tordanix.databinding.ActivitySearchNewFriendsOneBindingImpl;
import com.tordanix.databinding.ActivitySearchNewFriendsTwoBindingImpl;
import com.tordanix.databinding.ActivitySelfPhotoAlbumBindingImpl;
import com.tordanix.databinding.ActivityShareEditNameBindingImpl;
import com.tordanix.databinding.ActivitySharePersonInfoBindingImpl;
import com.tordanix.databinding.ActivitySharePersonPhotoBindingImpl;
import com.tordanix.databinding.ActivityTaskHallBindingImpl;
import com.tordanix.databinding.ActivityTeamPersonBindingImpl;
import com.tordanix.databinding.ActivityUpdataProgressBindingImpl;
import com.tordanix.databinding.ActivityUpdateShareInfoBindingImpl;
import com.tordanix.databinding.ActivityWithdrawalBindingImpl;
import com.tordanix.databinding.ActivityWorkExperienceListBindingImpl;
import com.tordanix.databinding.ActivityWorkExperienceListKuaijiBindingImpl;
import com.tordanix.databinding.FragmentFeedbackBindingImpl;
import com.tordanix.databinding.FragmentFeedbackNewBindingImpl;
import com.tordanix.databinding.FragmentFocusPersonBindingImpl;
import com.tordanix.databinding.FragmentFriendsMessageBindingImpl;
import com.tordanix.databinding.FragmentHomePageNewBindingImpl;
import com.tordanix.databinding.FragmentNewFriendsBindingImpl;
import com.tordanix.databinding.ItemWorkExperienceBindingImpl;
import com.tordanix.databinding.PopupUnlockBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclass of the library's DataBinderMapper with no instance state: every table it reads is
 * static, so any number of instances give the same answers. It knows a layout through several
 * parallel structures: a LAYOUT_ constant, an INTERNAL_LAYOUT_ID_LOOKUP entry, a case in the
 * single-view getDataBinder, an InnerLayoutIdLookup entry and an import. A layout present in some
 * of these but not the others is either rejected or left unmatched.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private layout index, one per supported layout, numbered 1 through 54 with no gaps or repeats.
   * Zero is kept free because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * treats any index that is not above 0 as a layout this mapper does not handle.
   */
  private static final int LAYOUT_ACTIVITYBOOKHALL = 1;

  private static final int LAYOUT_ACTIVITYCHOOSEPERSONINFO = 2;

  private static final int LAYOUT_ACTIVITYCHOOSEPERSONINFOKUAIJI = 3;

  private static final int LAYOUT_ACTIVITYCOMPANYLIST = 4;

  private static final int LAYOUT_ACTIVITYCOMPANYLISTKUAIJI = 5;

  private static final int LAYOUT_ACTIVITYDELETEPROJECT = 6;

  private static final int LAYOUT_ACTIVITYDELETEPROJECTKUAIJI = 7;

  private static final int LAYOUT_ACTIVITYDELETETEAMPERSON = 8;

  private static final int LAYOUT_ACTIVITYDINGBAN = 9;

  private static final int LAYOUT_ACTIVITYEDITINFO = 10;

  private static final int LAYOUT_ACTIVITYEDITJOBINFO = 11;

  private static final int LAYOUT_ACTIVITYEDITJOBINFOKUAIJI = 12;

  private static final int LAYOUT_ACTIVITYEDITJOBINFOKUAIJITWO = 13;

  private static final int LAYOUT_ACTIVITYEDITORADDCOMPANY = 14;

  private static final int LAYOUT_ACTIVITYEDITORADDCOMPANYKUAIJI = 15;

  private static final int LAYOUT_ACTIVITYEDITSKILLS = 16;

  private static final int LAYOUT_ACTIVITYEDITSKILLSKUAIJI = 17;

  private static final int LAYOUT_ACTIVITYEDITWORKEXPERIENCE = 18;

  private static final int LAYOUT_ACTIVITYEDITWORKEXPERIENCEKUAIJI = 19;

  private static final int LAYOUT_ACTIVITYIDENTITYSURE = 20;

  private static final int LAYOUT_ACTIVITYJOBPHOTO = 21;

  private static final int LAYOUT_ACTIVITYJOBPHOTOKUAIJI = 22;

  private static final int LAYOUT_ACTIVITYJOBSELFINFO = 23;

  private static final int LAYOUT_ACTIVITYJOBWORDEDIT = 24;

  private static final int LAYOUT_ACTIVITYMOREMODULE = 25;

  private static final int LAYOUT_ACTIVITYMYMODULEEDIT = 26;

  private static final int LAYOUT_ACTIVITYNEWFRIENDSMESSAGE = 27;

  private static final int LAYOUT_ACTIVITYPHOTOLOOPER = 28;

  private static final int LAYOUT_ACTIVITYPHOTOLOOPERWATCH = 29;

  private static final int LAYOUT_ACTIVITYPICTUREDETAIL = 30;

  private static final int LAYOUT_ACTIVITYPROJECTLIST = 31;

  private static final int LAYOUT_ACTIVITYPROJECTLISTKUAIJI = 32;

  private static final int LAYOUT_ACTIVITYPUBLISHNEWS = 33;

  private static final int LAYOUT_ACTIVITYSEARCHNEWFRIENDSONE = 34;

  private static final int LAYOUT_ACTIVITYSEARCHNEWFRIENDSTWO = 35;

  private static final int LAYOUT_ACTIVITYSELFPHOTOALBUM = 36;

  private static final int LAYOUT_ACTIVITYSHAREEDITNAME = 37;

  private static final int LAYOUT_ACTIVITYSHAREPERSONINFO = 38;

  private static final int LAYOUT_ACTIVITYSHAREPERSONPHOTO = 39;

  private static final int LAYOUT_ACTIVITYTASKHALL = 40;

  private static final int LAYOUT_ACTIVITYTEAMPERSON = 41;

  private static final int LAYOUT_ACTIVITYUPDATAPROGRESS = 42;

  private static final int LAYOUT_ACTIVITYUPDATESHAREINFO = 43;

  private static final int LAYOUT_ACTIVITYWITHDRAWAL = 44;

  private static final int LAYOUT_ACTIVITYWORKEXPERIENCELIST = 45;

  private static final int LAYOUT_ACTIVITYWORKEXPERIENCELISTKUAIJI = 46;

  /**
   * Indexes from 47 on belong to fragment, item and popup layouts. The numbering simply continues
   * from the activity layouts, so the switch never distinguishes kinds of layout, only the index.
   */
  private static final int LAYOUT_FRAGMENTFEEDBACK = 47;

  private static final int LAYOUT_FRAGMENTFEEDBACKNEW = 48;

  private static final int LAYOUT_FRAGMENTFOCUSPERSON = 49;

  private static final int LAYOUT_FRAGMENTFRIENDSMESSAGE = 50;

  private static final int LAYOUT_FRAGMENTHOMEPAGENEW = 51;

  private static final int LAYOUT_FRAGMENTNEWFRIENDS = 52;

  private static final int LAYOUT_ITEMWORKEXPERIENCE = 53;

  /**
   * Highest index. It equals the number of layouts, which is also the initial capacity given to
   * INTERNAL_LAYOUT_ID_LOOKUP and to the HashMap in InnerLayoutIdLookup. A new layout would take
   * 55 and would need an entry in both tables, a switch case and an import.
   */
  private static final int LAYOUT_POPUPUNLOCK = 54;

  /**
   * Translates an R.layout resource id, a large integer assigned at build time, into the small
   * index above so it can drive a switch. A lookup of any id that was never put here yields 0, and
   * getDataBinder reads that 0 as a foreign layout.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(54);

  static {
    // Filled once during class initialisation, so the whole table is in place before any method of
    // this class can run. Each put pairs one resource id with exactly one index, and the pairs
    // mirror those in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_book_hall, LAYOUT_ACTIVITYBOOKHALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_person_info, LAYOUT_ACTIVITYCHOOSEPERSONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_person_info_kuaiji, LAYOUT_ACTIVITYCHOOSEPERSONINFOKUAIJI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_company_list, LAYOUT_ACTIVITYCOMPANYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_company_list_kuaiji, LAYOUT_ACTIVITYCOMPANYLISTKUAIJI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_delete_project, LAYOUT_ACTIVITYDELETEPROJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_delete_project_kuaiji, LAYOUT_ACTIVITYDELETEPROJECTKUAIJI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_delete_team_person, LAYOUT_ACTIVITYDELETETEAMPERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ding_ban, LAYOUT_ACTIVITYDINGBAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_info, LAYOUT_ACTIVITYEDITINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_job_info, LAYOUT_ACTIVITYEDITJOBINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_job_info_kuaiji, LAYOUT_ACTIVITYEDITJOBINFOKUAIJI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_job_info_kuaiji_two, LAYOUT_ACTIVITYEDITJOBINFOKUAIJITWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_or_add_company, LAYOUT_ACTIVITYEDITORADDCOMPANY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_or_add_company_kuaiji, LAYOUT_ACTIVITYEDITORADDCOMPANYKUAIJI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_skills, LAYOUT_ACTIVITYEDITSKILLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_skills_kuaiji, LAYOUT_ACTIVITYEDITSKILLSKUAIJI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_work_experience, LAYOUT_ACTIVITYEDITWORKEXPERIENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_work_experience_kuaiji, LAYOUT_ACTIVITYEDITWORKEXPERIENCEKUAIJI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_identity_sure, LAYOUT_ACTIVITYIDENTITYSURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_job_photo, LAYOUT_ACTIVITYJOBPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_job_photo_kuaiji, LAYOUT_ACTIVITYJOBPHOTOKUAIJI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_job_self_info, LAYOUT_ACTIVITYJOBSELFINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_job_word_edit, LAYOUT_ACTIVITYJOBWORDEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more_module, LAYOUT_ACTIVITYMOREMODULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_module_edit, LAYOUT_ACTIVITYMYMODULEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_friends_message, LAYOUT_ACTIVITYNEWFRIENDSMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_looper, LAYOUT_ACTIVITYPHOTOLOOPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_looper_watch, LAYOUT_ACTIVITYPHOTOLOOPERWATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_picture_detail, LAYOUT_ACTIVITYPICTUREDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_project_list, LAYOUT_ACTIVITYPROJECTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_project_list_kuaiji, LAYOUT_ACTIVITYPROJECTLISTKUAIJI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_publish_news, LAYOUT_ACTIVITYPUBLISHNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_new_friends_one, LAYOUT_ACTIVITYSEARCHNEWFRIENDSONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_new_friends_two, LAYOUT_ACTIVITYSEARCHNEWFRIENDSTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_self_photo_album, LAYOUT_ACTIVITYSELFPHOTOALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_edit_name, LAYOUT_ACTIVITYSHAREEDITNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_person_info, LAYOUT_ACTIVITYSHAREPERSONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_person_photo, LAYOUT_ACTIVITYSHAREPERSONPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_task_hall, LAYOUT_ACTIVITYTASKHALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_team_person, LAYOUT_ACTIVITYTEAMPERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_updata_progress, LAYOUT_ACTIVITYUPDATAPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_share_info, LAYOUT_ACTIVITYUPDATESHAREINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdrawal, LAYOUT_ACTIVITYWITHDRAWAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_work_experience_list, LAYOUT_ACTIVITYWORKEXPERIENCELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_work_experience_list_kuaiji, LAYOUT_ACTIVITYWORKEXPERIENCELISTKUAIJI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feedback, LAYOUT_FRAGMENTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feedback_new, LAYOUT_FRAGMENTFEEDBACKNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_focus_person, LAYOUT_FRAGMENTFOCUSPERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_friends_message, LAYOUT_FRAGMENTFRIENDSMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_page_new, LAYOUT_FRAGMENTHOMEPAGENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_friends, LAYOUT_FRAGMENTNEWFRIENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_work_experience, LAYOUT_ITEMWORKEXPERIENCE);
    // Last of 54 entries. The order of the puts does not matter, because SparseIntArray keeps its
    // keys sorted itself.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_unlock, LAYOUT_POPUPUNLOCK);
  }

  /**
   * Builds the binding for a single inflated root view. The resource id selects a switch case, the
   * view's tag must then spell the same layout, and only then is the matching BindingImpl
   * constructed with the component and view. Example: R.layout.activity_book_hall maps to 1, the
   * tag must be "layout/activity_book_hall_0", and an ActivityBookHallBindingImpl is returned. Any
   * other tag throws an IllegalArgumentException that names activity_book_hall and the tag
   * received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A missing key comes back as 0 rather than as an exception, so no separate containment check
    // is needed.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive indexes belong to this mapper. For any other id the method skips the tag check
    // and falls through to return null, so an unknown layout with an untagged view does not throw.
    if(localizedLayoutId > 0) {
      // The tag is read once and reused by the chosen case. It is an Object, and equals is called
      // on the String literal, so a tag that is not a String fails to match instead of raising a
      // cast error.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag fails here, before any case is chosen. This
      // RuntimeException is therefore raised the same way for all 54 layouts.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // All 54 cases share one shape: compare the tag with one literal, return a new binding on a
      // match, otherwise throw. No case falls through to the next, because each case ends in a
      // return or a throw.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBOOKHALL: {
          // The literal is the layout's resource name with a "layout/" prefix and a "_0" suffix,
          // the same key InnerLayoutIdLookup uses for this layout. The match is exact and
          // case-sensitive, so a tag such as "layout/activity_book_hall_1" is refused.
          if ("layout/activity_book_hall_0".equals(tag)) {
            return new ActivityBookHallBindingImpl(component, view);
          }
          // Thrown when the resource id is known but the tag names something else, meaning the
          // view was not inflated from this layout. The message includes the tag that was
          // received.
          throw new IllegalArgumentException("The tag for activity_book_hall is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHOOSEPERSONINFO: {
          if ("layout/activity_choose_person_info_0".equals(tag)) {
            return new ActivityChoosePersonInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_choose_person_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHOOSEPERSONINFOKUAIJI: {
          if ("layout/activity_choose_person_info_kuaiji_0".equals(tag)) {
            return new ActivityChoosePersonInfoKuaijiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_choose_person_info_kuaiji is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPANYLIST: {
          if ("layout/activity_company_list_0".equals(tag)) {
            return new ActivityCompanyListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_company_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPANYLISTKUAIJI: {
          if ("layout/activity_company_list_kuaiji_0".equals(tag)) {
            return new ActivityCompanyListKuaijiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_company_list_kuaiji is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDELETEPROJECT: {
          if ("layout/activity_delete_project_0".equals(tag)) {
            return new ActivityDeleteProjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_delete_project is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDELETEPROJECTKUAIJI: {
          if ("layout/activity_delete_project_kuaiji_0".equals(tag)) {
            return new ActivityDeleteProjectKuaijiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_delete_project_kuaiji is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDELETETEAMPERSON: {
          if ("layout/activity_delete_team_person_0".equals(tag)) {
            return new ActivityDeleteTeamPersonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_delete_team_person is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDINGBAN: {
          if ("layout/activity_ding_ban_0".equals(tag)) {
            return new ActivityDingBanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ding_ban is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITINFO: {
          if ("layout/activity_edit_info_0".equals(tag)) {
            return new ActivityEditInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITJOBINFO: {
          if ("layout/activity_edit_job_info_0".equals(tag)) {
            return new ActivityEditJobInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_job_info is invalid. Received: " + tag);
        }
        // Names that differ only by a suffix, such as activity_edit_job_info,
        // activity_edit_job_info_kuaiji and activity_edit_job_info_kuaiji_two, are told apart by
        // whole-string comparison, not by prefix, so each tag can satisfy only its own case.
        case  LAYOUT_ACTIVITYEDITJOBINFOKUAIJI: {
          if ("layout/activity_edit_job_info_kuaiji_0".equals(tag)) {
            return new ActivityEditJobInfoKuaijiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_job_info_kuaiji is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITJOBINFOKUAIJITWO: {
          if ("layout/activity_edit_job_info_kuaiji_two_0".equals(tag)) {
            return new ActivityEditJobInfoKuaijiTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_job_info_kuaiji_two is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITORADDCOMPANY: {
          if ("layout/activity_edit_or_add_company_0".equals(tag)) {
            return new ActivityEditOrAddCompanyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_or_add_company is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITORADDCOMPANYKUAIJI: {
          if ("layout/activity_edit_or_add_company_kuaiji_0".equals(tag)) {
            return new ActivityEditOrAddCompanyKuaijiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_or_add_company_kuaiji is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITSKILLS: {
          if ("layout/activity_edit_skills_0".equals(tag)) {
            return new ActivityEditSkillsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_skills is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITSKILLSKUAIJI: {
          if ("layout/activity_edit_skills_kuaiji_0".equals(tag)) {
            return new ActivityEditSkillsKuaijiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_skills_kuaiji is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITWORKEXPERIENCE: {
          if ("layout/activity_edit_work_experience_0".equals(tag)) {
            return new ActivityEditWorkExperienceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_work_experience is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITWORKEXPERIENCEKUAIJI: {
          if ("layout/activity_edit_work_experience_kuaiji_0".equals(tag)) {
            return new ActivityEditWorkExperienceKuaijiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_work_experience_kuaiji is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIDENTITYSURE: {
          if ("layout/activity_identity_sure_0".equals(tag)) {
            return new ActivityIdentitySureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_identity_sure is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJOBPHOTO: {
          if ("layout/activity_job_photo_0".equals(tag)) {
            return new ActivityJobPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_job_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJOBPHOTOKUAIJI: {
          if ("layout/activity_job_photo_kuaiji_0".equals(tag)) {
            return new ActivityJobPhotoKuaijiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_job_photo_kuaiji is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJOBSELFINFO: {
          if ("layout/activity_job_self_info_0".equals(tag)) {
            return new ActivityJobSelfInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_job_self_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJOBWORDEDIT: {
          if ("layout/activity_job_word_edit_0".equals(tag)) {
            return new ActivityJobWordEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_job_word_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMOREMODULE: {
          if ("layout/activity_more_module_0".equals(tag)) {
            return new ActivityMoreModuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_more_module is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYMODULEEDIT: {
          if ("layout/activity_my_module_edit_0".equals(tag)) {
            return new ActivityMyModuleEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_module_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWFRIENDSMESSAGE: {
          if ("layout/activity_new_friends_message_0".equals(tag)) {
            return new ActivityNewFriendsMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_friends_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHOTOLOOPER: {
          if ("layout/activity_photo_looper_0".equals(tag)) {
            return new ActivityPhotoLooperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo_looper is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHOTOLOOPERWATCH: {
          if ("layout/activity_photo_looper_watch_0".equals(tag)) {
            return new ActivityPhotoLooperWatchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo_looper_watch is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPICTUREDETAIL: {
          if ("layout/activity_picture_detail_0".equals(tag)) {
            return new ActivityPictureDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_picture_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROJECTLIST: {
          if ("layout/activity_project_list_0".equals(tag)) {
            return new ActivityProjectListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_project_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROJECTLISTKUAIJI: {
          if ("layout/activity_project_list_kuaiji_0".equals(tag)) {
            return new ActivityProjectListKuaijiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_project_list_kuaiji is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUBLISHNEWS: {
          if ("layout/activity_publish_news_0".equals(tag)) {
            return new ActivityPublishNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_publish_news is invalid. Received: " + tag);
        }
        // activity_search_new_friends_one and activity_search_new_friends_two are separate layouts
        // with separate indexes and binding classes. They share nothing but the start of their tag
        // strings.
        case  LAYOUT_ACTIVITYSEARCHNEWFRIENDSONE: {
          if ("layout/activity_search_new_friends_one_0".equals(tag)) {
            return new ActivitySearchNewFriendsOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_new_friends_one is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHNEWFRIENDSTWO: {
          if ("layout/activity_search_new_friends_two_0".equals(tag)) {
            return new ActivitySearchNewFriendsTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_new_friends_two is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELFPHOTOALBUM: {
          if ("layout/activity_self_photo_album_0".equals(tag)) {
            return new ActivitySelfPhotoAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_self_photo_album is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAREEDITNAME: {
          if ("layout/activity_share_edit_name_0".equals(tag)) {
            return new ActivityShareEditNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_edit_name is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAREPERSONINFO: {
          if ("layout/activity_share_person_info_0".equals(tag)) {
            return new ActivitySharePersonInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_person_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAREPERSONPHOTO: {
          if ("layout/activity_share_person_photo_0".equals(tag)) {
            return new ActivitySharePersonPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_person_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTASKHALL: {
          if ("layout/activity_task_hall_0".equals(tag)) {
            return new ActivityTaskHallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_task_hall is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEAMPERSON: {
          if ("layout/activity_team_person_0".equals(tag)) {
            return new ActivityTeamPersonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_team_person is invalid. Received: " + tag);
        }
        // activity_updata_progress and activity_update_share_info are distinct layouts. Each tag
        // literal must spell its own layout name character for character to match the tag on the
        // inflated view.
        case  LAYOUT_ACTIVITYUPDATAPROGRESS: {
          if ("layout/activity_updata_progress_0".equals(tag)) {
            return new ActivityUpdataProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_updata_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPDATESHAREINFO: {
          if ("layout/activity_update_share_info_0".equals(tag)) {
            return new ActivityUpdateShareInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_update_share_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWITHDRAWAL: {
          if ("layout/activity_withdrawal_0".equals(tag)) {
            return new ActivityWithdrawalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_withdrawal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWORKEXPERIENCELIST: {
          if ("layout/activity_work_experience_list_0".equals(tag)) {
            return new ActivityWorkExperienceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_work_experience_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWORKEXPERIENCELISTKUAIJI: {
          if ("layout/activity_work_experience_list_kuaiji_0".equals(tag)) {
            return new ActivityWorkExperienceListKuaijiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_work_experience_list_kuaiji is invalid. Received: " + tag);
        }
        // The fragment, item and popup cases below are handled exactly like the activity cases.
        // Nothing in this method depends on what kind of screen the layout is used for.
        case  LAYOUT_FRAGMENTFEEDBACK: {
          if ("layout/fragment_feedback_0".equals(tag)) {
            return new FragmentFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFEEDBACKNEW: {
          if ("layout/fragment_feedback_new_0".equals(tag)) {
            return new FragmentFeedbackNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feedback_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOCUSPERSON: {
          if ("layout/fragment_focus_person_0".equals(tag)) {
            return new FragmentFocusPersonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_focus_person is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFRIENDSMESSAGE: {
          if ("layout/fragment_friends_message_0".equals(tag)) {
            return new FragmentFriendsMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_friends_message is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEPAGENEW: {
          if ("layout/fragment_home_page_new_0".equals(tag)) {
            return new FragmentHomePageNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_page_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWFRIENDS: {
          if ("layout/fragment_new_friends_0".equals(tag)) {
            return new FragmentNewFriendsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_friends is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWORKEXPERIENCE: {
          if ("layout/item_work_experience_0".equals(tag)) {
            return new ItemWorkExperienceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_work_experience is invalid. Received: " + tag);
        }
        // Last case. An index that had an entry in INTERNAL_LAYOUT_ID_LOOKUP but no case here
        // would pass the tag check and then reach the return null below.
        case  LAYOUT_POPUPUNLOCK: {
          if ("layout/popup_unlock_0".equals(tag)) {
            return new PopupUnlockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_unlock is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for resource ids this mapper does not know, because every known index has a
    // case that returns or throws. Null here means this mapper has no binding for the id.
    return null;
  }

  /**
   * Overload for a layout whose content is several root views rather than one. It returns null for
   * a null or empty array, and for a known layout it requires the first view to be tagged. No
   * layout here has a case that builds a binding from several views, so a tagged array still
   * yields null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below cannot go out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation and same 0-for-unknown rule as in the single-view overload.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other elements are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path through this overload that does not throw ends here.
    return null;
  }

  /**
   * Runs in the opposite direction to getDataBinder, from a tag string to the R.layout resource
   * id. Example: "layout/popup_unlock_0" gives R.layout.popup_unlock, and passing that id to
   * getDataBinder leads to index 54 and a PopupUnlockBindingImpl.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null is answered with 0 before the map is touched. Unknown tags also get 0, so a caller
    // cannot tell the two cases apart.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup triggers its class initialisation, so the map is
    // filled on the first call to this method rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Returning tmpVal directly would unbox null and throw a NullPointerException for an absent
    // key. The conditional turns a miss into 0 instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric binding-variable id into its name through InnerBrLookup. Ids 0 through 5 have
   * names. Any other id, negative ones included, gives null, which is returned unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with the other holder, InnerBrLookup is initialised on the first call, not when this
    // class loads.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a fresh list on each call holding one new mapper from the base adapters package, so a
   * caller walking dependencies also consults that mapper. Nothing is cached, so two calls return
   * two distinct lists holding two distinct instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single element added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Static nested holder. The JVM initialises it only when sKeys is first read, which in this file
   * happens only in convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Keys are small ints starting at 0, and each value is the name for that id. The capacity of 7
     * leaves room above the six entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      // Id 0 is a real entry, so a lookup of 0 returns "_all" and not null.
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "handlers");
      sKeys.put(3, "imageURL");
      sKeys.put(4, "user");
      sKeys.put(5, "age");
    }
  }

  /**
   * Holder for the tag-to-resource-id map read by getLayoutId. Like InnerBrLookup, it is filled in
   * its own static block on first use.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap keyed by the full tag string. Keys are compared with String.equals and hashCode, so
     * the spelling must be identical to the switch literals in getDataBinder for the two
     * directions to agree.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(54);

    static {
      // Each put must stay consistent with INTERNAL_LAYOUT_ID_LOOKUP and with the matching switch
      // case. A tag here whose resource id is missing from that table would get a non-zero id from
      // getLayoutId yet null from getDataBinder. Putting an existing key again would replace its
      // value, since a HashMap keeps one value per key.
      sKeys.put("layout/activity_book_hall_0", com.tordanix.R.layout.activity_book_hall);
      sKeys.put("layout/activity_choose_person_info_0", com.tordanix.R.layout.activity_choose_person_info);
      sKeys.put("layout/activity_choose_person_info_kuaiji_0", com.tordanix.R.layout.activity_choose_person_info_kuaiji);
      sKeys.put("layout/activity_company_list_0", com.tordanix.R.layout.activity_company_list);
      sKeys.put("layout/activity_company_list_kuaiji_0", com.tordanix.R.layout.activity_company_list_kuaiji);
      sKeys.put("layout/activity_delete_project_0", com.tordanix.R.layout.activity_delete_project);
      sKeys.put("layout/activity_delete_project_kuaiji_0", com.tordanix.R.layout.activity_delete_project_kuaiji);
      sKeys.put("layout/activity_delete_team_person_0", com.tordanix.R.layout.activity_delete_team_person);
      sKeys.put("layout/activity_ding_ban_0", com.tordanix.R.layout.activity_ding_ban);
      sKeys.put("layout/activity_edit_info_0", com.tordanix.R.layout.activity_edit_info);
      sKeys.put("layout/activity_edit_job_info_0", com.tordanix.R.layout.activity_edit_job_info);
      sKeys.put("layout/activity_edit_job_info_kuaiji_0", com.tordanix.R.layout.activity_edit_job_info_kuaiji);
      sKeys.put("layout/activity_edit_job_info_kuaiji_two_0", com.tordanix.R.layout.activity_edit_job_info_kuaiji_two);
      sKeys.put("layout/activity_edit_or_add_company_0", com.tordanix.R.layout.activity_edit_or_add_company);
      sKeys.put("layout/activity_edit_or_add_company_kuaiji_0", com.tordanix.R.layout.activity_edit_or_add_company_kuaiji);
      sKeys.put("layout/activity_edit_skills_0", com.tordanix.R.layout.activity_edit_skills);
      sKeys.put("layout/activity_edit_skills_kuaiji_0", com.tordanix.R.layout.activity_edit_skills_kuaiji);
      sKeys.put("layout/activity_edit_work_experience_0", com.tordanix.R.layout.activity_edit_work_experience);
      sKeys.put("layout/activity_edit_work_experience_kuaiji_0", com.tordanix.R.layout.activity_edit_work_experience_kuaiji);
      sKeys.put("layout/activity_identity_sure_0", com.tordanix.R.layout.activity_identity_sure);
      sKeys.put("layout/activity_job_photo_0", com.tordanix.R.layout.activity_job_photo);
      sKeys.put("layout/activity_job_photo_kuaiji_0", com.tordanix.R.layout.activity_job_photo_kuaiji);
      sKeys.put("layout/activity_job_self_info_0", com.tordanix.R.layout.activity_job_self_info);
      sKeys.put("layout/activity_job_word_edit_0", com.tordanix.R.layout.activity_job_word_edit);
      sKeys.put("layout/activity_more_module_0", com.tordanix.R.layout.activity_more_module);
      sKeys.put("layout/activity_my_module_edit_0", com.tordanix.R.layout.activity_my_module_edit);
      sKeys.put("layout/activity_new_friends_message_0", com.tordanix.R.layout.activity_new_friends_message);
      sKeys.put("layout/activity_photo_looper_0", com.tordanix.R.layout.activity_photo_looper);
      sKeys.put("layout/activity_photo_looper_watch_0", com.tordanix.R.layout.activity_photo_looper_watch);
      sKeys.put("layout/activity_picture_detail_0", com.tordanix.R.layout.activity_picture_detail);
      sKeys.put("layout/activity_project_list_0", com.tordanix.R.layout.activity_project_list);
      sKeys.put("layout/activity_project_list_kuaiji_0", com.tordanix.R.layout.activity_project_list_kuaiji);
      sKeys.put("layout/activity_publish_news_0", com.tordanix.R.layout.activity_publish_news);
      sKeys.put("layout/activity_search_new_friends_one_0", com.tordanix.R.layout.activity_search_new_friends_one);
      sKeys.put("layout/activity_search_new_friends_two_0", com.tordanix.R.layout.activity_search_new_friends_two);
      sKeys.put("layout/activity_self_photo_album_0", com.tordanix.R.layout.activity_self_photo_album);
      sKeys.put("layout/activity_share_edit_name_0", com.tordanix.R.layout.activity_share_edit_name);
      sKeys.put("layout/activity_share_person_info_0", com.tordanix.R.layout.activity_share_person_info);
      sKeys.put("layout/activity_share_person_photo_0", com.tordanix.R.layout.activity_share_person_photo);
      sKeys.put("layout/activity_task_hall_0", com.tordanix.R.layout.activity_task_hall);
      sKeys.put("layout/activity_team_person_0", com.tordanix.R.layout.activity_team_person);
      sKeys.put("layout/activity_updata_progress_0", com.tordanix.R.layout.activity_updata_progress);
      sKeys.put("layout/activity_update_share_info_0", com.tordanix.R.layout.activity_update_share_info);
      sKeys.put("layout/activity_withdrawal_0", com.tordanix.R.layout.activity_withdrawal);
      sKeys.put("layout/activity_work_experience_list_0", com.tordanix.R.layout.activity_work_experience_list);
      sKeys.put("layout/activity_work_experience_list_kuaiji_0", com.tordanix.R.layout.activity_work_experience_list_kuaiji);
      sKeys.put("layout/fragment_feedback_0", com.tordanix.R.layout.fragment_feedback);
      sKeys.put("layout/fragment_feedback_new_0", com.tordanix.R.layout.fragment_feedback_new);
      sKeys.put("layout/fragment_focus_person_0", com.tordanix.R.layout.fragment_focus_person);
      sKeys.put("layout/fragment_friends_message_0", com.tordanix.R.layout.fragment_friends_message);
      sKeys.put("layout/fragment_home_page_new_0", com.tordanix.R.layout.fragment_home_page_new);
      sKeys.put("layout/fragment_new_friends_0", com.tordanix.R.layout.fragment_new_friends);
      sKeys.put("layout/item_work_experience_0", com.tordanix.R.layout.item_work_experience);
      // Last of 54 entries, one per layout index, matching the count of LAYOUT_ constants.
      sKeys.put("layout/popup_unlock_0", com.tordanix.R.layout.popup_unlock);
    }
  }
}
