/*
 * Hosts a screen inside a shared shell layout with a header bar, a drawer and a content container,
 * and gives subclasses helpers for the header, a notification badge, a loading dialog and cached
 * view lookups. onCreate sets the shell as content, routes header clicks to onClick, locks the
 * drawer closed on the four authentication screens it lists, and inflates the layout named by the
 * subclass's @Layout annotation into the container. The header and badge helpers read views
 * through the shell binding, so they work only after onCreate. The loading dialog lives in one
 * field that showLoading fills once and dismissLoading clears.
 */
package app.core.base

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.drawerlayout.widget.DrawerLayout
import app.databinding.ActivityBaseBinding
import com.pelrania.R
import com.pelrania.annotation.Layout
import com.pelrania.ui.authentication.DistributorCodeActivity
import com.pelrania.ui.authentication.EnterMobileNumberActivity
import com.pelrania.ui.authentication.EnterOTPActivity
import com.pelrania.ui.authentication.UserSelectionActivity

abstract class BaseActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Filled lazily by getCachedView and keyed by view id; a null result is stored too, but the
     * elvis check treats it as a miss, so that id is looked up again.
     */
    var viewCache: HashMap<Int, View?>? = null

    /**
     * Assigned in onCreate, so a header helper called before then throws for an uninitialized
     * lateinit.
     */
    private lateinit var binding: ActivityBaseBinding

    /** The binding of the screen's own @Layout, inflated once into the container. */
    var viewBinding: ViewDataBinding? = null

    var loadingDialog: Dialog? = null

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super, and only when a view still holds focus; its window token tells the
        // input service which window's keyboard to close.
        if (currentFocus != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_base)
        // The light status bar flag needs API 23 and turns the status bar icons dark so they stay
        // visible on the white bar; the assignment replaces any other system UI flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.statusBarColor = Color.WHITE
        }
        setClickListeners(arrayOf<View>(
                binding.header.findViewById(R.id.ivRight),
                binding.header.findViewById(R.id.ivLeft),
                binding.header.findViewById(R.id.tvTitle),
                binding.header.findViewById(R.id.ivNotification)
        ))
        // On these four screens the drawer is locked closed, so swiping from the edge does not
        // open it.
        if (this is UserSelectionActivity || this is EnterMobileNumberActivity || this is EnterOTPActivity || this is DistributorCodeActivity) {
            val drawer: DrawerLayout = getCachedView(R.id.drawer) as DrawerLayout
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }
        setNotificationVisibility(View.VISIBLE)
        // Only subclasses annotated with @Layout get a content binding; otherwise viewBinding
        // stays null.
        if (getLayoutAnnotation() != null) viewBinding = inflateBinding()
    }

    fun bindLayout(): ViewDataBinding = viewBinding!!

    /** Screens before sign-in show no header; their buttons report to onClick. */
    fun initViews() {
        hideHeader()
        // mapNotNull drops ids missing from the current layout, so a screen needs only the buttons
        // it actually has.
        setClickListeners(listOf(R.id.btn_back, R.id.btn_next, R.id.btn_generate_otp, R.id.btn_otp, R.id.tv_resend, R.id.btn_submit)
                .mapNotNull { findViewById<View>(it) }.toTypedArray())
    }

    /**
     * T is inferred at the call site, so asking for the wrong binding class fails where the result
     * is used; attachToParent true adds the inflated root to layoutContainer directly.
     */
    fun <T : ViewDataBinding> inflateBinding(): T =
            DataBindingUtil
                    .inflate(
                            layoutInflater,
                            getLayoutAnnotation()!!.value,
                            binding.layoutContainer,
                            true
                    )

    open fun setClickListeners(views: Array<View>) =
            views.forEach{ it.setOnClickListener(this) }

    fun setHeaderTitle(title: String) {
        binding.header.findViewById<TextView>(R.id.tvTitle).run { text = title }
    }

    fun hideHeader() = binding.header.setVisibility(View.GONE)
    fun setLeftIcon(id: Int) {
        binding.header.findViewById<ImageView>(R.id.ivLeft).setVisibility(View.VISIBLE)
        binding.header.findViewById<ImageView>(R.id.ivLeft).setImageDrawable(ActivityCompat.getDrawable(this, id))
    }

    fun setRightVisibility(value: Int) {
        binding.header.findViewById<ImageView>(R.id.ivRight).setVisibility(value)
    }

    fun setLeftVisibility(value: Int) {
        binding.header.findViewById<ImageView>(R.id.ivLeft).setVisibility(value)
    }

    /**
     * Example: with badge text "5", VISIBLE shows the bell and the badge; with "0" or empty text
     * the badge is hidden again while the bell stays visible. GONE hides both.
     */
    fun setNotificationVisibility(value: Int) {
        binding.header.findViewById<ImageView>(R.id.ivNotification).setVisibility(value)
        binding.header.findViewById<TextView>(R.id.tvBadge).setVisibility(value)
        if ((binding.header.findViewById<TextView>(R.id.tvBadge)).text.equals("0") || binding.header.findViewById<TextView>(R.id.tvBadge).text.isEmpty()) {
            binding.header.findViewById<TextView>(R.id.tvBadge).setVisibility(View.GONE)
        }
    }

    fun getBadgeText(): String = binding.header.findViewById<TextView>(R.id.tvBadge).text.toString()

    fun setBadgeVisibility(value: Int) {
        binding.header.findViewById<TextView>(R.id.tvBadge).setVisibility(value)
    }

    fun setBadgeText(value: String) {
        binding.header.findViewById<TextView>(R.id.tvBadge).setText(value)
    }

    fun setRightIcon(id: Int) {
        binding.header.findViewById<ImageView>(R.id.ivRight).setVisibility(View.VISIBLE)
        (binding.header.findViewById<ImageView>(R.id.ivRight)).setImageDrawable(ActivityCompat.getDrawable(this, id))
    }

    override fun onClick(v: View) {
        // header clicks are handled by subclasses
        when (v.id) {
        }
    }

    fun getLayoutAnnotation(): Layout? = javaClass.getAnnotation(Layout::class.java)

    /**
     * show loading
     */
    @SuppressLint("InflateParams")
    fun showLoading() {
        // The null check makes repeated calls do nothing while a dialog already exists.
        if (loadingDialog == null) {
            loadingDialog = Dialog(this, R.style.CustomDialog)
            val inflate = LayoutInflater.from(this).inflate(R.layout.app_loading_dialog, null, false)
            loadingDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            loadingDialog?.setContentView(inflate)
            loadingDialog?.window?.setBackgroundDrawable(ActivityCompat.getDrawable(this, android.R.color.transparent))
            // Back presses and outside taps do not close it, so it stays until dismissed from code
            // such as dismissLoading.
            loadingDialog?.setCancelable(false)
            loadingDialog?.setCanceledOnTouchOutside(false)
            loadingDialog?.show()
        }
    }

    /**
     * dismiss loading
     */
    fun dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
            // Clearing the field lets the next showLoading build and show a new dialog.
            loadingDialog = null
        }
    }

    fun decrementBadge() {
        // At "0" or with no count yet the count is not lowered, so it never goes negative.
        if (getBadgeText() == "0" || getBadgeText().isEmpty()) {
            binding.header.findViewById<TextView>(R.id.tvBadge).setVisibility(View.GONE)
        } else {
            // toInt throws if the badge holds non-numeric text; for example "3" becomes "2".
            var count = getBadgeText()?.toInt()
            count = count?.minus(1)
            setBadgeText(count.toString())
        }
        // Hides the badge once the count reaches zero; for example "1" becomes "0" and is hidden
        // here.
        if ((binding.header.findViewById<TextView>(R.id.tvBadge)).text.equals("0") || binding.header.findViewById<TextView>(R.id.tvBadge).text.isEmpty()) {
            binding.header.findViewById<TextView>(R.id.tvBadge).setVisibility(View.GONE)
        }
    }
    
    fun setLoading(loading: Boolean) =
            if (loading) showLoading() else dismissLoading()

    /**
     * Open so subclasses can replace the lookup; the map is created on the first call.
     */
    open fun getCachedView(id: Int): View? = run {
        if (viewCache == null)
            viewCache = HashMap()
        viewCache!![id] ?: findViewById<View>(id).also { viewCache!![id] = it }
    }
}
