/*
 * Models a folder node that may carry its content and its breadcrumb path.
 */
package no.miberio.meltator.model

import java.util.UUID

/**
 * The icon default is computed once at construction, so a folder built without content gets the
 * plain folder icon even if it has children.
 */
data class Folder(
  override val id: UUID,
  override val name: String,
  override val type: MeltaTorNodeType = MeltaTorNodeType.Folder,
  val content: Content? = null,
  val breadcrumbs: List<Breadcrumb>? = null,
  override val permissions: List<NodePermission> = emptyList(),
  override val menuItemContext: MenuItemContext = MenuItemContext.Folder,
  override val extension: String? = null,
  override val isPublic: Boolean,
  override val iconResourceId: Int = getFolderIcon(content)
) : MeltaTorNode()
