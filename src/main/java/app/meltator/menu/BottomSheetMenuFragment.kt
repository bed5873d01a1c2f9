/*
 * Shows a bottom sheet of menu entries for one node and carries out the steps that need other apps
 * or server calls. onCreateView fills the list and title. It then connects each result LiveData of
 * the sheet's own view model to a ResultObserver, whose kind number picks its branch, and connects
 * the picked-file LiveData to UploadPickedFile. Results from the cropper and the document chooser
 * come back through the activity-result launchers, which either report an error or pass the URI on
 * to the view model. showSuccess and showError both close the shared progress dialog and then the
 * sheet.
 */
package app.meltator.menu

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.binding.OptionsMenuBinding
import app.progress.DialogState
import app.meltator.adapter.MenuItemAdapter
import app.meltator.node.NodeMenuListener
import com.theartofdev.edmodo.cropper.CropImage
import no.miberio.meltator.R
import no.miberio.meltator.model.MeltaTorNode
import no.miberio.meltator.model.MenuItem
import no.miberio.meltator.viewmodel.BottomSheetMenuViewModel
import no.miberio.meltator.viewmodel.MeltaTorViewModel
import app.settings.SnackbarUtils
import app.upload.UploadableFile
import java.io.File
import java.io.IOException

/**
 * Takes the node and menu items through its constructor, so they are not kept if the system
 * recreates the fragment from saved state; the sheet it recreates with no arguments closes.
 */
class BottomSheetMenuFragment() : HiltBottomSheetDialogFragment() {
    /**
     * Set only by the three-argument constructor; onCreateView checks node alone and returns
     * before reading menuItems when it is unset.
     */
    lateinit var node: MeltaTorNode
    lateinit var menuItems: List<MenuItem>
    lateinit var itemListener: NodeMenuListener

    constructor(
        node: MeltaTorNode,
        menuItems: List<MenuItem>,
        itemListener: NodeMenuListener
    ) : this() {
        this.node = node
        this.menuItems = menuItems
        this.itemListener = itemListener
    }

    private lateinit var binding: OptionsMenuBinding
    /**
     * Scoped to this sheet, while meltaTorViewModel below is shared with the host activity and
     * holds the current folder and name.
     */
    val bottomSheetViewModel: BottomSheetMenuViewModel by viewModels()
    val meltaTorViewModel: MeltaTorViewModel by activityViewModels()
    /**
     * Absolute path of the last file made by createImageFile; null until then.
     */
    @JvmField var currentPhotoPath: String? = null
    @JvmField val documentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            val intent = result.data
            // A result with no intent is reported as an error, which also closes the sheet.
            if (intent == null) {
                showError(getString(R.string.view_document_intent_error))
            } else {
                val outputUri = CropImage.getActivityResult(intent).uri
                if (outputUri == null) {
                    showError(getString(R.string.view_document_crop_image_source_error))
                } else {
                    // The selected file is the cropped image's URI, read through the content
                    // resolver like a picked document.
                    bottomSheetViewModel.selectedFile.value = UploadableFile.UriImpl(requireContext(), outputUri)
                    openFilePicker()
                }
            }
        }
    /** The camera's photo: named by the user, then uploaded (ActivityResultHandler kind 0). */
    @JvmField val cameraLauncher =
        @Suppress("UNCHECKED_CAST") registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 0) as androidx.activity.result.ActivityResultCallback<ActivityResult>)
    /**
     * Receives the document chooser's result; a picked URI goes to getValidFile, and an intent
     * that carries no URI leads to no action, so the sheet stays open.
     */
    private val chooserLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            val intent = result.data
            if (intent == null) {
                showError(getString(R.string.view_upload_file_intent_error))
            } else {
                result.data?.data?.let { bottomSheetViewModel.getValidFile(requireContext(), it) }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is left unset on this path, so hideProgressBar and anything else that reads
        // binding may only run for a sheet built with a node.
        if (!::node.isInitialized) return View(requireContext()).also { dismiss() }
        binding = OptionsMenuBinding.inflate(inflater, container, false)
        val menuAdapter = MenuItemAdapter(requireContext(), menuItems)

        // Allows databinding with livedata
        binding.lifecycleOwner = viewLifecycleOwner
        binding.optionsMenuListView.onItemClickListener =
            MenuItemClickListener(this)
        binding.optionsMenuListView.adapter = menuAdapter
        binding.separator.setBackgroundResource(node.iconResourceId)
        // For the node the activity currently shows, the title follows the name held by
        // meltaTorViewModel instead of node.name.
        if (node.id == meltaTorViewModel.currentMeltaTorId.value) {
            binding.titleTextView.text = meltaTorViewModel.name.value
        } else {
            binding.titleTextView.text = node.name
        }
        // A single-line marquee that repeats forever (-1); the view must be selected or a marquee
        // TextView does not scroll.
        binding.titleTextView.ellipsize = TextUtils.TruncateAt.MARQUEE
        binding.titleTextView.isSingleLine = true
        binding.titleTextView.marqueeRepeatLimit = -1
        binding.titleTextView.isSelected = true
        // Each kind number selects a branch in ResultObserver.onChanged: 0 folder add, 1 rename, 2
        // file creation, 3 upload loading flag, 4 upload completion, 5 delete check, 6 delete
        // result; tying them to viewLifecycleOwner stops them when the view is destroyed.
        bottomSheetViewModel.folderLive.observe(
            viewLifecycleOwner, ResultObserver(
                this,
                0
            )
        )
        bottomSheetViewModel.nodeLive.observe(viewLifecycleOwner, ResultObserver(this, 1))
        bottomSheetViewModel.createFileLive.observe(viewLifecycleOwner, ResultObserver(this, 2))
        bottomSheetViewModel.loadingLive.observe(viewLifecycleOwner, ResultObserver(this, 3))
        bottomSheetViewModel.completeUploadLive.observe(viewLifecycleOwner, ResultObserver(this, 4))
        bottomSheetViewModel.deleteStatusLive.observe(viewLifecycleOwner, ResultObserver(this, 5))
        bottomSheetViewModel.deleteResultLive.observe(viewLifecycleOwner, ResultObserver(this, 6))
        bottomSheetViewModel.selectedFileLive.observe(viewLifecycleOwner, UploadPickedFile(this))
        return binding.root
    }

    /**
     * Creates an empty .jpg temp file, named from the prefix plus generated characters, in the
     * app's external pictures directory, or in the default temp directory when getExternalFilesDir
     * returns null; records its path in currentPhotoPath and throws IOException if creation fails.
     */
    @Throws(IOException::class)
    fun createImageFile(): File {
        // Create an image file name
        val imageFileName = "document center"
        val storageDir: File? =
            requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val image = File.createTempFile(
            imageFileName,  /* prefix */
            ".jpg",  /* suffix */
            storageDir /* directory */
        )

        currentPhotoPath = image.absolutePath
        // Marked for removal only when the VM exits normally.
        image.deleteOnExit()
        return image
    }

    /**
     * Closes the shared progress dialog, shows the message on the activity so it outlives this
     * sheet, then closes the sheet.
     */
    fun showSuccess(message: String?) {
        DialogState.dialog?.dismiss()
        SnackbarUtils.presenter.showSuccess(requireActivity(), message)
        dismiss()
    }

    /**
     * Same order as showSuccess, in the error style.
     */
    fun showError(message: String?) {
        DialogState.dialog?.dismiss()
        SnackbarUtils.presenter.showError(requireActivity(), message)
        dismiss()
    }

    /**
     * Needs binding, which exists only after onCreateView ran with a node set.
     */
    fun hideProgressBar() {
        binding.layout.visibility = View.GONE
    }

    /**
     * Asks for any openable document of any MIME type through a chooser; when no activity can take
     * the intent, the error path closes the sheet.
     */
    fun openFilePicker() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        try {
            chooserLauncher.launch(
                Intent.createChooser(
                    intent,
                    getString(R.string.view_upload_file_open_with)
                )
            )
        } catch (e: ActivityNotFoundException) {
            showError(getString(R.string.view_upload_file_upload_error))
        }
    }

    companion object {
        const val NO_REQUEST = 0
    }
}
