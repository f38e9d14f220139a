/*
 * Declares an empty class with no fields or methods.
 */
package com.branerex.data_bean;

public class zzz {

}
