/*
 * Shows a filter screen whose sections are built from server lists and returns the user's choices
 * to the caller as a UserData in the result intent. onCreate reads the user and profile ids from
 * preferences, asks FilterViewModel for five lists and observes each one; every result is turned
 * into radio buttons or checkboxes whose view ids are the server item ids, pre-checked from the
 * UserData the caller passed in. applyFilter later reads those ids back from the checked views, so
 * the view ids double as the filter values. The caller must pass a "bundle" string extra, which
 * decides which sections are hidden.
 */
package com.pelrania.ui.filter

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.core.view.iterator
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.core.base.BaseViewModelActivity
import app.databinding.RadioSelectionBinding
import app.filter.FilterViewModel
import androidx.core.content.res.ResourcesCompat
import app.prefs.PreferenceUtils
import com.pelrania.R
import com.pelrania.annotation.Layout
import com.pelrania.customView.DeselectableRadioGroup
import com.pelrania.model.FilterDataResponse
import com.pelrania.model.UserData

@Layout(R.layout.activity_filter)
class FilterActivity : BaseViewModelActivity<FilterViewModel>(){

    /**
     * Filter state passed in by the caller, or null when none was sent; it is only read, to
     * pre-check matching items.
     */
    var userData: UserData? = null
    /**
     * Defaults are replaced in onCreate from preferences before any request is posted.
     */
    var userId:Int? = 0
    var profileId:Int? = 0
    lateinit var binding:RadioSelectionBinding

    /**
     * Requests are posted before their observers are attached; LiveData still delivers the latest
     * value once the activity is started, so this order loses no data.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = bindLayout() as RadioSelectionBinding
        if (intent.getSerializableExtra("filter_data") != null){
            userData = intent.getSerializableExtra("filter_data") as UserData
        }
        setBadgeText(intent.getStringExtra("notification_count").toString())
        setNotificationVisibility(View.VISIBLE)
        setLeftVisibility(View.GONE)
        setClickListeners(listOf(R.id.tv_tdm, R.id.tv_cr_territory, R.id.tv_distributor, R.id.tv_route_type, R.id.tv_status,
                R.id.tv_clear_all, R.id.btn_apply, R.id.iv_close).map { findViewById<View>(it) }.toTypedArray())
        userId = PreferenceUtils.getInstance(this).preferences!!.getInt("pref_user_id", 0)
        // The profile id is stored as a string and converted here, so a non-numeric stored value
        // throws NumberFormatException.
        profileId = PreferenceUtils.getInstance(this).preferences!!.getString("pref_profile_id", "0")?.toInt()
        // Each POST gets its own UserData that carries only the user and profile ids.
        val userDataTdm = UserData()
        userDataTdm.userId = userId
        userDataTdm.profileId = profileId
        // The same URL string is passed to populateRadioButtons so it can tell which saved field
        // to compare against.
        viewModel.postFilterData("https://backend.example/api/SearchFilter/tdmterritory",userDataTdm)
        viewModel.tdmTerritoryData.observe(this, Observer {
            populateRadioButtons(it, findViewById<RadioGroup>(R.id.rg_tdm), "https://backend.example/api/SearchFilter/tdmterritory")
        })

        val userDataCe = UserData()
        userDataCe.userId = userId
        userDataCe.profileId = profileId
        viewModel.postFilterData("https://backend.example/api/SearchFilter/ceterritory",userDataCe)

        val userDataDistributor = UserData()
        userDataDistributor.userId = userId
        userDataDistributor.profileId = profileId
        viewModel.postFilterData("https://backend.example/api/SearchFilter/distributor",userDataDistributor)
        viewModel.distributorData.observe(this, Observer {
            populateCheckBoxes(it, findViewById<LinearLayout>(R.id.ll_distributor), "https://backend.example/api/SearchFilter/distributor")
        })
        viewModel.ceTerritoryData.observe(this, Observer {
            populateRadioButtons(it, findViewById<DeselectableRadioGroup>(R.id.rg_cr_territory), "https://backend.example/api/SearchFilter/ceterritory")
        })
        // Route type and status lists are loaded without a request body.
        viewModel.loadFilterData("https://backend.example/api/SearchFilter/routetype")
        viewModel.routeTypeData.observe(this, Observer {
            populateCheckBoxes(it, findViewById<LinearLayout>(R.id.ll_route_type), "https://backend.example/api/SearchFilter/routetype")
        })
        viewModel.loadFilterData("https://backend.example/api/SearchFilter/psrstatus")
        viewModel.psrStatusData.observe(this, Observer {
            populateCheckBoxes(it, findViewById<LinearLayout>(R.id.ll_status), "https://backend.example/api/SearchFilter/psrstatus")
        })

        // A missing "bundle" extra throws here. Callers whose name contains
        // LifeCycleManagementFragment lose the territory section, and DistributorListFragment
        // callers also lose distributor, route type and status.
        if (intent.getStringExtra("bundle")!!
                .contains("LifeCycleManagementFragment")
        ) {
            binding.setCrTerritoryVisibility(View.GONE)
        }else if (intent.getStringExtra("bundle")!!
                .contains("DistributorListFragment")
        ) {
            binding.setCrTerritoryVisibility(View.GONE)
            binding.setDistributorVisibility(View.GONE)
            binding.llRouteType.visibility = View.GONE
            binding.llStatus.visibility = View.GONE
        }

    }

    /**
     * Any state other than VISIBLE, including INVISIBLE, counts as collapsed and is expanded; the
     * arrow drawable follows the new state.
     */
    fun toggleSectionVisibility(section: View, textView: AppCompatTextView) {
        if (section.visibility == View.VISIBLE) {
            section.visibility = View.GONE
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_grey_down_arrow, 0)
        } else {
            section.visibility = View.VISIBLE
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_grey_up_arrow, 0)
        }
    }

    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            R.id.tv_tdm -> toggleSectionVisibility(findViewById<View>(R.id.rg_tdm), findViewById<AppCompatTextView>(R.id.tv_tdm))
            R.id.tv_cr_territory -> toggleSectionVisibility(findViewById<View>(R.id.rg_cr_territory), findViewById<AppCompatTextView>(R.id.tv_cr_territory))
            R.id.tv_distributor -> toggleSectionVisibility(findViewById<View>(R.id.ll_distributor), findViewById<AppCompatTextView>(R.id.tv_distributor))
            R.id.tv_route_type -> toggleSectionVisibility(findViewById<View>(R.id.ll_route_type), findViewById<AppCompatTextView>(R.id.tv_route_type))
            R.id.tv_status -> toggleSectionVisibility(findViewById<View>(R.id.ll_status), findViewById<AppCompatTextView>(R.id.tv_status))
            // Clears every selection and then returns at once through applyFilter, so the caller
            // receives RESULT_OK with both territory ids 0 and empty id strings.
            R.id.tv_clear_all ->{
                val tdmGroup = findViewById<RadioGroup>(R.id.rg_tdm)
                val crGroup = findViewById<DeselectableRadioGroup>(R.id.rg_cr_territory)
                tdmGroup.clearCheck()
                crGroup.clearCheck()

                val distributorContainer = findViewById<LinearLayout>(R.id.ll_distributor)
                // Every child is cast to AppCompatCheckBox, so these containers must hold only the
                // checkboxes added by populateCheckBoxes.
                for (i in 0 until distributorContainer.childCount) {
                    val checkBox = distributorContainer[i] as AppCompatCheckBox
                    checkBox.isChecked = false
                }
                val routeTypeContainer = findViewById<LinearLayout>(R.id.ll_route_type)
                for (i in 0 until routeTypeContainer.childCount) {
                    val checkBox = routeTypeContainer[i] as AppCompatCheckBox
                    checkBox.isChecked = false
                }
                val statusContainer = findViewById<LinearLayout>(R.id.ll_status)
                for (i in 0 until statusContainer.childCount) {
                    val checkBox = statusContainer[i] as AppCompatCheckBox
                    checkBox.isChecked = false
                }
                applyFilter()
            }
            R.id.btn_apply -> {
                applyFilter()
            }
            // Both close paths finish with RESULT_CANCELED and differ only in the boolean extra
            // they set.
            R.id.iv_close ->{
                val resultIntent = Intent()
                resultIntent.putExtra("clear_data",false)
                setResult(Activity.RESULT_CANCELED, resultIntent)
                finish()
            }
            R.id.ivNotification ->{
                val resultIntent = Intent()
                resultIntent.putExtra("notification_count",true)
                setResult(Activity.RESULT_CANCELED, resultIntent)
                finish()
            }
        }
    }


    /**
     * Builds the result from the checked views alone; nothing from the passed-in userData is
     * copied except through what is still checked.
     */
    fun applyFilter() {
        val filterData = UserData().apply {
            profileId = this@FilterActivity.profileId
            userId = this@FilterActivity.userId
            val tdmGroup = findViewById<RadioGroup>(R.id.rg_tdm)
            // checkedRadioButtonId is the server item id, because populateRadioButtons set each
            // button's id to it; for example, checking the item with id 42 gives tdmTerritoryId
            // 42, and no selection gives 0.
            tdmTerritoryId = if (tdmGroup.checkedRadioButtonId == View.NO_ID) {
                0
            }else{
                tdmGroup.checkedRadioButtonId
            }
            val crGroup = findViewById<DeselectableRadioGroup>(R.id.rg_cr_territory)
            ceTerritoryId = if (crGroup.checkedRadioButtonId == View.NO_ID) {
                0
            }else{
                crGroup.checkedRadioButtonId
            }
        }
        // Selections are gathered as id strings in child order, which is the order the server
        // listed them.
        val selectedDistributor = mutableListOf<String>()
        val selectedStatus = mutableListOf<String>()
        val selectedRouteType = mutableListOf<String>()
        val distributorContainer = findViewById<LinearLayout>(R.id.ll_distributor)
        for (view in distributorContainer.iterator()) {
            val checkBox = view as AppCompatCheckBox
            if (checkBox.isChecked) {
                selectedDistributor.add(checkBox.id.toString())
            }
        }
        val statusContainer = findViewById<LinearLayout>(R.id.ll_status)
        for (view in statusContainer.iterator()) {
            val checkBox = view as AppCompatCheckBox
            if (checkBox.isChecked) {
                selectedStatus.add(checkBox.id.toString())
            }
        }
        val routeTypeContainer = findViewById<LinearLayout>(R.id.ll_route_type)
        for (view in routeTypeContainer.iterator()) {
            val checkBox = view as AppCompatCheckBox
            if (checkBox.isChecked) {
                selectedRouteType.add(checkBox.id.toString())
            }
        }
        // Ids are joined with commas, so checking boxes 3 and 7 gives "3,7" and none gives "".
        // populateCheckBoxes splits the same format when the screen is opened again.
        filterData.distributorId = selectedDistributor.joinToString(",")
        filterData.routeTypeId = selectedRouteType.joinToString(",")
        filterData.statusId = selectedStatus.joinToString(",")
        val resultIntent = Intent()
        // UserData is put as an extra whole, the same way it was read in onCreate with
        // getSerializableExtra.
        resultIntent.putExtra("filter_data", filterData)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Adds one radio button per non-null item; a null data wrapper, null list, null id or null
     * name throws.
     */
    fun populateRadioButtons(response: FilterDataResponse, container: RadioGroup, url:String) {
        val itemList = response.data!!.data!!.filterNotNull()
        itemList.forEach { item ->
            val radioButton = AppCompatRadioButton(this).apply {
                // The server id becomes the view id, which is what applyFilter later reads as the
                // selected value.
                id = item.id!!
                text = item.name!!
                setPadding(20, 20, 20, 20)
                isChecked = false
                // The check state is first set false so that only a match with the saved filter
                // checks a button.
                setButtonDrawable(ContextCompat.getDrawable(this@FilterActivity, R.drawable.checkbox))
            }
            val typeface: Typeface = ResourcesCompat.getFont(this,
                R.font.nunito_sans_regular)!!
            // A match also makes the section visible, so a pre-selected group opens expanded.
            if (userData != null) {
                when (url) {
                    "https://backend.example/api/SearchFilter/tdmterritory" -> {
                        if (radioButton.id == userData!!.tdmTerritoryId) {
                            radioButton.isChecked = true
                            container.visibility = View.VISIBLE
                        }
                    }
                    "https://backend.example/api/SearchFilter/ceterritory" -> {
                        if (radioButton.id == userData!!.ceTerritoryId) {
                            radioButton.isChecked = true
                            container.visibility = View.VISIBLE
                        }
                    }
                }
            }
            radioButton.typeface = typeface
            // The button is checked before it is added, and RadioGroup records a checked child as
            // its selection when it is added, so checkedRadioButtonId reflects it without further
            // calls.
            container.addView(radioButton)
        }
    }

    /**
     * Adds one checkbox per non-null item in the same way as populateRadioButtons, with a click
     * listener that keeps any "All" box in step.
     */
    fun populateCheckBoxes(response: FilterDataResponse, container: LinearLayout, url: String) {
        val itemList = response.data!!.data!!.filterNotNull()
        itemList.forEach { item ->
            val checkBox = AppCompatCheckBox(this).apply {
                id = item.id!!
                text = item.name!!
                setPadding(20, 20, 20, 20)
                setButtonDrawable(ContextCompat.getDrawable(this@FilterActivity, R.drawable.checkbox))
            }
            // The listener looks the container up again by id; a container with any other id gets
            // no syncing.
            checkBox.setOnClickListener {
                val container = when (container.id) {
                    R.id.ll_distributor -> findViewById<LinearLayout>(R.id.ll_distributor)
                    R.id.ll_route_type -> findViewById<LinearLayout>(R.id.ll_route_type)
                    R.id.ll_status -> findViewById<LinearLayout>(R.id.ll_status)
                    else -> return@setOnClickListener
                }
                // Only user clicks reach this listener; isChecked changes made in syncAllCheckbox
                // do not fire it, so the sync cannot loop.
                syncAllCheckbox(checkBox, container)
            }
            if (userData != null) {
                when (url) {
                    "https://backend.example/api/SearchFilter/distributor" -> {
                        // When userData is present its distributorId must be non-null. An id
                        // string like "3,7" splits into "3" and "7", and each box whose id matches
                        // one entry is checked.
                        val distributors = userData!!.distributorId!!.split(",")

                        for(dis in distributors){
                            try {
                                if (checkBox.id == dis.toInt()) {
                                    checkBox.isChecked = true
                                    container.visibility = View.VISIBLE
                                }
                            }catch (_: NumberFormatException){
                                checkBox.isChecked = false
                            }

                        }
                    }
                    "https://backend.example/api/SearchFilter/routetype" -> {
                        val routes = userData!!.routeTypeId!!.split(",")
                        // Saved route types are not applied for DistributorListFragment callers,
                        // whose route type section is hidden in onCreate.
                        if (!intent.getStringExtra("bundle")!!
                                .contains("DistributorListFragment")
                        ){
                            for(route in routes){
                                try {
                                    if (checkBox.id == route.toInt()) {
                                        checkBox.isChecked = true
                                        container.visibility = View.VISIBLE
                                    }
                                }catch (_: NumberFormatException){
                                    checkBox.isChecked = false
                                }

                            }
                        }

                    }
                    "https://backend.example/api/SearchFilter/psrstatus" -> {
                        // Saved statuses follow the same split, match and skip rules as the route
                        // types.
                        val status = userData!!.statusId!!.split(",")
                        if (!intent.getStringExtra("bundle")!!
                                .contains("DistributorListFragment")
                        ){
                            for(stat in status){
                                try {
                                    if (checkBox.id == stat.toInt()) {
                                        checkBox.isChecked = true
                                        container.visibility = View.VISIBLE
                                    }
                                }catch (_: NumberFormatException){
                                    checkBox.isChecked = false
                                }

                            }

                        }
                    }
                }
            }

            // The font is set after pre-checking and just before the box is added, so every box is
            // in its final state when it joins the container.
            checkBox.typeface = ResourcesCompat.getFont(this, R.font.nunito_sans_regular)
            container.addView(checkBox)
        }
    }


    // "All" checks or unchecks every box; unchecking another box clears the first "All" box
    fun syncAllCheckbox(checkBox: AppCompatCheckBox, container: LinearLayout) {
        // The "All" box is matched by its text, ignoring case, and sets every box in the
        // container, itself included, to its own new state.
        if (checkBox.text.toString().equals("All", ignoreCase = true)) {
            container.iterator().forEach { view ->
                (view as AppCompatCheckBox).isChecked = checkBox.isChecked
            }
        } else {
            // Checking an ordinary box never checks "All", even when every other box is now
            // checked; only unchecking one clears the first box whose text is "All".
            if (!checkBox.isChecked) {
                for (view in container.iterator()) {
                    val otherCheckBox = view as AppCompatCheckBox
                    if (otherCheckBox.text.toString().equals("All", ignoreCase = true)) {
                        otherCheckBox.isChecked = false
                        break
                    }
                }
            }
        }
    }
    /**
     * The provider scopes the view model to this activity, and onCreate posts its requests again
     * whenever the activity is created.
     */
    override fun createViewModel(): FilterViewModel {
        return ViewModelProvider(this)[FilterViewModel::class.java]
    }


}
