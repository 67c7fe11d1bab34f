package com.syvavia.chatroom.usecase

import io.reactivex.Maybe

/**
 * The icon key (a drawable name) for a file's extension.
 */
object GetFileIconLegacyUC {

    fun execute(extension: String?): Maybe<String> = Maybe.fromCallable {
        when (extension?.lowercase()) {
            "pdf" -> "ic_file_pdf"
            "jpg", "jpeg", "png", "gif" -> "ic_file_image"
            else -> "ic_file_other"
        }
    }
}
