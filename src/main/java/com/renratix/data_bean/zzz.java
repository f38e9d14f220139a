/*
 * Declares the empty class zzz, with no fields, constructors or methods.
 */
package com.renratix.data_bean;

public class zzz {
}
