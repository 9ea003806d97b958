/*
 * Two supported language codes, RU and EN, with no attached data.
 */
package com.garririx.searchimage.domain.entity.enums

enum class LanguageEnum {
    RU, EN
}
