/*
 * Declares a view model that adds nothing to BaseVM.
 */
package com.elrerel.ui.cancelAccount

import com.elrerel.base.videmodel.BaseVM

class CancelAccountVM: BaseVM(){

}
