// Stand-in for the QQ Open SDK's share image folder name, as the app's share code names it (the QQ SDK is not
// available here).
package imaging

object ImageDirs {
    /** Folder under the app's "Images" files dir where images to share are copied. */
    const val folderName = "share"
}
