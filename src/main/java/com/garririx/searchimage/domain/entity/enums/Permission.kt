/*
 * Four permission groups that getPermissionsList expands into manifest permission strings.
 */
package com.garririx.searchimage.domain.entity.enums

enum class Permission {
    LOCATION, STORAGE, CAMERA, CONTACTS
}
