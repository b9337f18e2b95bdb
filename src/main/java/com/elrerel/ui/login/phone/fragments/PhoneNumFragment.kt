/*
 * Shows the phone-number layout with the LoginPhoneVM bound to the vm binding variable, adding no
 * listeners or observers beyond what BaseFragment supplies.
 */
package com.elrerel.ui.login.phone.fragments

import com.elrerel.base.fragment.BaseFragment
import com.elrerel.ui.login.phone.LoginPhoneVM
import com.elrerel.user.BR
import com.elrerel.user.databinding.FragmentPhoneBinding

class PhoneNumFragment : BaseFragment<FragmentPhoneBinding, LoginPhoneVM>() {

    override fun initViewBing(): FragmentPhoneBinding {
        return FragmentPhoneBinding.inflate(layoutInflater)
    }

    override fun getVariable(): Int {
        return BR.vm
    }
}
