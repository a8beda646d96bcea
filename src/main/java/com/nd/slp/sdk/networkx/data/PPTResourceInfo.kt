package com.nd.slp.sdk.networkx.data

/**
 * A converted document: the hosts that serve it and its files (for images, one name a page).
 */
data class PPTResourceInfo(var hosts: MutableList<String> = mutableListOf(),
                           var files: MutableList<FilesEntity> = mutableListOf()) {

    data class FilesEntity(var type: String = "",
                           var path: String = "",
                           var file_names: MutableList<String> = mutableListOf())
}
