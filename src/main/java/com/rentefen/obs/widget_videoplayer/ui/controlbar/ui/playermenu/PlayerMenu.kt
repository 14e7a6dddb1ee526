/*
 * Navigable, nested pop-up menu drawn as a RecyclerView list. openMenu shows a root MenuList;
 * showMenuList turns its ActionItems and SubMenuItems into adapter rows, links each submenu back
 * to its parent, sizes the view and fades it in. Clicks come back from the adapter: a header
 * returns to the parent menu, an expanding submenu item opens its submenu, and any other item is
 * reported and closes the menu. currentMenu is the shared state all these steps read, and
 * maxHeight must be set before opening, since the height is capped by it.
 */
package com.rentefen.obs.widget_videoplayer.ui.controlbar.ui.playermenu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.rentefen.obs.commoncode.util.lists.IndexedItem
import com.rentefen.obs.commonui.extensions.fadeIn
import com.rentefen.obs.commonui.extensions.fadeOut
import com.rentefen.obs.commonui.extensions.show
import com.rentefen.obs.widget_videoplayer.R
import com.rentefen.obs.widget_videoplayer.databinding.RecyclerListBinding
import com.rentefen.obs.widget_videoplayer.ui.controlbar.ui.playermenu.PlayerMenuAdapter.PlayerMenuHeaderViewData
import com.rentefen.obs.widget_videoplayer.ui.controlbar.ui.playermenu.PlayerMenuAdapter.PlayerMenuItemViewData
import kotlin.math.min

internal class PlayerMenu(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    
    private val binding: RecyclerListBinding
    private val adapter = PlayerMenuAdapter()
    /**
     * openMenu must run before any row can be clicked, since the click handlers read this
     * lateinit.
     */
    private lateinit var currentMenu: MenuList
    
    var closeListener: CloseListener? = null
    var itemSelectionListener: ItemSelectionListener? = null
    var maxHeight: Int = 0
    
    init {
        val inflater = LayoutInflater.from(context)
        binding = RecyclerListBinding.inflate(inflater, this, true)
        
        binding.list.adapter = adapter
        
        adapter.setItemListener(object : PlayerMenuAdapter.OnItemSelectedListener {
            override fun onItemSelected(itemId: String?, isHeader: Boolean) {
                // On a root menu parentMenu is null and showMenuList returns, so clicking the
                // header does nothing.
                if (isHeader) {
                    showMenuList(currentMenu.parentMenu)
                } else {
                    selectItem(itemId)
                }
            }
        })
        
    }
    
    private fun close() {
        fadeOut()
        closeListener?.onClosed()
    }
    
    /**
     * Unknown ids leave the menu open; a final selection reports the id with
     * currentMenu.parentItemId as the menu id, which is null at the root unless set by the caller.
     */
    private fun selectItem(itemId: String?) {
        val item = currentMenu.findItem(itemId)
        if (item != null) {
            if (item is SubMenuItem && item.expandOnClick) {
                showMenuList(item.subMenu)
            } else {
                if (itemId != null) {
                    itemSelectionListener?.onItemSelected(itemId, currentMenu.parentItemId)
                }
                close()
            }
        }
    }
    
    /**
     * Needs layoutParams already present, because the height is written into them.
     */
    private fun showMenuList(menuList: MenuList?) {
        if (menuList == null) {
            return
        }
        
        currentMenu = menuList
        
        val menuItems = mutableListOf<IndexedItem>()
        
        menuList.header?.let { header ->
            menuItems.add(
                PlayerMenuHeaderViewData(
                    label = header.label,
                    contentId = header.contentId
                )
            )
        }
        
        for (item in menuList.items) {
            if (item is SubMenuItem) {
                menuItems.add(
                    PlayerMenuItemViewData(
                        id = item.id,
                        label = item.label,
                        contentId = item.contentId,
                    )
                )
                // A parent link is set only when its parent menu is shown, which is what lets the
                // submenu's header step back to it.
                item.subMenu?.let {
                    it.parentMenu = menuList
                    it.parentItemId = item.id
                }
            } else if (item is ActionItem) {
                menuItems.add(
                    PlayerMenuItemViewData(
                        id = item.id,
                        label = item.label,
                        contentId = item.contentId,
                        isSelected = item.selected
                    )
                )
            }
        }
        
        adapter.setItems(menuItems)
        
        // Example: rows of 48 px with three items plus a 56 px header give 200 px; with maxHeight
        // 180 the view gets 180, and with maxHeight still 0 it gets 0.
        val itemHeight = resources.getDimensionPixelSize(R.dimen.player_menu_item_height)
        var menuHeight = itemHeight * menuList.items.size
        if (menuList.header != null) {
            menuHeight += resources.getDimensionPixelSize(R.dimen.player_menu_header_height)
        }
        
        layoutParams = layoutParams.apply {
            height = min(menuHeight, maxHeight)
        }
        
        fadeIn()
    }
    
    fun openMenu(menuList: MenuList) {
        showMenuList(menuList)
        show()
    }
    
    interface ItemSelectionListener {
        fun onItemSelected(itemId: String?, menuId: String?)
    }
    
    interface CloseListener {
        fun onClosed()
    }
    
    open class MenuItem2(val label: String? = null, val contentId: String? = null)
    
    /**
     * hasParentMenu is fixed at construction and does not follow later assignments to parentMenu.
     */
    data class MenuList(
        val header: MenuItem2? = null,
        val items: List<MenuItem2>,
        var parentMenu: MenuList? = null,
        var parentItemId: String? = null,
        val hasParentMenu: Boolean = parentMenu != null
    ) {
        
        /**
         * Returns the first ActionItem or SubMenuItem whose id matches; because ids are non-null,
         * a null itemId never matches.
         */
        fun findItem(itemId: String?): MenuItem2? {
            for (item in items) {
                if (item is ActionItem && item.id == itemId) {
                    return item
                }
                if (item is SubMenuItem && item.id == itemId) {
                    return item
                }
            }
            return null
        }
        
    }
    
    /**
     * selected is handed to the adapter row as isSelected.
     */
    class ActionItem(
        label: String? = null,
        contentId: String? = null,
        val id: String,
        val selected: Boolean? = false
    ) : MenuItem2(label = label, contentId = contentId)
    
    /**
     * expandOnClick defaults to true only when a submenu exists; passing false makes the item a
     * final selection even though it has a submenu.
     */
    class SubMenuItem(
        label: String? = null,
        contentId: String? = null,
        val id: String,
        val subMenu: MenuList? = null,
        val expandOnClick: Boolean = (subMenu !== null)
    ) : MenuItem2(label = label, contentId = contentId)
    
}
