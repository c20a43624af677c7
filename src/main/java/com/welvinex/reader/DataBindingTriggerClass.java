/*
 * Declares an empty public class with no fields or methods.
 */
package com.welvinex.reader;

public class DataBindingTriggerClass {
}
