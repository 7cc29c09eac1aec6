package app.util

/** A paged list as a screen holds it; VM names the view model that owns the pager. */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias PagedLoaderState<T, VM> = PagedLoader<T>
