/*
 * Declares an empty public class with only the implicit no-argument constructor.
 */
package com.rendador;

public class mmnew_data_bean {
}
