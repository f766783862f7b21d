/*
 * Shows a two-column grid of the elements of one book and, when one is tapped, prepares and opens
 * that element's data. The tap builds a directory name and a data-source file name from `bookCode`
 * and the tapped item. It writes them into the shared `FetchDatabase`, `PlayAudio` and
 * `SetImagesView` instances and shows a wait dialog. If the data file is already on disk it goes
 * straight to `setupData`; otherwise it creates the document directories and downloads the file
 * first. `setupData` loads the data source, dismisses the dialog and opens `PopUpDialogFragment`,
 * so every path that shows the dialog must end in `setupData` or `onFail`.
 */
package com.tortator.software.en30000wordwithpicture.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.adapter.ListElementBookAdapter
import com.tortator.software.en30000wordwithpicture.customfun.CustomProgressDialog
import com.tortator.software.en30000wordwithpicture.customfun.PlayAudio
import com.tortator.software.en30000wordwithpicture.customfun.SetImagesView
import com.tortator.software.en30000wordwithpicture.database.FetchDatabase
import com.tortator.software.en30000wordwithpicture.download.DataDownloadType
import com.tortator.software.en30000wordwithpicture.download.FileNameTranslator
import com.tortator.software.en30000wordwithpicture.download.MyDownloadListener
import com.tortator.software.en30000wordwithpicture.download.MyDownloadManager
import com.tortator.software.en30000wordwithpicture.translate.Translator
import java.io.File
import unnamed.DocumentDirectory
import unnamed.DocumentDirectoryType

class ListElementBookFragment : Fragment() {

    /**
     * Read from the "topicCode" argument in `onStart`. It is null when there are no arguments, and
     * then `toString()` puts the text "null" into the built names.
     */
    private var bookCode: String? = null

    /**
     * One dialog instance serves every tap. It is shown in the click handler and dismissed either
     * in the `setupData` callback or in `onFail`.
     */
    @SuppressLint("StaticFieldLeak")
    private val progressDialog = CustomProgressDialog()
    private val PACKAGE_NAME = "com.tortator.software.en30000wordwithpicture"

    companion object {
        fun newInstance(): ListElementBookFragment {
            return ListElementBookFragment()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs after `onViewCreated`, but clicks only arrive once the fragment is started, so the
        // click handler always sees this value.
        bookCode = arguments?.getString("topicCode")
        Log.d("16842961", "In the onStart() event")
    }

    override fun onResume() {
        super.onResume()
        Log.d("16842961", "In the onResume() event")
    }

    override fun onPause() {
        super.onPause()
        Log.d("16842961", "In the onPause() event")

    }

    override fun onStop() {
        super.onStop()
        Log.d("16842961", "In the onStop() event")
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("16842961", "In the onDestroy() event")

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_list_element_book, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //add listener
        val recycleView: RecyclerView = view.findViewById(R.id.recycleView)
        recycleView.layoutManager = GridLayoutManager(requireActivity(), 2)
        // The adapter gets the element list that `FetchDatabase` holds at view creation; later
        // changes to that property are not picked up here.
        val adapter = ListElementBookAdapter(FetchDatabase.sharedInstance.elementBookData)

        recycleView?.adapter = adapter
        adapter.setOnItemClickListener(object : ListElementBookAdapter.ClickListener {
            override fun onItemClick(v: View, position: Int) {

                //Set parent directory
                val code = adapter.getItem(position)?.code
                // With `bookCode` "B1" and item code "A" the directory is "B1_A". A null item
                // gives "B1_null".
                val parentDirectory = bookCode.toString() + "_" + code
                FetchDatabase.sharedInstance.setParentDirectory(parentDirectory)

                //Set DataSource
                val fileNameDataSource = adapter.getItem(position)?.json
                // Uses the same book prefix as the directory. For example, `bookCode` "B1" and
                // json "x.json" give "B1_x.json", the name used both for the local check and for
                // the download.
                val fileSource = bookCode.toString() + "_" + fileNameDataSource
                FetchDatabase.sharedInstance.setJsonFileNameDataSource(fileSource)

                //Set Audios source path
                PlayAudio.sharedInstance.parentDirectory = parentDirectory

                //Set Images source path
                SetImagesView.sharedInstance.parentDirectory = parentDirectory

                // Resolves to `<data dir>/data/<package>/databases/data/<parentDirectory>/`. It
                // must match where the download stores the file, or the existence check will never
                // find it.
                val pathFile =
                    "${Environment.getDataDirectory()}/data/" + "${PACKAGE_NAME}/databases/data/${parentDirectory}/"

                val file = File(pathFile, fileSource)

                // Falls back to the fixed English text below when the translator has no entry.
                var pleaseWaitText = Translator.getTranslator(FileNameTranslator.PleaseWait.fileName)

                if (pleaseWaitText != null) {
                    progressDialog.show(requireActivity(), pleaseWaitText)
                } else {
                    progressDialog.show(requireActivity(), "Please Wait...")
                }

                // An existing file skips the download entirely; the stored data is reused as is.
                if (file.exists()) {
                    setupData()
                } else {

                    // The parent directory is created first, ahead of the Images, Audios and
                    // DescriptionJson directories, before the download writes into them.
                    DocumentDirectory.instance.createDocumentDirectory(DocumentDirectoryType.ParentDirectory)
                    DocumentDirectory.instance.createDocumentDirectory(DocumentDirectoryType.Images)
                    DocumentDirectory.instance.createDocumentDirectory(DocumentDirectoryType.Audios)
                    DocumentDirectory.instance.createDocumentDirectory(DocumentDirectoryType.DescriptionJson)

                    // Progress and start events are ignored. Only finish and fail end the wait
                    // dialog.
                    MyDownloadManager(object : MyDownloadListener {
                        override fun onProgress(progress: Int) {

                        }

                        override fun onStartDownload() {

                        }

                        override fun onFinishDownload() {
                            // Takes the same path as the existing-file branch once the file is on
                            // disk.
                            setupData()
                        }

                        // On failure the dialog is dismissed, no popup is shown and the user stays
                        // on the list; the message is shown only while the fragment is attached.
                        override fun onFail(errorInfo: String) {
                            activity?.let { Toast.makeText(
                                it,
                                "Please connect to internet",
                                Toast.LENGTH_LONG
                            ).show() }
                            progressDialog.dialog.dismiss()
                        }
                    }).download(DataDownloadType.TopicJson, fileSource)
                }
            }

        })

        // Back pops the activity's fragment back stack, returning to the previous screen.
        val bntBack = view.findViewById<ImageButton>(R.id.bntBack);
        bntBack.setOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }

    }

    /**
     * Posts to the main looper after 500 ms, so the work runs on the UI thread whichever thread
     * the download listener reports on. The callback dismisses the shared dialog before showing
     * the popup.
     */
    fun setupData() {
        Handler(Looper.getMainLooper()).postDelayed({
            FetchDatabase.sharedInstance.loadDataSource {
                progressDialog.dialog.dismiss()
                val dlgAlert = PopUpDialogFragment()
                // The popup is skipped when the fragment is no longer attached, since
                // activity is then null.
                activity?.supportFragmentManager?.let { dlgAlert.show(it, "Dialog") }
            }
        }, 500)
    }
}
