/*
 * Base activity that locks portrait, makes the status bar transparent, marks the window secure,
 * and then runs initData, initView and initObserve in that order from onCreate. The binding is
 * built lazily on first access to mViewBind, which also forces mViewData so the view model can be
 * set as a layout variable. The view model class is read by reflection from the second type
 * argument of the subclass's direct superclass. A touch outside a focused EditText hides the
 * keyboard.
 */
package com.elrerel.base.activity

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.elrerel.base.BaseInit
import com.elrerel.base.videmodel.BaseVM
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX
import java.lang.reflect.ParameterizedType

abstract class BaseActivity<V : ViewDataBinding, R : BaseVM> : AppCompatActivity(),
    BaseInit<V, R> {

    open fun initData() {}

    open fun initView() {}

    open fun initObserve() {}

    /**
     * When getVariable is nonzero, first access also creates mViewData, so the view model exists
     * before the layout is shown.
     */
    val mViewBind by lazy {
        initViewBing().apply {
            if (getVariable() != 0) {
                setVariable(getVariable(), mViewData)
            }
        }
    }

    abstract fun initViewBing(): V

    val mViewData by lazy {
        initViewModel(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigns only when different, avoiding a redundant orientation request.
        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        val operator = UltimateBarX.statusBar(this)
        operator.transparent()
        operator.apply()
        setContentView(mViewBind.root)
        // Lets LiveData bound in the layout follow this activity's lifecycle.
        mViewBind.lifecycleOwner = this
        // FLAG_SECURE blocks screenshots and display on non-secure screens.
        window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        initData()
        initView()
        initObserve()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus

            if (view != null && view is EditText) {
                if (!isInSide(view, ev)) {
                    if (isSoftInPutDisplayed()) {
                        hideSoftInPut(view)
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun isInSide(currentFocus: View, ev: MotionEvent): Boolean {
        val location = intArrayOf(0, 0)
        currentFocus.getLocationInWindow(location)
        val left = location[0]
        val top = location[1]
        val right = left + currentFocus.width
        val bottom = top + currentFocus.height
        // Left and right edges count as inside, top and bottom edges do not.
        return ev.x >= left && ev.x <= right && ev.y > top && ev.y < bottom
    }

    private fun isSoftInPutDisplayed(): Boolean {
        val windowInsets = ViewCompat.getRootWindowInsets(window.decorView)
        return windowInsets?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
    }

    private fun hideSoftInPut(currentFocus: View) {
        currentFocus.clearFocus()
        val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(currentFocus.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    override fun onDestroy() {
        super.onDestroy()
        // If nothing used mViewData earlier, this access creates the view model just to call
        // onDestroy.
        mViewData.onDestroy()
    }

    @Suppress("UNCHECKED_CAST")
    override fun initViewModel(owner: ViewModelStoreOwner): R {
        // Index 1 is R; this cast throws if the direct superclass is not parameterized, such as a
        // subclass of a subclass without type arguments.
        val type = (this.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1]
        return ViewModelProvider(owner)[type as Class<R>]
    }
}
