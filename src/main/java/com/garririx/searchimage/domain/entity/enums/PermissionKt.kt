/*
 * Maps each Permission group to the manifest permission strings it covers; JvmName fixes the
 * Java-facing class name.
 */
@file:JvmName("PermissionKt")

package com.garririx.searchimage.domain.entity.enums

import android.Manifest

/**
 * As an expression, this when must be exhaustive, so a new Permission constant won't compile until
 * it is mapped here.
 */
fun Permission.getPermissionsList(): List<String> =
    when (this) {
        Permission.LOCATION -> listOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
        )
        Permission.STORAGE -> listOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        Permission.CAMERA -> listOf(
            Manifest.permission.CAMERA,
        )
        Permission.CONTACTS -> listOf(
            Manifest.permission.READ_CONTACTS,
        )
}
