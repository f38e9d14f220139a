/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.calritor.data_bean;

public class piccte_bean {
}
