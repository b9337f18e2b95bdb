/*
 * A base fragment that creates a data binding once through the subclass's initViewBing and gets
 * its view model from the host activity's store, picking the class from the second generic type
 * argument. onAttach stores the context in mContext, and onCreate runs initData. onCreateView
 * binds the view model into the layout and returns the binding's root. onViewCreated then runs
 * initView and initObserve, so those hooks can use a bound, ready view.
 */
package com.elrerel.base.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.elrerel.base.BaseInit
import java.lang.reflect.ParameterizedType

@Suppress("UNCHECKED_CAST")
abstract class BaseFragment<V : ViewDataBinding, R : ViewModel> : Fragment(), BaseInit<V, R> {

    val mViewBind: V by lazy {
        initViewBing()
    }

    val mViewData: R by lazy {
        //当前Activity内的DataView
        initViewModel(requireActivity())
    }

    lateinit var mContext: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A variable ID of 0 means the layout gets no view model variable.
        if (getVariable() != 0) {
            mViewBind.setVariable(getVariable(), mViewData)
        }
        // The fragment is the lifecycle owner, so LiveData used in layout expressions updates the
        // views.
        mViewBind.lifecycleOwner = this
        return mViewBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserve()
    }

    open fun initData() {}
    open fun initView() {}
    open fun initObserve() {}
    abstract fun initViewBing(): V
    override fun initViewModel(owner: ViewModelStoreOwner): R {
        // Reflection reads the runtime class's direct generic superclass, so a class declared as
        // BaseFragment<XBinding, XVM> yields XVM at index 1; the cast fails if that superclass is
        // not parameterized.
        return ViewModelProvider(owner).get(
            (javaClass.genericSuperclass as ParameterizedType).run {
                this.actualTypeArguments[1] as Class<R>
            }
        )
    }
}
