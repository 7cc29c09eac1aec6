// Stand-in for the ImagePicker library's (com.github.dhaval2404:imagepicker, not available here) image
// source constant, as ImagePickerBuilder passes it in the "extra.image_provider" extra.
package com.github.dhaval2404.imagepicker.constant

enum class ImageProvider { GALLERY, CAMERA, BOTH }
