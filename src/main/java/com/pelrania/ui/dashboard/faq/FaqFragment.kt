/*
 * Shows FAQ entries in a two-column grid and lets each one be downloaded through DownloadManager
 * and then opened with an external viewer. A tap on the download control either opens the
 * already-downloaded file or starts a download, whose id is recorded in the downloads map against
 * its FaqList item. downloadReceiver is registered only between onStart and onStop. It matches
 * each completion broadcast to that map, records the local path and downloaded flag on the item,
 * clears the view model's loading state and offers a snackbar to open the file.
 */
package com.pelrania.ui.dashboard.faq

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.core.base.BaseViewModelFragment
import app.databinding.FragmentFaqBinding
import app.core.listener.Callback
import app.faq.FaqAdapter
import app.faq.FaqObserver
import app.faq.FaqViewModel
import app.common.util.CoreUtils
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.pelrania.R
import com.pelrania.annotation.Layout
import com.pelrania.model.FaqList
import java.io.File

@Layout(R.layout.fragment_faq)
class FaqFragment : BaseViewModelFragment<FaqViewModel>() {
    lateinit var binding: FragmentFaqBinding
    /**
     * Maps each download id to the item it was started for. An entry is removed when its
     * completion broadcast arrives, so a completion missed while the receiver is unregistered
     * leaves its entry here.
     */
    private val downloads = HashMap<Long, FaqList>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = inflateBinding()
        return binding.root
    }

    override fun onStop() {
        super.onStop()
        activity!!.unregisterReceiver(downloadReceiver)
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so the receiver only hears completions while the
        // fragment is started.
        activity!!.registerReceiver(
            downloadReceiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //set nav menu
        hideRightIcon()
        //set header
        setHeaderTitle("")

        val itemAdapter = FaqAdapter(itemListener)
        binding.setLayoutManager(GridLayoutManager(activity, 2))
        binding.setAdapter(itemAdapter)

        viewModel.loadFaqs()
        viewModel.getFaqList.observe(
            viewLifecycleOwner,
            FaqObserver(this)
        )
    }

    override fun onClick(v: View?) {}

    override fun createViewModel(): FaqViewModel {
        return ViewModelProvider(this)[FaqViewModel::class.java]
    }

    private val itemListener = object : Callback {
        override fun onItemClick(data: Any, position: Int, view: View) {
            data as FaqList

            when (view.id) {
                R.id.tv_download -> {
                    if (data.isDownload) {
                        // The path is read from the adapter's current list at the tapped position;
                        // if that file no longer exists, the tap does nothing.
                        val filePath = binding.adapter!!.currentList[position].localFilePath
                        val file = File(filePath)
                        if (file.exists()) {
                            val activity = activity!!
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                            // The content URI comes from the FileProvider whose authority is the
                            // package name plus ".provider", and the read grant flag lets the
                            // viewing app open it.
                            intent.data = FileProvider.getUriForFile(
                                activity,
                                activity.applicationContext.packageName + ".provider",
                                file
                            )
                            activity.startActivity(intent)
                        }
                    }else{
                        // The item is kept under its download id, which the broadcast carries.
                        downloads[CoreUtils.downloadFile(
                            view.parent as LinearLayout,
                            activity!!,
                            data.faqUrl!!,
                            viewModel
                        )] = data
                    }
                }
            }
        }
    }

    /**
     * The broadcast's download id picks both the DownloadManager row and the item it was started
     * for; ids this screen did not start are ignored.
     */
    var downloadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctxt: Context, intent: Intent) {
            // -1 is used when the extra is absent and matches no recorded download, so the remove
            // below returns null and the broadcast is dropped.
            val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            val item = downloads.remove(id) ?: return
            val manager =
                context!!.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val query = DownloadManager.Query().setFilterById(id)
            val cursor = manager.query(query)
            if (cursor.moveToFirst()) {
                // The local URI is parsed and only its path component is kept, giving a filesystem
                // path usable by File and FileProvider.
                val uriString = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                var filePath = ""
                if (uriString != null) {
                    // A null local URI leaves the path empty, so the item is not marked
                    // downloaded.
                    filePath = File(Uri.parse(uriString).path).absolutePath
                }

                item.localFilePath = filePath
                item.isDownload = File(filePath).exists()
            }
            cursor.close()

            // Loading is cleared for every recorded download that completes, including failed
            // ones, before the early return below.
            viewModel.setLoading(false)

            // A download that left no file (no row, no local URI, or a failure) is not marked, so
            // the next tap starts it again, and no success is shown.
            if (!item.isDownload) return

            val snack = Snackbar.make(binding.root,"Download Completed",Snackbar.LENGTH_INDEFINITE)
            // Created as indefinite, then given an explicit 15000 ms duration, so it stays for 15
            // seconds.
            snack.setDuration(15000)

            // The action button is reached through the first child of the snackbar's view, its
            // content layout, so that its text color can be set to white.
            val actionView = ((snack.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView
            actionView.setTextColor(Color.WHITE)

            snack.setAction("View",object :View.OnClickListener{
                override fun onClick(v: View?) {
                    // Reads the path this broadcast stored on the item and opens it the same way
                    // as a tap on an already-downloaded item.
                    val filePath = item.localFilePath
                    val file = File(filePath)
                    if (file.exists()) {
                        val activity = activity!!
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                        intent.data = FileProvider.getUriForFile(
                            activity,
                            activity.applicationContext.packageName + ".provider",
                            file
                        )
                        activity.startActivity(intent)
                    }
                }
            })
            snack.show()
        }
    }
}
