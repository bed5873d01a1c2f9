package app.meltator.menu

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.commit
import app.meltator.ui.DocumentFragment
import app.settings.SnackbarUtils
import app.upload.UploadableFile
import androidx.lifecycle.Observer
import no.miberio.meltator.model.Folder
import com.google.android.material.textfield.TextInputLayout
import no.miberio.meltator.R
import no.miberio.meltator.model.File
import no.miberio.meltator.model.MeltaTorNode
import no.miberio.meltator.model.MenuItemType

/**
 * Runs the node menu's items: a name dialog for a new folder or a new name, the document-or-photo
 * chooser for an upload, the details sheet, the delete status check (its observer asks for the
 * confirmation), the download and the share intent with the node's internal link.
 */
class MenuItemClickListener(private val menu: BottomSheetMenuFragment) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val node = menu.node
        when (menu.menuItems[position].itemType) {
            MenuItemType.NewFolder -> nameDialog(R.string.view_folder_menu_new_folder, "") {
                FileNameDialogListener(it, menu, node.id)
            }
            MenuItemType.EditName -> nameDialog(R.string.view_folder_menu_edit_name, node.name.dropLast(node.extension?.length ?: 0)) {
                FileNameDialogListener(node, it, menu)
            }
            MenuItemType.NewFile -> AlertDialog.Builder(menu.requireContext())
                .setTitle(R.string.view_file_upload_upload_file)
                .setItems(arrayOf(menu.getString(R.string.view_folder_menu_new_file), menu.getString(R.string.view_upload_file_open_with))) { dialog, which ->
                    MenuDialogListener(menu, if (which == 0) 2 else 3).onClick(dialog, which)
                }
                .setOnCancelListener { menu.dismiss() }
                .show()
            MenuItemType.ViewDetails -> {
                menu.requireActivity().supportFragmentManager.commit {
                    setReorderingAllowed(true)
                    add(android.R.id.content, DocumentFragment(node))
                }
                menu.dismiss()
            }
            MenuItemType.Delete -> menu.bottomSheetViewModel.checkDeleteStatus(node)
            MenuItemType.Download -> {
                if (node is File) DownloadFileAction(node, menu)()
                menu.dismiss()
            }
            MenuItemType.ShareInternal -> {
                val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, internalLink(node))
                menu.startActivity(Intent.createChooser(share, menu.getString(R.string.view_folder_menu_share_internal_link)))
                menu.dismiss()
            }
        }
    }

    /** The web link that InternalLinkData reads: /documentcenter/folder/{project|machine|company}/{rootId}/{nodeId}, a file's /documentcenter/{rootId}/file/{fileId}. */
    private fun internalLink(node: MeltaTorNode): String {
        val webUrl = menu.requireContext().getSharedPreferences("miberio-dc", Context.MODE_PRIVATE).getString("URL_WEB", "")!!
        val viewModel = menu.meltaTorViewModel
        val rootId = viewModel.currentMeltaTorId.value ?: node.id
        if (node is File) return webUrl.trimEnd('/') + "/documentcenter/" + rootId + "/file/" + node.id
        return webUrl.trimEnd('/') + "/documentcenter/folder/" + viewModel.meltaTorType.value.name.lowercase() + "/" + rootId + "/" + node.id
    }

    private fun nameDialog(title: Int, name: String, listener: (TextInputLayout) -> FileNameDialogListener) {
        val content = LayoutInflater.from(menu.requireContext()).inflate(R.layout.dialog_text_input, null)
        val field = content.requireViewById<TextInputLayout>(R.id.text_field)
        field.editText?.setText(name)
        AlertDialog.Builder(menu.requireContext())
            .setTitle(title)
            .setView(content)
            .setPositiveButton(android.R.string.ok, listener(field))
            .setNegativeButton(android.R.string.cancel, MenuDialogListener(menu, 0))
            .show()
    }
}

/** The delete confirmation's buttons: kind 4 closes the menu, kind 5 deletes (MenuDialogListener's kinds). */
typealias DialogClickListener = MenuDialogListener

/** The delete confirmation going away; its buttons already did what the user chose. */
class DismissListener(private val menu: BottomSheetMenuFragment, private val kind: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {}
}

/** A snackbar with the outcome, also for a message that is missing. */
fun SnackbarUtils.presenter.showSuccess(activity: Activity, message: String?) = showSuccess(activity, message.orEmpty())

fun SnackbarUtils.presenter.showError(activity: Activity, message: String?) = showError(activity, message.orEmpty())

/**
 * Uploads the document the user picked (the view model's selected file, set by getValidFile): it is
 * created in the folder the menu was opened on, and ResultObserver takes the upload on from there.
 * createFile publishes the same file again, so each file is sent once.
 */
class UploadPickedFile(private val menu: BottomSheetMenuFragment) : Observer<UploadableFile> {
    private var sent: UploadableFile? = null

    override fun onChanged(value: UploadableFile) {
        if (value !is UploadableFile.UriImpl || value === sent) return
        sent = value
        val folderId = (menu.node as? Folder)?.id ?: menu.meltaTorViewModel.folderLive.value?.id ?: return
        menu.bottomSheetViewModel.createFile(value, folderId)
    }
}
