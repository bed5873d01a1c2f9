/*
 * Models a file node whose extension and icon are worked out from its name unless they are passed
 * in.
 */
package no.miberio.meltator.model

import java.util.UUID

/**
 * Kotlin evaluates defaults in parameter order, so extension must stay declared before
 * iconResourceId; an explicit extension also changes the default icon.
 */
data class File(
  override val id: UUID,
  override val name: String,
  override val type: MeltaTorNodeType = MeltaTorNodeType.File,
  val revision: FileRevision? = null,
  override val permissions: List<NodePermission> = emptyList(),
  override val menuItemContext: MenuItemContext = MenuItemContext.File,
  override val extension: String? = extension(name),
  override val isPublic: Boolean,
  override val iconResourceId: Int = getDrawableResourceForNode(extension) 
) : MeltaTorNode()
