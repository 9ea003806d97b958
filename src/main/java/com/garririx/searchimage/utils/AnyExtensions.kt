/*
 * Maps the device's default locale to a LanguageEnum.
 */
package com.garririx.searchimage.utils

import com.garririx.searchimage.domain.entity.enums.LanguageEnum
import java.util.Locale

fun Any.getCurrentLanguage(): LanguageEnum =
    if (Locale.getDefault().language == "ru")
        LanguageEnum.RU
    else LanguageEnum.EN
