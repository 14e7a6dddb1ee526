package com.rentefen.obs.commonui.listeners

/**
 * Can be implemented by listeners able to handle both item and athlete selection.
 */
interface CompositeSelectionListener : AthleteSelectionListener, ItemSelectionListener
