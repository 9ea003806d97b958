/*
 * An empty ViewModel that holds no state and has no methods.
 */
package com.garririx.searchimage.presentation.general

import androidx.lifecycle.ViewModel

class RefundViewModel : ViewModel() {

}
