package app.util

/**
 * The name R8 gave the paged list loader where the device and invite screens take it; the item type
 * differs per screen (Device, invite logs).
 */
typealias FormFields = PagedLoader<*>
