/*
 * Runs the announcement list screen: it loads announcements through the view model, narrows them
 * by filter checkboxes or a search box with suggestions, and downloads or opens each
 * announcement's attached file. fetchAnnouncements turns the chosen filter ids, stored profile and
 * user ids and the search text into a UserData request and picks the endpoint, and the observers
 * registered in onViewCreated take the view model's results back to the screen. Download state is
 * shared: itemListener records each started download id in downloads, and downloadReceiver,
 * registered in onStart and unregistered in onStop, takes the matching item back out when the
 * system reports completion. binding is assigned in onCreateView, and the members that use it
 * depend on that having run first.
 */
package com.pelrania.ui.dashboard.announcement

import android.app.Dialog
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.iterator
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.common.util.CoreUtils
import app.core.base.BaseViewModelFragment
import app.databinding.AnnouncementFilterDialogBinding
import app.databinding.FragmentAnnouncementListBinding
import app.core.listener.Callback
import app.prefs.PreferenceUtils
import unnamed.AnnouncementFilterObserver
import announcement.list.AnnouncementViewModel
import announcement.list.AutoCompleteAdapter
import announcement.list.Debouncer
import announcement.list.AutoCompleteObserver
import announcement.list.SearchQueryHandler
import announcement.list.AnnouncementAdapter
import announcement.list.SuggestionClickListener
import announcement.list.AnnouncementResponseObserver
import announcement.list.ResetRefreshListener
import announcement.list.SearchTouchListener

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.pelrania.R
import com.pelrania.annotation.Layout
import com.pelrania.model.AnnouncementResponse
import com.pelrania.model.FilterDataResponse
import com.pelrania.model.UserData
import com.pelrania.ui.dashboard.DashboardActivity

import java.io.File

@Layout(R.layout.fragment_announcement_list)
class AnnouncementListFragment : BaseViewModelFragment<AnnouncementViewModel>(), Debouncer.Callback<String, String> {

    /**
     * Comma-joined ids of the checked month boxes, set by applyFilters and empty when none is
     * checked.
     */
    var monthIds: String = ""
    /**
     * Comma-joined ids of the checked announcement-type boxes, set the same way as monthIds.
     */
    var announcementIds: String = ""
    lateinit var dialogBinding: AnnouncementFilterDialogBinding
    var filterData: FilterDataResponse? = null
    lateinit var dialog: Dialog
    /**
     * Read from preferences on every fetchAnnouncements call and sent with markAsRead, so it stays
     * 0 until the first fetch.
     */
    private var profileId: Int = 0

    /**
     * Created in onViewCreated with a delay of 500, so it must not be used before the view exists.
     */
    lateinit var stringDebouncer: Debouncer<String, String>


    /**
     * fetchAnnouncements clears this flag whenever it is called with an empty search string.
     */
    var searchPending = false
    lateinit var binding: FragmentAnnouncementListBinding
    lateinit var autoCompleteAdapter: AutoCompleteAdapter

    override fun createViewModel(): AnnouncementViewModel {
        return ViewModelProvider(this).get(AnnouncementViewModel::class.java)
    }

    /*
    * The data object of each started download, by its download id
    * */
    private val downloads = HashMap<Long, AnnouncementResponse.AnnouncementList>()

    /**
     * The id of the tapped view picks the action: opening the content marks an unread item as
     * read, and the download row either opens the saved file or starts a download.
     */
    val itemListener = object : Callback {
        override fun onItemClick(item: Any?, position: Int, view: View) {
            item as AnnouncementResponse.AnnouncementList
            when (view.id) {
                R.id.tv_see_more, R.id.iv_advertise, R.id.iv_play_pause, R.id.youtube_view -> {
                    // Only unread items call markAsRead, and setting is_read on the adapter's row
                    // at position makes later taps on that row skip the call.
                    if (item.is_read == 0) {
                        val userData = UserData()
                        userData.id = item.id
                        userData.profileId = profileId
                        viewModel.markAsRead(userData)
                        binding.adapter!!.currentList[position].is_read = 1
                    }
                }
                R.id.ll_download -> {
                    // isDownload becomes true only in downloadReceiver, after the downloaded file
                    // was found on disk.
                    if (item.isDownload) {
                        val path =
                            binding.adapter!!.currentList[position].localFilePath
                        val file = File(path)
                        // When the recorded file has since gone, the tap does nothing.
                        if (file.exists()) {
                            val activity = activity!!
                            val openFile = Intent(Intent.ACTION_VIEW)
                            openFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            // The file is shared as a content URI under the authority packageName
                            // + ".provider", and the read-grant flag lets the viewing app open it.
                            openFile.data = FileProvider.getUriForFile(
                                activity, activity.applicationContext.packageName + ".provider", file
                            )
                            activity.startActivity(openFile)
                        }
                    } else {
                        val activity = activity!!
                        // The download id returned by downloadFile is the key, so the completion
                        // broadcast can find this item again.
                        downloads[CoreUtils.downloadFile(view as LinearLayout, activity,item.docs_audio_video_path,viewModel)] = item
                    }
                }
            }
        }

    }

    /**
     * The defaults "0", "0" and "" request the unfiltered list, and an empty id string is also
     * sent as "0"; for example ("2,5", "") sends announcementId "2,5" and monthId "0".
     */
    fun fetchAnnouncements(
        announcementID: String = "0",
        monthId: String = "0",
        searchString: String = ""
    ) {
        // Filter data is requested only while the types live data has no value, so later fetches
        // do not reload the checkbox lists.
        if (viewModel.announcementTypesLiveData.value == null) {
            viewModel.loadFilterData("https://backend.example/api/Announcements/announcementstype")
        }
        val profileID = PreferenceUtils.getInstance(activity!!).preferences!!.getString(
            "pref_profile_id",
            "0"
        )
        // A stored profile id that is not a whole number makes toInt throw here.
        profileId = profileID?.toInt()!!

        val userData = UserData()
        userData.profileId = profileId

        // userId is left null when the fragment has no activity.
        userData.userId = activity?.let {
            PreferenceUtils.getInstance(it)
                .preferences!!.getInt("pref_user_id", 0)
        }
        userData.searchKey = searchString
        if (searchString.isEmpty()) {
            searchPending = false
        }
        if (announcementID == "") {
            userData.announcementId = "0"
        } else {
            userData.announcementId = announcementID
        }

        if (monthId == "") {
            userData.monthId = "0"
        } else {
            userData.monthId = monthId
        }

        // An empty search string uses the full list endpoint; any other text uses the search
        // endpoint with searchKey set.
        if (searchString.isEmpty()) {
            viewModel.loadAnnouncements(userData,"https://api.example/api/Announcements/announcementmaster")
        } else {
            viewModel.loadAnnouncements(userData,"https://api.example/api/Announcements/announcementsearchdtata")

        }
    }

    /**
     * Unregistering here pairs with the registration in onStart, so completions that arrive while
     * the screen is stopped are not received and their entries stay in downloads.
     */
    override fun onStop() {
        super.onStop()
        activity!!.unregisterReceiver(downloadReceiver)
    }

    /**
     * Playback is released whenever the screen pauses, but only if the adapter currently holds a
     * player.
     */
    override fun onPause() {
        super.onPause()
        if (binding.adapter!!.player != null)
            binding.adapter!!.releasePlayer()
    }

    override fun onStart() {
        super.onStart()
        // Registering/The BroadcastReceiver
        activity!!.registerReceiver(
            downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )
    }

    /**
     * Function to apply filters
     * */
    fun applyFilters(filterDialogBinding: AnnouncementFilterDialogBinding) {
        // Every child of both layouts is cast to AppCompatCheckBox, which holds as long as
        // populateFilters is the only code adding views to them.
        val checkedCategoryList = ArrayList<String>()
        val checkedItemList = ArrayList<String>()
        filterDialogBinding.llAnnouncement.iterator().forEach {
            if ((it as AppCompatCheckBox).isChecked) {
                checkedCategoryList.add(it.id.toString())
            }
        }
        filterDialogBinding.llMonth.iterator().forEach {
            if ((it as AppCompatCheckBox).isChecked) {
                checkedItemList.add(it.id.toString())
            }
        }
        // With types 2 and 5 checked and no month checked, announcementIds becomes "2,5" and
        // monthIds stays "".
        announcementIds = checkedCategoryList.joinToString(",")
        monthIds = checkedItemList.joinToString(",")

        // Both branches produce the same request when both strings are empty, since
        // fetchAnnouncements maps "" to "0".
        if (announcementIds.isBlank() && monthIds.isBlank()) {
            this.fetchAnnouncements()
        } else {
            this.fetchAnnouncements(announcementIds, monthIds)
        }
        // dialog is lateinit, so this throws if applyFilters runs before a dialog has been
        // assigned.
        dialog.dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Every other member that uses binding depends on this assignment having run.
        binding = inflateBinding() as FragmentAnnouncementListBinding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as DashboardActivity).setActionIcon(R.mipmap.ic_filter)
        showRightIcon()
        setHeaderTitle(getString(R.string.lbl_announcement))
        setLeftIcon(R.mipmap.ic_menu)


        binding.setLayoutManager(LinearLayoutManager(activity))
        // The adapter is null when there is no activity, and later binding.adapter!! calls assume
        // it was set here.
        binding.setAdapter(
            activity?.let {
                AnnouncementAdapter(
                    it, itemListener, lifecycle
                )
            }
        )

        // Text sent through the debouncer reaches onDebounced after the 500 delay, and from there
        // fetchSuggestions.
        stringDebouncer = Debouncer<String, String>(
            this@AnnouncementListFragment, delay = 500
        )
        // The first load on every view creation is unfiltered and has no search text.
        fetchAnnouncements()

        // The same observer type serves both filter streams; 0 marks the types and 1 the months.
        viewModel.announcementTypesLiveData.observe(viewLifecycleOwner, AnnouncementFilterObserver(0, this))
        viewModel.monthLiveData.observe(viewLifecycleOwner, AnnouncementFilterObserver(1, this))
        // Tying the observers to viewLifecycleOwner stops delivery once the view is destroyed, so
        // a recreated view does not get duplicate observers.
        viewModel.announcementLiveData.observe(viewLifecycleOwner, AnnouncementResponseObserver(this))
        viewModel.autoCompleteLiveData.observe(viewLifecycleOwner, AutoCompleteObserver(this))
        requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.et_searchview).setOnTouchListener(SearchTouchListener(this))

        /*
     * swipe to refresh
     * */
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_container).setOnRefreshListener(ResetRefreshListener(this))
        // Changes to the search text are handed to SearchQueryHandler.
        CoreUtils.addTextChangeListener(requireView().findViewById(R.id.et_searchview),SearchQueryHandler(this))

        /*
        * auto complete
        * */
        autoCompleteAdapter = AutoCompleteAdapter(activity!!, R.layout.item_auto_complete_text)
        // A threshold of 1 lets suggestions appear after a single typed character.
        requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.et_searchview).threshold = 1
        requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.et_searchview)
            .setAdapter(autoCompleteAdapter)
        autoCompleteAdapter.notifyDataSetChanged()
        /*
        * on suggestion selected
        * */
        requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.et_searchview)
            .onItemClickListener =
            SuggestionClickListener(this@AnnouncementListFragment)

    }

    /**
     * Called from onClick when the right header icon is tapped; it does nothing until dialog has
     * been assigned.
     */
    fun showDialog() {
        if (::dialog.isInitialized) {
            dialog.show()
        }
    }

    /**
     * Attached to each filter checkbox together with the layout holding its siblings, so one click
     * can change the whole group.
     */
    class AllCheckboxListener(private val checkBox: AppCompatCheckBox, private val layout: LinearLayout) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            /*
            * Checking or unchecking "All" gives every box the same state
            * */
            if (checkBox.text.toString().equals("All", true)) {
                // The "All" label is matched ignoring case, and every child, including the "All"
                // box itself, takes the clicked box's new state.
                for (child in layout) {
                    if (!checkBox.isChecked)
                        (child as AppCompatCheckBox).isChecked = false
                    else
                        (child as AppCompatCheckBox).isChecked = true
                }
            } else {
                // Unchecking any other box also unchecks the first "All" box
                if (!checkBox.isChecked) {
                    // Unchecking another box unchecks the first box labelled "All"; checking one
                    // never checks "All" again.
                    for (child in layout) {
                        if ((child as AppCompatCheckBox).text.toString().equals("All", true)) {
                            child.isChecked = false
                            break
                        }
                    }
                }
            }
        }
    }

    /**
     * Receiver to receive the status of the file downloaded
     * */
    private val downloadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // The broadcast's download id picks both the row of the finished download and the item
        // it was started for; ids this screen did not start are ignored.
        override fun onReceive(ctxt: Context, intent: Intent) {
            // A broadcast with no id extra gives -1, which is not a key in downloads, so the next
            // line returns.
            val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            // Removing the entry means each download id is handled at most once.
            val item = downloads.remove(id) ?: return
            val downloadManager =
                context!!.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val query = DownloadManager.Query().setFilterById(id)
            val cursor: Cursor = downloadManager.query(query)
            // If the system has no row for the id, the item's fields stay unchanged, isDownload
            // stays false, and the method returns after clearing the loading state.
            if (cursor.moveToFirst()) {
                var filePath = ""
                cursor.run {
                    // A null local URI leaves filePath empty, and an item without a file is not
                    // marked downloaded, so a later tap downloads it again.
                    val localUri: String? = getString(getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                    if (localUri != null) {
                        // Parsing the file URI and taking its path gives the filesystem path that
                        // is stored as the item's localFilePath.
                        val file = File(Uri.parse(localUri).path)
                        filePath = file.absolutePath
                    }
                    item.localFilePath = filePath
                    // The item counts as downloaded only if a file exists at that path, so an
                    // empty path leaves isDownload false.
                    item.isDownload = File(filePath).exists()
                }

            }
            cursor.close()
            // The loading state is cleared for every tracked download, whether or not it produced
            // a file.
            viewModel.setLoading(false)
            if (!item.isDownload) return
            val snackBar = Snackbar.make(
                binding.rootLayout,
                "Download Completed",
                Snackbar.LENGTH_INDEFINITE
            )
            // The fixed duration of 15000 milliseconds replaces LENGTH_INDEFINITE, so the bar
            // hides on its own.
            snackBar.duration = 15000
            ((snackBar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(Color.WHITE)
            // The View action opens the file the same way as the download row in itemListener
            // does.
            snackBar.setAction("View", object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // The path is that of the item whose download finished.
                    val filePath =
                        item.localFilePath
                    val file = File(filePath)
                    if (file.exists()) {
                        val activity = activity!!
                        val openFile = Intent(Intent.ACTION_VIEW)
                        openFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        openFile.data = FileProvider.getUriForFile(
                            activity,
                            activity.applicationContext.packageName + ".provider",
                            file
                        )
                        activity.startActivity(openFile)
                    }
                }

            })
            snackBar.show()
        }
    }

    /*
    * search for announcements based on the content given in auto complete
    * */
    fun fetchSuggestions(text: String?) {
        // A null text reaches the view model as the string "null", since toString on a null value
        // returns that text.
        val userData = UserData()
        userData.autoCompleteText = text.toString()
        viewModel.fetchAutoCompleteSuggestions(userData)

    }

    /*
    * Clears an active search, or navigates back when the search box is empty
    * */
    fun onSearchAction() {
        // When the box has text, the list is reloaded without filters or search text and the box
        // is cleared; an empty box leaves the screen.
        if (binding.etSearchview.text != null && binding.etSearchview.text?.isNotEmpty()!!) {
            fetchAnnouncements()
            requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.et_searchview)
                .setText("")
        } else {
            findNavController(this).popBackStack()
        }
    }

    /*
    toggleSection to open and close the layout
    * */
    fun toggleSection(view: View, textView: AppCompatTextView) {
        // A visible section collapses and shows the down arrow; a hidden one expands and shows the
        // up arrow.
        val arrowDrawable: Int
        if (view.visibility == View.VISIBLE) {
            // The layout is already expanded, so collapse it
            view.visibility = View.GONE
            arrowDrawable = R.mipmap.ic_grey_down_arrow
        } else {
            // The layout is collapsed, so expand it
            view.visibility = View.VISIBLE
            arrowDrawable = R.mipmap.ic_grey_up_arrow
        }
        // The arrow is drawn on the right of the label, and the zeros leave the other three sides
        // empty.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, arrowDrawable, 0)
    }

    /**
     * One checkbox is added per entry, with the entry's id as the view id, which is why
     * applyFilters can send view ids as filter ids; a null list, id or name throws.
     */
    fun populateFilters(response: FilterDataResponse,  layout:LinearLayout){
        for (filterData in response.data!!.data!!){
            val checkBox = AppCompatCheckBox(activity!!)
            checkBox.id = filterData!!.id!!
            checkBox.text = filterData.name!!
            checkBox.setPadding(20, 20, 20, 20)
            checkBox.buttonDrawable =
                ContextCompat.getDrawable(activity!!, R.drawable.checkbox)
            // Each box gets its own listener holding the box and the shared layout.
            checkBox.setOnClickListener(AllCheckboxListener(checkBox, layout))
            checkBox.typeface =
                ResourcesCompat.getFont(activity!!, R.font.nunito_sans_regular)
            layout.addView(checkBox)
        }
    }

    /**
     * The token is not used; only the debounced text is sent for suggestions.
     */
    override fun onDebounced(token: String, value: String) {
        fetchSuggestions(value)
    }

    override fun onClick(v: View?) {
        // Only the right header icon is handled; clicks from other views are ignored.
        if (v?.id == R.id.ivRight) showDialog()
    }

}
