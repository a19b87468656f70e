/*
 * Base fragment that keeps the inflater and container from onCreateView so a subclass can inflate
 * the data-binding layout named by its Layout annotation. It forwards header, badge, icon and
 * loading calls to the host activity. It also acts as click listener for views passed to
 * setClickListeners.
 */
package app.core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.pelrania.annotation.Layout

abstract class ScreenFragment : Fragment(), View.OnClickListener {

    lateinit var inflater: LayoutInflater
    lateinit var container: ViewGroup


    override fun onResume() {
        super.onResume()
        // Runs on every resume, not once, so initViews must tolerate repeated calls; screens
        // with nothing to set up keep the empty default.
        initViews()
    }

    val layout: Layout?
        get() = javaClass.getAnnotation(Layout::class.java)

    /**
     * Each forwarding call casts the host to BaseActivity, so it throws if the fragment is
     * detached or hosted by any other activity.
     */
    open fun showLoading() {
        (activity as BaseActivity).showLoading()
    }

    open fun hideLoading() {
        (activity as BaseActivity).dismissLoading()
    }


    fun setBadgeVisibility(visibility:Int) {
        (activity as BaseActivity).setBadgeVisibility(visibility)
    }
    fun hideRightIcon() {
        (activity as BaseActivity).setRightVisibility(View.GONE)
    }

    fun showRightIcon() {
        (activity as BaseActivity).setRightVisibility(View.VISIBLE)
    }

    fun decrementBadge() {
        (activity as BaseActivity).decrementBadge()
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        this.inflater = inflater
        // Throws when there is no parent container, so the fragment must be added into a view.
        this.container = container!!
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    fun <T : ViewDataBinding> inflateBinding(): T {
        // Fails if the class lacks a Layout annotation or onCreateView has not yet stored inflater
        // and container; attachToParent is false because the view returned from onCreateView is
        // added by the fragment manager.
        val id = layout!!.value
        return DataBindingUtil.inflate(
            inflater,
            id,
            container,
            false
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

    }

    fun setLoading(loading: Boolean) {
        if (loading) {
            showLoading()
        } else {
            hideLoading()
        }
    }

    fun setHeaderTitle(title: String) {

        (activity as BaseActivity).setHeaderTitle(title)

    }

    open fun initViews() {}

    fun setClickListeners(vararg views: View) {
        for (view in views) view.setOnClickListener(this)
    }

    fun setLeftIcon(resId:Int) {
        (activity as BaseActivity).setLeftIcon(resId)
    }

    fun setBadgeText(text: String){
        (activity as BaseActivity).setBadgeText(text)
    }
}
