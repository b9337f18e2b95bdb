package com.elrerel.app_anchor;

/**
 * This empty class is used to trigger android data binding for being run in lower modules.
 */
public class DataBindingTriggerClass {
}
